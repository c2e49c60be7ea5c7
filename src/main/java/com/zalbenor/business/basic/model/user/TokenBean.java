/*
 * Holds a login result (token, expiry and profile) and runs the account requests of the user
 * service. Both login methods and refresh write the returned token and expiry into the TokenShared
 * singleton inside a map step, then pass the bean on unchanged. Errors skip that step, so the
 * stored values change only when a response arrives. The other methods only relay requests and
 * results to a ResponseObserver. The bean is Parcelable in the field order token, expireTime,
 * profile.
 */
package com.zalbenor.business.basic.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.UserParams;
import com.zalbenor.business.basic.shared.TokenShared;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TokenBean implements Parcelable {

    private String token;
    /**
     * Kept as the string the server sends, and stored in TokenShared the same way.
     */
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
        dest.writeString(this.token);
        dest.writeString(this.expireTime);
        // profile is written last with its class name and read back with ProfileBean's class
        // loader; moving it would shift the reads of the two strings.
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
     * Sends type "1" with identifier and password. On success the map step stores token, expiry
     * and profile in TokenShared, along with the username and password given here, before response
     * is called.
     */
    public static void login(String username, String password, ResponseObserver<TokenBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("identifier", username);
        map.put("password", password);

        RetroFactory.custom(UserService.class).login(map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .map(bean -> {
                    TokenShared.getInstance().setToken(bean.getToken());
                    TokenShared.getInstance().setExpireTime(bean.getExpireTime());
                    TokenShared.getInstance().setProfile(bean.getProfile());
                    TokenShared.getInstance().setUsername(username);
                    TokenShared.getInstance().setPassword(password);
                    return bean;
                })
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Sends type "2" with the phone as identifier, the code, and the ticket under the key "no".
     * Only token, expiry and profile are stored, so any username or password already in
     * TokenShared is left as it was.
     */
    public static void loginByMobile(String phone, String verifyCode, String ticket, ResponseObserver<TokenBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("identifier", phone);
        map.put("verifycode", verifyCode);
        map.put("no", ticket);

        RetroFactory.custom(UserService.class).login(map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .map(bean -> {
                    TokenShared.getInstance().setToken(bean.getToken());
                    TokenShared.getInstance().setExpireTime(bean.getExpireTime());
                    TokenShared.getInstance().setProfile(bean.getProfile());
                    return bean;
                })
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * This method does not touch TokenShared itself; it only relays the result to the observer.
     */
    public static void loginOut(ResponseObserver<EmptyEntity> observer) {
        RetroFactory.custom(UserService.class).loginOut()
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Unlike the other methods, this has no doOnSubscribe, lifecycle binding or
     * ResponseError.exceptionTransformer, and it takes plain consumers. The map step updates only
     * token and expiry, so the stored profile stays as it was; type is passed through as is.
     */
    public static void refresh(int type, Consumer<TokenBean> onSuccess, Consumer<Throwable> onError) {
        RetroFactory.custom(UserService.class).refreshToken(type)
                .compose(RxUtils.schedulersTransformer())
                .map(bean -> {
                    TokenShared.getInstance().setToken(bean.getToken());
                    TokenShared.getInstance().setExpireTime(bean.getExpireTime());
                    return bean;
                }).subscribe(onSuccess, onError);
    }

    /**
     * The request body is whatever register.getMapParams() returns, and nothing is stored locally
     * on success.
     */
    public static void register(UserParams.Register register, ResponseObserver<EmptyEntity> observer) {
        RetroFactory.custom(UserService.class).register(register.getMapParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Passes code and scope through and stores nothing locally; the observer receives an
     * EmptyEntity on success.
     */
    public static void wxAuth(String code, String scope, ResponseObserver<EmptyEntity> observer) {
        RetroFactory.custom(UserService.class).wxAuthorization(code, scope)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
