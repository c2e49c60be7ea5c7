/*
 * Holds an image verification code as a key plus an encoded image string. getPicCode turns the
 * image string into a Bitmap, and getPicVerifyCode requests a new code from the user API and hands
 * the result to the given observer.
 */
package com.frame.core.model.user;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.EncodeUtils;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;

public class PicVerifycodeBean implements Parcelable {
    /**
     * key : 123456
     * img : /9j/4QAYRXhpZgAASUkqAAgAAAAAAAA
     */

    private String key;
    private String img;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Takes the second piece of img split on commas, Base64-decodes it and builds a Bitmap.
     * Returns null when StringUtils.isEmpty reports img empty, and also when any step throws, for
     * example when img has no comma so index 1 is out of bounds.
     */
    public Bitmap getPicCode() {
        try {
            return StringUtils.isEmpty(img) ? null
                    : ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(img.split(",")[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.img);
    }

    /**
     * Reads key then img, the same order writeToParcel writes them.
     */
    protected PicVerifycodeBean(Parcel in) {
        this.key = in.readString();
        this.img = in.readString();
    }

    public static final Creator<PicVerifycodeBean> CREATOR = new Creator<PicVerifycodeBean>() {
        @Override
        public PicVerifycodeBean createFromParcel(Parcel source) {
            return new PicVerifycodeBean(source);
        }

        @Override
        public PicVerifycodeBean[] newArray(int size) {
            return new PicVerifycodeBean[size];
        }
    };

    public static void getPicVerifyCode(ResponseFlowable<PicVerifycodeBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).picVerifyCode(), observer);
    }
}
