/*
 * Holds the ticket and expiry returned when a verification code is accepted, and sends four kinds
 * of code check to the user service. Each method builds the same pipeline: observer subscribe
 * hook, lifecycle binding, shared schedulers, ResponseError.exceptionTransformer, then response or
 * errorResponse on the observer. Nothing is stored locally; the caller takes the bean from the
 * observer.
 */
package com.zalbenor.business.basic.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

/**
 * 验证码验证成功返回数据
 */
public class VerifycodeBean implements Parcelable {
    /**
     * no : 352154
     * expireTime : 1557817446
     */

    private String no;
    /**
     * Kept as a string, like no, and written to the Parcel after it.
     */
    private String expireTime;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes no then expireTime, and the Parcel constructor reads them in the same order.
        dest.writeString(this.no);
        dest.writeString(this.expireTime);
    }

    public VerifycodeBean() {
    }

    protected VerifycodeBean(Parcel in) {
        this.no = in.readString();
        this.expireTime = in.readString();
    }

    public static final Creator<VerifycodeBean> CREATOR = new Creator<VerifycodeBean>() {
        @Override
        public VerifycodeBean createFromParcel(Parcel source) {
            return new VerifycodeBean(source);
        }

        @Override
        public VerifycodeBean[] newArray(int size) {
            return new VerifycodeBean[size];
        }
    };


    /**
     * Sends phone, code and feedBack to the verifyCode endpoint. loginVerifyCode below differs
     * only in the endpoint it calls.
     */
    public static void registerVerifyCode(String phone, String verifyCode, String feedBack, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.custom(UserService.class).verifyCode(phone, verifyCode, feedBack)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void loginVerifyCode(String phone, String verifyCode, String feedBack, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.custom(UserService.class).loginVerifyCode(phone, verifyCode, feedBack)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Calls the same updatePawVerify endpoint as findPawVerifyCode, but with an empty phone
     * argument; only the code and the new password come from the caller.
     */
    public static void updatePawVerifyCode(String verifyCode, String password, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.custom(UserService.class).updatePawVerify("", verifyCode, password)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same endpoint as updatePawVerifyCode, with the caller's phone filled in as the first
     * argument.
     */
    public static void findPawVerifyCode(String phone, String verifyCode, String password, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.custom(UserService.class).updatePawVerify(phone, verifyCode, password)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
