/*
 * Carries a session token, its expiry and the user's profile, and wraps the account calls that
 * obtain, renew or end such a session. Password and mobile login both post a form map to the same
 * login endpoint, differing in the type value and fields. On success they copy the returned token,
 * expiry and profile into the TokenShare singleton before the observer sees the bean. refresh
 * updates only token and expiry there, while logout, registration and wxAuthorization just relay
 * the result to a no-data observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TokenBean implements Parcelable {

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
        // The order token, expireTime, profile must match the Parcel constructor; profile is
        // written as a nested Parcelable and may be null.
        dest.writeString(this.token);
        dest.writeString(this.expireTime);
        dest.writeParcelable(this.profile, flags);
    }

    public TokenBean() {
    }

    protected TokenBean(Parcel in) {
        this.token = in.readString();
        this.expireTime = in.readString();
        // ProfileBean's class loader is passed so the nested object's class can be resolved when
        // the parcel is read.
        this.profile = in.readParcelable(ProfileBean.class.getClassLoader());
    }

    public static final Creator<TokenBean> CREATOR = new Creator<TokenBean>() {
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
     * Password login sends type "1" with the username as identifier. The map step writes the
     * session into TokenShare before response receives the bean, including the username and
     * password passed in. If any earlier stage fails, the map is skipped and nothing is stored.
     */
    public static void login(String username, String password, ResponseObserver<TokenBean> response){
        Map<String,String> params = new HashMap<>();
        params.put("type","1");
        params.put("identifier",username);
        params.put("password",password);
        RetroFactory.getInstance().login(params)
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .map(tokenBean -> {
                    TokenShare.getInstance().setToken(tokenBean.getToken());
                    TokenShare.getInstance().setExpireTime(tokenBean.getExpireTime());
                    TokenShare.getInstance().setProfile(tokenBean.getProfile());
                    TokenShare.getInstance().setUsername(username);
                    TokenShare.getInstance().setPassword(password);
                    return tokenBean;
                })
                .subscribe(response::response,response::errorResponse);
    }

    /**
     * Mobile login sends type "2" with the phone as identifier, vcode as verifycode and code as
     * no. Unlike login, it stores only token, expiry and profile in TokenShare and leaves any
     * saved username and password as they were.
     */
    public static void loginByMobile(String phone, String vcode, String code, ResponseObserver<TokenBean> response){
        Map<String,String> params = new HashMap<>();
        params.put("type","2");
        params.put("identifier",phone);
        params.put("verifycode",vcode);
        params.put("no",code);

        RetroFactory.getInstance().login(params)
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .map(tokenBean -> {
                    TokenShare.getInstance().setToken(tokenBean.getToken());
                    TokenShare.getInstance().setExpireTime(tokenBean.getExpireTime());
                    TokenShare.getInstance().setProfile(tokenBean.getProfile());
                    return tokenBean;
                })
                .subscribe(response::response,response::errorResponse);
    }

    /**
     * Calls the logout endpoint only; this method does not clear anything in TokenShare.
     */
    public static void loginOut(ResponseNoDataObserver response){
        RetroFactory.getInstance().loginOut()
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(response::response,response::errorResponse);
    }

    /**
     * Asks the server for a new token of the given type and stores only the new token and expiry,
     * keeping the saved profile. It takes plain consumers, so there is no subscribe callback, no
     * lifecycle binding and no ResponseError transformer, and errorConsumer receives the throwable
     * as it arrives.
     */
    public static void refresh(int type, Consumer<TokenBean> response, Consumer<Throwable> errorConsumer){
        RetroFactory.getInstance().refreshToken(type)
                .compose(RxUtils.schedulersTransformer())
                .map(tokenBean -> {
                    TokenShare.getInstance().setToken(tokenBean.getToken());
                    TokenShare.getInstance().setExpireTime(tokenBean.getExpireTime());
                    return tokenBean;
                })
                .subscribe(response,errorConsumer);
    }

    /**
     * Sends the map built by params.getMapParams(); nothing is stored locally on success.
     */
    public static void register(UserParams.Register params, ResponseNoDataObserver response){
        RetroFactory.getInstance().register(params.getMapParams())
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(response::response,response::errorResponse);
    }

    /**
     * Passes openid and code to wxAuthorization and reports only success or failure; nothing is
     * saved to TokenShare.
     */
    public static void wxAuth(String openid, String code, ResponseNoDataObserver response){
        RetroFactory.getInstance().wxAuthorization(openid,code)
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(response::response,response::errorResponse);
    }

}
