/*
 * Models a login result (token, expiry time and profile) and groups the account calls of UserApi:
 * password login, code login, token refresh, registration, wxAuth, login check and logout. The two
 * logins and refresh add a map step that copies fields of the response into the TokenShared
 * singleton before the observer receives it, so TokenShared already holds the new token when the
 * observer's success callback runs. The other calls hand the raw stream to the observer. Each call
 * builds its service with RetroFactory.custom and subscribes with RxHelper.subscribe.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.machine.ProfileBean;
import com.frame.core.params.UserParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TokenBean implements Parcelable, Serializable {

    private String token;
    private String expireTime;
    private ProfileBean profile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is token, expireTime, profile, and it must match the reads in
        // TokenBean(Parcel).
        dest.writeString(this.token);
        dest.writeString(this.expireTime);
        dest.writeParcelable(this.profile, flags);
    }

    public TokenBean() {
    }

    protected TokenBean(Parcel in) {
        this.token = in.readString();
        this.expireTime = in.readString();
        this.profile = in.readParcelable(ProfileBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TokenBean> CREATOR = new Parcelable.Creator<TokenBean>() {
        @Override
        public TokenBean createFromParcel(Parcel source) {
            return new TokenBean(source);
        }

        @Override
        public TokenBean[] newArray(int size) {
            return new TokenBean[size];
        }
    };

    /**
     * 手机密码登录
     */
    public static void login(String phone, String password, ResponseFlowable<TokenBean> observer) {
        Map<String, String> map = new HashMap<>();
        // Type "1" marks password login. loginByMobile sends the same login call with type "2" and
        // a verify code instead of a password.
        map.put("type", "1");
        map.put("identifier", phone);
        map.put("password", password);
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .login(map).map(data -> {
                    // This map step runs only when the request emits a response, so a failed login
                    // leaves the stored token, expiry and profile as they were. It also saves the
                    // phone and password passed in, which only this password login does.
                    TokenShared.getInstance().setToken(data.getToken());
                    TokenShared.getInstance().setExpireTime(data.getExpireTime());
                    TokenShared.getInstance().setProfile(data.getProfile());
                    TokenShared.getInstance().setUsername(phone);
                    TokenShared.getInstance().setPassword(password);
                    return data;
                }), observer);
    }

    /**
     * 手机验证码登录
     */
    public static void loginByMobile(String phone, String code, String no, ResponseFlowable<TokenBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("identifier", phone);
        map.put("verifycode", code);
        map.put("no", no);

        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .login(map).map(data -> {
                    // Unlike login, this does not update the username or password in TokenShared.
                    TokenShared.getInstance().setToken(data.getToken());
                    TokenShared.getInstance().setExpireTime(data.getExpireTime());
                    TokenShared.getInstance().setProfile(data.getProfile());
                    return data;
                }), observer);
    }

    /**
     * 刷新token
     */
    public static void refresh(int expire, ResponseFlowable<TokenBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .refreshToken(expire).map(data -> {
                    // Only the token and expiry are replaced, and the stored profile is kept.
                    TokenShared.getInstance().setToken(data.getToken());
                    TokenShared.getInstance().setExpireTime(data.getExpireTime());
                    return data;
                }), observer);
    }


    public static void register(UserParams.Register params, ResponseFlowable<EmptyEntity> observer) {
        // getParams() turns the parameters object into the request argument, and success carries
        // only an EmptyEntity.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .register(params.getParams()), observer);
    }

    public static void wxAuth(String code, String phone, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .wxAuthorization(code, phone), observer);
    }

    public static void checkLogin(int userId, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .checkLogin(userId), observer);
    }

    public static void loginOut(ResponseFlowable<EmptyEntity> observer) {
        // Only the request is sent here, and TokenShared is left as it is.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .loginOut(), observer);
    }
}
