/*
 * Holds the merchant the user owns and the merchants the user is authorized for, and parcels both.
 * getProfileMerchants fetches this from the server and stores each successful result in TokenShare
 * before passing it to the observer. The Parcel constructor must read owner and authorized in the
 * same order and with the same kinds of calls that writeToParcel uses.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import java.util.List;

/**
 * 我的商户列表
 */
public class ProfileMerchantsBean implements Parcelable {

    private MerchantsListBean.MerchantsBean owner;
    private List<MerchantsListBean.MerchantsBean> authorized;

    public MerchantsListBean.MerchantsBean getOwner() {
        return owner;
    }

    public void setOwner(MerchantsListBean.MerchantsBean owner) {
        this.owner = owner;
    }

    public List<MerchantsListBean.MerchantsBean> getAuthorized() {
        return authorized;
    }

    public void setAuthorized(List<MerchantsListBean.MerchantsBean> authorized) {
        this.authorized = authorized;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // owner goes through writeParcelable, which also records its class, while authorized is a
        // typed list of bare items. The constructor mirrors both calls in this order.
        dest.writeParcelable(this.owner, flags);
        dest.writeTypedList(this.authorized);
    }

    public ProfileMerchantsBean() {
    }

    protected ProfileMerchantsBean(Parcel in) {
        // readParcelable needs MerchantsBean's class loader to rebuild owner; createTypedArrayList
        // uses MerchantsBean.CREATOR for each list item.
        this.owner = in.readParcelable(MerchantsListBean.MerchantsBean.class.getClassLoader());
        this.authorized = in.createTypedArrayList(MerchantsListBean.MerchantsBean.CREATOR);
    }

    public static final Parcelable.Creator<ProfileMerchantsBean> CREATOR = new Parcelable.Creator<ProfileMerchantsBean>() {
        @Override
        public ProfileMerchantsBean createFromParcel(Parcel source) {
            return new ProfileMerchantsBean(source);
        }

        @Override
        public ProfileMerchantsBean[] newArray(int size) {
            return new ProfileMerchantsBean[size];
        }
    };

    /**
     * 获取我的商户列表，并缓存结果
     */
    public static void getProfileMerchants(final ResponseObserver<ProfileMerchantsBean> responseObserver) {
        // The response is mapped only after exceptionTransformer, so only successful responses
        // reach the cache. On an error the stored value in TokenShare stays as it was.
        RetroFactory.getInstance()
                .getProfileMerchants()
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .map(response -> {
                    // Caches the result before the observer sees it, so code run from response can
                    // already read the new value from TokenShare.
                    TokenShare.getInstance().setProfileMerchant(response);
                    return response;
                })
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }
}
