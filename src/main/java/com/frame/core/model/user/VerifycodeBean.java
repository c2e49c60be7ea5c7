/*
 * Holds the reply to a verification-code request, a number and an expiry time. Its statics wrap
 * the UserApi calls that send codes for registration, login, password change and password
 * recovery. Each call passes mobile, caramon and typeTag through unchanged and subscribes the
 * caller's observer with RxHelper.subscribe, storing nothing itself.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;

public class VerifycodeBean implements Parcelable,Serializable {

    private String no;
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
        // no is written before expireTime and read back in the same order by
        // VerifycodeBean(Parcel).
        dest.writeString(this.no);
        dest.writeString(this.expireTime);
    }

    public VerifycodeBean() {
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
     * 验证码发送
     */
    public static void registerVerifyCode(String mobile,  String caramon, String typeTag,ResponseFlowable<VerifycodeBean> observer) {
        // registerVerifyCode and loginVerifyCode call separate endpoints, verifyCode and
        // loginVerifyCode, with the same three arguments.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).verifyCode(mobile, caramon, typeTag), observer);
    }

    /**
     * 发送登录短信验证码接口
     */
    public static void loginVerifyCode(String mobile, String caramon, String typeTag ,ResponseFlowable<VerifycodeBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).loginVerifyCode(mobile, caramon, typeTag), observer);
    }

    /**
     * 发送修改密码验证码，手机号传空
     */
    public static void updatePawVerifyCode(String caramon, String typeTag, ResponseFlowable<VerifycodeBean> observer) {
        // This shares the updatePawVerify endpoint with findPawVerifyCode, and the only difference
        // is that mobile is fixed to an empty string.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updatePawVerify("", caramon, typeTag), observer);
    }

    /**
     * 发送找回密码验证码，需指定手机号
     */
    public static void findPawVerifyCode(String mobile, String caramon, String typeTag , ResponseFlowable<VerifycodeBean> observer) {
        // This uses the same endpoint as updatePawVerifyCode, but with the caller's mobile number
        // filled in.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updatePawVerify(mobile, caramon, typeTag), observer);
    }

}
