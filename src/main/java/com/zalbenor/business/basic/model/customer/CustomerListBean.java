/*
 * A page of customers built on PageBean, plus static calls that list, search, add and update
 * customers. Each call hands a service Observable together with the observer to
 * RxHelper.subscribe. Parceling writes the PageBean part first and the customer list after it, and
 * the Parcel constructor reads them back in that order.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

public class CustomerListBean extends PageBean {

    /**
     * Parceled as a typed list through CustomerBean.CREATOR; a null list comes back as null.
     */
    private List<CustomerBean> data;


    public List<CustomerBean> getData() {
        return data;
    }

    public void setData(List<CustomerBean> data) {
        this.data = data;
    }

    public CustomerListBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written before the list, because the Parcel constructor lets
        // super(in) consume them first.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected CustomerListBean(Parcel in) {
        // super(in) must run first so the parcel read position is past the PageBean fields before
        // the list is read.
        super(in);
        this.data = in.createTypedArrayList(CustomerBean.CREATOR);
    }

    public static final Parcelable.Creator<CustomerListBean> CREATOR = new Parcelable.Creator<CustomerListBean>() {
        @Override
        public CustomerListBean createFromParcel(Parcel source) {
            return new CustomerListBean(source);
        }

        @Override
        public CustomerListBean[] newArray(int size) {
            return new CustomerListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取客户列表
     *
     * @param o
     */
    public static void getCustomers(CustomerParams.Get params, ResponseObserver<CustomerListBean> o) {
        // Lists the current shop's customers through PaymentService, using the shop id from
        // AppHelper.
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).getCustomers(AppHelper.getShopId(), params.getParams()), o);
    }

    /**
     * 获取指定店铺的客户列表
     *
     * @param o
     */
    public static void getCustomers(ShopBean shopBean, CustomerParams.Search params, ResponseObserver<CustomerListBean> o) {
        // This overload uses DataService and takes its ids from shopBean instead of AppHelper,
        // with the merchant id converted to a String. For example, merchant id 7 is sent as "7".
        RxHelper.subscribe(RetroFactory.custom(DataService.class)
                .getCustomers(shopBean.getId(), params.getParams(), String.valueOf(shopBean.getMerchant_id())), o);
    }

    /**
     * 添加客户
     *
     * @param o
     */
    public static void addCustomer(CustomerParams.Result params, ResponseObserver<CustomerBean> o) {
        // The new customer's fields come from params.getParams(), and the reply is parsed as the
        // created CustomerBean.
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).addCustomer(AppHelper.getShopId(), params.getParams()), o);
    }

    /**
     * 更新客户信息
     *
     * @param customerId
     * @param params
     * @param o
     */
    public static void updateCustomerInfo(int customerId, CustomerParams.Result params, ResponseObserver<CustomerBean> o) {
        // customerId selects the record, and params.getParams() supplies the new values for the
        // current shop.
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).updateCustomerInfo(AppHelper.getShopId(), customerId, params.getParams()), o);
    }

}
