/*
 * Describes a named service endpoint as a name and a uri, and offers static calls to the system
 * and user services. getServiceApi fetches the endpoint list and stores it through ApiShared,
 * retrying failures with a class-wide error counter. uploadImage and feedback pass their requests
 * and the caller's observer to RxHelper.subscribe.
 */
package com.zalbenor.business.basic.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.SystemService;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.ApiShared;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ApiBean implements Parcelable {
    /**
     * Limit of attempts for getServiceApi. ERROR_COUNT is static, so every call shares one counter
     * and overlapping calls count toward the same limit.
     */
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

    /**
     * Both subscribing and observing happen on the io scheduler, so saveApis runs off the main
     * thread. Each failure raises the counter and starts a fresh request while it is below
     * MAX_ERROR. Failures 1 and 2 retry; the third reaches 3, stops and resets to 0, so one call
     * makes at most three requests. Success also resets the counter.
     */
    public static void getServiceApi() {
        RetroFactory.custom(SystemService.class).getServiceApi()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(apis -> {
                    ApiShared.instance().saveApis(apis);
                    ERROR_COUNT = 0;
                }, throwable -> {
                    ERROR_COUNT++;
                    if (ERROR_COUNT < MAX_ERROR) {
                        getServiceApi();
                    } else {
                        ERROR_COUNT = 0;
                    }
                });
    }

    public static void uploadImage(String file, ResponseObserver<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(SystemService.class).uploadImg(file), observer);
    }

    public static void feedback(String content, ResponseObserver<EmptyEntity> observer) {
        // The first argument is fixed at 1; only the content comes from the caller.
        RxHelper.subscribe(RetroFactory.custom(UserService.class).feedback(1, content), observer);
    }
}
