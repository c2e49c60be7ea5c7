/*
 * Carries one order's detail (header, goods lines and extra order data) through an Android Parcel,
 * and offers static helpers that send order payment and refund requests. The parcel constructor
 * and writeToParcel must handle the three fields in the same order, because a Parcel is read back
 * strictly by position. Each payment helper builds the same Rx chain around a RetroFactory call
 * and passes the current shop id from DataHelper and a fixed payment type code. Results come back
 * through the supplied observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean implements Parcelable {
    private OrderListBean.OrderBean order;
    private List<OrderGoodsBean> detail;
    private OrderExtmBean order_extm;

    public OrderListBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderListBean.OrderBean order) {
        this.order = order;
    }

    public List<OrderGoodsBean> getDetail() {
        return detail;
    }

    public void setDetail(List<OrderGoodsBean> detail) {
        this.detail = detail;
    }

    public OrderExtmBean getOrder_extm() {
        return order_extm;
    }

    public void setOrder_extm(OrderExtmBean order_extm) {
        this.order_extm = order_extm;
    }

    /**
     * Reads order, detail and order_extm in exactly the order writeToParcel writes them. Adding or
     * reordering a field on one side without the other shifts every later read and corrupts the
     * object.
     */
    protected OrderDetailBean(Parcel in) {
        order = in.readParcelable(OrderListBean.OrderBean.class.getClassLoader());
        // createTypedArrayList rebuilds each goods line with OrderGoodsBean.CREATOR, and a list
        // written as null comes back as null, not as an empty list.
        detail = in.createTypedArrayList(OrderGoodsBean.CREATOR);
        order_extm = in.readParcelable(OrderExtmBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
        dest.writeTypedList(detail);
        dest.writeParcelable(order_extm, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel and to allocate typed arrays,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    /**
     * The no-argument constructor leaves all three fields null, so the getters return null until
     * setters or a deserializer fill them.
     */
    public OrderDetailBean() {
    }

    /**
     * Sends a pay request with payment type code 2, the code listed for that type in
     * OrderDetailEntity's sale_payment_type comment. doOnSubscribe notifies the observer first.
     * Then RxUtils.schedulersTransformer, the binding to observer.lifecycle() and
     * ResponseError.exceptionTransformer are applied in that order, before results reach
     * observer.response or observer.errorResponse.
     */
    public static void orderAliPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().orderPay(DataHelper.getShopId(), password, 2, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain as orderAliPay but against refundPay, so the same type code 2 selects the refund
     * side. The shop id is read from DataHelper on each call, not cached.
     */
    public static void refundAliPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().refundPay(DataHelper.getShopId(), password, 2, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Differs from orderAliPay only in type code 1. The password and orderId are forwarded to
     * RetroFactory unchanged, as in every helper here.
     */
    public static void orderWxPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().orderPay(DataHelper.getShopId(), password, 1, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void refundWxPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().refundPay(DataHelper.getShopId(), password, 1, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void orderCashPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().orderPay(DataHelper.getShopId(), password, 3, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void refundCashPay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().refundPay(DataHelper.getShopId(), password, 3, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Code 4 is used here and in refundOwePay. Together the eight helpers cover codes 1 to 4, each
     * once for pay and once for refund.
     */
    public static void orderOwePay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().orderPay(DataHelper.getShopId(), password, 4, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void refundOwePay(String password, Integer orderId, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().refundPay(DataHelper.getShopId(), password, 4, orderId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
