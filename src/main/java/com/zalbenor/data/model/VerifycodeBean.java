/*
 * Wraps the number and expiry text returned by verification-code requests, and issues those
 * requests through four static helpers. Each helper passes ticket and randstr to a RetroFactory
 * call and runs the same pipeline. The pipeline notifies the observer on subscribe, binds to the
 * observer's lifecycle and applies the scheduler and error transformers. It then routes success to
 * observer.response and errors to observer.errorResponse.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

/**
 * Parcelable carrying two Strings, written and read as no, then expireTime.
 */
public class VerifycodeBean implements Parcelable {


    private String no;
    /**
     * The expiry is kept as text and is not parsed here.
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

    public VerifycodeBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no);
        dest.writeString(this.expireTime);
    }

    protected VerifycodeBean(Parcel in) {
        this.no = in.readString();
        this.expireTime = in.readString();
    }

    public static final Parcelable.Creator<VerifycodeBean> CREATOR = new Parcelable.Creator<VerifycodeBean>() {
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
     * No helper returns the subscription, so ending a request early is left to the lifecycle
     * binding composed here. The lifecycle binding comes before the scheduler and error
     * transformers in the chain.
     */
    public static void registerVerifyCode(final String phone, final String ticket, final String randstr, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.getInstance().verifyCode(phone, ticket, randstr)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same pipeline as registerVerifyCode, sent through loginVerifyCode.
     */
    public static void loginVerifyCode(final String phone, final String ticket, final String randstr, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.getInstance().loginVerifyCode(phone, ticket, randstr)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Calls updatePawVerify with an empty string in the phone position. findPawVerifyCode makes
     * the same call with a caller-given phone.
     */
    public static void updatePawVerifyCode(String ticket, String randstr, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.getInstance().updatePawVerify("", ticket, randstr)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Shares updatePawVerify with updatePawVerifyCode, and only the phone argument differs.
     */
    public static void findPawVerifyCode(String phone, String ticket, String randstr, ResponseObserver<VerifycodeBean> observer) {
        RetroFactory.getInstance().updatePawVerify(phone, ticket, randstr)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
