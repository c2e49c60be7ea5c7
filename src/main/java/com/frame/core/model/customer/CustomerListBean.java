/*
 * Wraps one page of customers from the list endpoints, with paging fields inherited from PageBean.
 * It also holds the requests that list, search, create and update customers. Parcelling lets
 * PageBean write first and then appends the customer list, so the Parcel constructor must call
 * super before reading the list.
 */
package com.frame.core.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class CustomerListBean extends PageBean {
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
        // The superclass writes its paging fields first. The list must follow them, because the
        // Parcel constructor reads in that same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public CustomerListBean() {
    }

    protected CustomerListBean(Parcel in) {
        super(in);
        // createTypedArrayList builds each element with CustomerBean.CREATOR, and returns null
        // when the list was written as null.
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
     * 顾客列表
     */
    public static void getCustomers(CustomerParams.Get params, ResponseFlowable<CustomerListBean> observer) {
        // Lists customers of the current shop, taken from AppHelper.getShopId(), through the
        // payment API, passing the query map built by params.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .getCustomers(AppHelper.getShopId(), params.getParams()),
                observer);
    }

    /**
     * 顾客列表
     */
    public static void getCustomers(ShopBean shopBean, CustomerParams.Search params, ResponseFlowable<CustomerListBean> observer) {
        // This overload searches the shop given by shopBean.getId() through the data API instead
        // of the payment API. shopBean must be non-null, since its id is read here.
        RxHelper.subscribe(
                RetroFactory.custom(DataApi.class)
                        .getCustomers(shopBean.getId(), params.getParams()),
                observer);
    }

    /**
     * 新增顾客
     */
    public static void addCustomer(CustomerParams.Add params, ResponseFlowable<CustomerBean> observer) {
        // Creates a customer in the current shop. observer receives a single CustomerBean, not a
        // list page.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .addCustomer(AppHelper.getShopId(), params.getParams()),
                observer);
    }

    /**
     * 顾客详情编辑
     */
    public static void updateCustomerInfo(int id, CustomerParams.Add params, ResponseFlowable<CustomerBean> observer) {
        // Edits customer id using the same Add parameters as creation. observer receives a single
        // CustomerBean.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .updateCustomerInfo(AppHelper.getShopId(), id, params.getParams()),
                observer);
    }
}
