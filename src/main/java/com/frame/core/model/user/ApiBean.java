/*
 * Holds one API entry, a name and a URI, as a Parcelable and Serializable bean, and offers static
 * requests built with RetroFactory and run through RxHelper. The no-argument getServiceApi fetches
 * a map of these entries from SystemApi, stores it with ApiShared and retries on failure. The
 * other statics hand the request stream to a caller's observer. The retry count lives in static
 * fields, so every call of the no-argument getServiceApi shares it.
 */
package com.frame.core.model.user;

import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.SystemApi;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ApiShared;

import java.io.Serializable;
import java.util.Map;

public class ApiBean implements Parcelable, Serializable {
    private static int MAX_ERROR = 3;
    private static int ERROR_COUNT = 0;

    private String name;
    private String uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name is written before uri, the same order ApiBean(Parcel) reads them back.
        dest.writeString(this.name);
        dest.writeString(this.uri);
    }

    public ApiBean() {
    }

    protected ApiBean(Parcel in) {
        this.name = in.readString();
        this.uri = in.readString();
    }

    public static final Parcelable.Creator<ApiBean> CREATOR = new Parcelable.Creator<ApiBean>() {
        @Override
        public ApiBean createFromParcel(Parcel source) {
            return new ApiBean(source);
        }

        @Override
        public ApiBean[] newArray(int size) {
            return new ApiBean[size];
        }
    };

    public static void getServiceApi() {
        RxHelper.ioSubscribe(RetroFactory.custom(SystemApi.class)
                .getServiceApi(), new ResponseFlowable<Map<String, ApiBean>>((Dialog) null) {

            @Override
            public void onSuccess(Map<String, ApiBean> data) {
                ApiShared.instance().saveApis(data);
                ERROR_COUNT = 0;
            }

            /**
             * 失败后重试，最多请求3次
             */
            @Override
            public void onError(ResponseThrowable throwable) {
                // With MAX_ERROR at 3, the first two errors raise the count to 1 and 2, both below
                // 3, so the method calls itself again. The third error reaches 3, resets the count
                // and stops, for three requests in all.
                ERROR_COUNT++;
                if (ERROR_COUNT < MAX_ERROR) {
                    getServiceApi();
                } else {
                    ERROR_COUNT = 0;
                }
            }
        });
    }

    /**
     * This overload makes no retry and does not call ApiShared.saveApis, so the map goes only to
     * the observer.
     */
    public static void getServiceApi(ResponseFlowable<Map<String, ApiBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(SystemApi.class)
                .getServiceApi(), observer);
    }

    public static void uploadImage(String base64, ResponseFlowable<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(SystemApi.class)
                .uploadImg(base64), observer);
    }

    public static void feedback(String content, ResponseFlowable<EmptyEntity> observer) {
        // The first argument to feedback is always 1.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .feedback(1, content), observer);
    }
}
