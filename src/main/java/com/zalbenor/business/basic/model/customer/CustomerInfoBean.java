/*
 * Pairs a customer record with its detail record as a Parcelable. It provides two static calls:
 * one loads the pair for a customer id, and the other loads a customer's detail for a date range
 * from the report service. Both calls follow the same subscribe chain and deliver results to the
 * observer's response or errorResponse.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.api.ReportService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;

public class CustomerInfoBean implements Parcelable {

    private CustomerBean customer;
    private CustomerDetailBean customer_detail;

    public CustomerBean getCustomer() {
        return customer;
    }

    /**
     * There is no setter for either record; in the shown code both are filled only by the Parcel
     * constructor.
     */
    public CustomerDetailBean getCustomer_detail() {
        return customer_detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each object's class name before its content, and a null object is
        // written as null and read back as null. The constructor must read customer first and then
        // customer_detail.
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.customer_detail, flags);
    }

    protected CustomerInfoBean(Parcel in) {
        // Each read passes that class's own class loader so the stored class name can be resolved
        // to CustomerBean or CustomerDetailBean.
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
     * 获取客户信息
     *
     * @param customerId
     * @param o
     */
    public static void getCustomerInfo(int customerId, ResponseObserver<CustomerInfoBean> o) {
        // Combines the customer id with the current shop id from AppHelper and returns both
        // records in one CustomerInfoBean.
        RetroFactory.custom(PaymentService.class)
                .getCustomerInfo(AppHelper.getShopId(), customerId)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 获取客户详细信息
     * @param customerId
     * @param o
     */
    public static void getCustomerDetailInfo(int customerId, String startDate, String endDate, ResponseObserver<CustomerDetailBean> o) {
        // Calls getSaleStatistic on the report service, not the payment service, and parses its
        // reply as a CustomerDetailBean. startDate and endDate are forwarded as given, with no
        // checks.
        RetroFactory.custom(ReportService.class)
                .getSaleStatistic(AppHelper.getShopId(), customerId, startDate, endDate)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }


}
