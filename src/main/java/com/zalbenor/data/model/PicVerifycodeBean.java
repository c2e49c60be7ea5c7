/*
 * Holds an image verification code as a key plus an image string, and turns that string into a
 * Bitmap for display. The Parcel constructor reads key and img in the order writeToParcel writes
 * them. getPicVerifyCode fetches a fresh code and passes either the bean or an error to the
 * ResponseObserver.
 */
package com.zalbenor.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.EncodeUtils;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

/**
 * 图形验证码
 */
public class PicVerifycodeBean implements Parcelable {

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
     * 获取图形验证码图片
     */
    public Bitmap getPicCode() {
        // Expects img as "prefix,base64data": it takes the text after the first comma,
        // base64-decodes it and converts the bytes to a Bitmap. An empty img, or one without a
        // comma (index 1 is then out of bounds), returns null. Any text after a second comma is
        // ignored.
        try {
            if (!StringUtils.isEmpty(img))
                return ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(img.split(",")[1]));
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

    protected PicVerifycodeBean(Parcel in) {
        this.key = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<PicVerifycodeBean> CREATOR = new Parcelable.Creator<PicVerifycodeBean>() {
        @Override
        public PicVerifycodeBean createFromParcel(Parcel source) {
            return new PicVerifycodeBean(source);
        }

        @Override
        public PicVerifycodeBean[] newArray(int size) {
            return new PicVerifycodeBean[size];
        }
    };


    /**
     * 获取图形验证码
     */
    public static void getPicVerifyCode(ResponseObserver<PicVerifycodeBean> responseObserver) {
        // The observer gets the subscription through doOnSubscribe, and the stream is tied to the
        // observer's lifecycle. Errors pass through exceptionTransformer before errorResponse.
        // Nothing is returned, so cancelling depends on that lifecycle binding.
        RetroFactory.getInstance()
                .picVerifyCode().doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }
}
