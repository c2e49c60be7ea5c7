/*
 * Carries the merchant profile returned by the user API: one owner merchant plus a list of
 * authorized merchants, both of type MerchantsListBean.MerchantsBean. The bean is passed between
 * Android components through its Parcel writer and Parcel constructor, which must handle the two
 * fields in the same order. getProfileMerchants fetches the profile and caches it in TokenShared
 * before the observer sees it.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;

import java.io.Serializable;
import java.util.List;

public class MerchantProfileBean implements Parcelable, Serializable {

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
        // The owner is written before the list, and the Parcel constructor reads them back in that
        // order. A null list is written by writeTypedList and comes back as null from
        // createTypedArrayList.
        dest.writeParcelable(this.owner, flags);
        dest.writeTypedList(this.authorized);
    }

    public MerchantProfileBean() {
    }

    protected MerchantProfileBean(Parcel in) {
        // The MerchantsBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored. A null owner is read back as null.
        this.owner = in.readParcelable(MerchantsListBean.MerchantsBean.class.getClassLoader());
        this.authorized = in.createTypedArrayList(MerchantsListBean.MerchantsBean.CREATOR);
    }

    public static final Parcelable.Creator<MerchantProfileBean> CREATOR = new Parcelable.Creator<MerchantProfileBean>() {
        @Override
        public MerchantProfileBean createFromParcel(Parcel source) {
            return new MerchantProfileBean(source);
        }

        @Override
        public MerchantProfileBean[] newArray(int size) {
            return new MerchantProfileBean[size];
        }
    };

    public static void getProfileMerchants(ResponseFlowable<MerchantProfileBean>
                                                   observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).
                getProfileMerchants().map(merchantBean -> {
            // The map step stores the response in TokenShared as it passes through, so the cached
            // profile is already updated when the observer receives the same instance.
            TokenShared.getInstance().setProfileMerchant(merchantBean);
            return merchantBean;
        }), observer);
    }

}
