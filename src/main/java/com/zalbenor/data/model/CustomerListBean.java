/*
 * Holds one page of customer records and issues the customer-related network calls. The page
 * fields come from PageBean, and the customer list is parcelled after them. Each static method
 * builds a request through RetroFactory, notifies the observer on subscribe, binds the stream to
 * the observer's lifecycle, passes errors through ResponseError.exceptionTransformer, and then
 * calls observer.response or observer.errorResponse. Most take the shop id from DataHelper; one
 * overload takes both the shop id and the merchant id from a ShopBean.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CustomerListBean extends PageBean {
    /**
     * Customers on this page. A null list comes back as null after a parcel round trip, because
     * writeTypedList records the null and createTypedArrayList returns null for it.
     */
    private List<CustomerBean> data;

    public List<CustomerBean> getData() {
        return data;
    }

    public void setData(List<CustomerBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first here and read first in the Parcel constructor. The
        // two orders must stay matched, or every later field is read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public CustomerListBean() {
    }

    protected CustomerListBean(Parcel in) {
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

    /**
     * Requests customers with the parameter map built by a Result object. The pipeline matches the
     * HashMap overload, which takes a ready map instead.
     */
    public static void getCustomers(CustomerParams.Result param, ResponseObserver<CustomerListBean> observer) {
        RetroFactory.getInstance()
                .getCustomers(DataHelper.getShopId(), param.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same pipeline as getCustomers, but it calls the getCustomersByUser endpoint with parameters
     * from a Get object.
     */
    public static void getCustomersByUser(CustomerParams.Get param, ResponseObserver<CustomerListBean> observer) {
        RetroFactory.getInstance()
                .getCustomersByUser(DataHelper.getShopId(), param.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Uses the given shop's id and merchant id instead of DataHelper's shop id, and sends the
     * merchant id as a string. No RxUtils.schedulersTransformer is applied here.
     * subscribeOn(Schedulers.trampoline()) keeps the subscription on the calling thread, so the
     * caller decides which thread the request starts on.
     */
    public static void getCustomers(ShopBean shopBean, CustomerParams.Search param, ResponseObserver<CustomerListBean> observer) {
        int shopId = shopBean.getId();
        int merchantId = shopBean.getMerchant_id();
        RetroFactory.getInstance()
                .getCustomers(shopId, param.getParams(), String.valueOf(merchantId))
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void getCustomers(HashMap<String, String> param, ResponseObserver<CustomerListBean> observer) {
        RetroFactory.getInstance()
                .getCustomers(DataHelper.getShopId(), param)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 添加客户
     */
    public static void addCustomer(CustomerParams.Result param, ResponseObserver<CustomerBean> observer) {
        // Sends getParams3() rather than getParams(). The observer receives the single created
        // CustomerBean, not a page.
        RetroFactory.getInstance()
                .addCustomer(DataHelper.getShopId(), param.getParams3())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 修改客户信息
     */
    public static void updateCustomerInfo(int customer_id, CustomerParams.Result param, ResponseObserver<CustomerBean> observer) {
        // customer_id selects the record to change within the DataHelper shop. The body again
        // comes from getParams3().
        RetroFactory.getInstance()
                .updateCustomerInfo(DataHelper.getShopId(), customer_id, param.getParams3())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
