/*
 * Pairs a customer's basic record with that customer's statistics, as the customer-info request
 * returns them together. The pair can be parcelled or serialized as one unit.
 */
package com.frame.core.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;

public class CustomerInfoBean implements Parcelable, Serializable {
    private CustomerBean customer;
    private CustomerDetailBean customer_detail;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public CustomerDetailBean getCustomer_detail() {
        return customer_detail;
    }

    public void setCustomer_detail(CustomerDetailBean customer_detail) {
        this.customer_detail = customer_detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both nested beans are written with writeParcelable and read back with readParcelable, so
        // the two writes and the two reads must keep the same order.
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.customer_detail, flags);
    }

    public CustomerInfoBean() {
    }

    protected CustomerInfoBean(Parcel in) {
        // The class loader of each nested type is passed so that the Parcel can resolve that
        // type's CREATOR when reading it back.
        this.customer = in.readParcelable(CustomerBean.class.getClassLoader());
        this.customer_detail = in.readParcelable(CustomerDetailBean.class.getClassLoader());
    }

    public static final Creator<CustomerInfoBean> CREATOR = new Creator<CustomerInfoBean>() {
        @Override
        public CustomerInfoBean createFromParcel(Parcel source) {
            return new CustomerInfoBean(source);
        }

        @Override
        public CustomerInfoBean[] newArray(int size) {
            return new CustomerInfoBean[size];
        }
    };

    /**
     * 获取客户详情
     */
    public static void getCustomerInfo(int id, ResponseFlowable<CustomerInfoBean> observer) {
        // Looks up customer id in the shop from AppHelper.getShopId() through the payment API. The
        // combined result or the error reaches observer through RxHelper.subscribe.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .getCustomerInfo(AppHelper.getShopId(), id),
                observer);
    }
}
