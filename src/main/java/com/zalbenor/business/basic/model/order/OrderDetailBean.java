/*
 * Bundles one order's header, its goods lines and its extension record into a single Parcelable,
 * so the whole order detail can move between Android components in one step.
 */
package com.zalbenor.business.basic.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailBean implements Parcelable {


    /**
     * order
     */
    private OrderListBean.OrderBean order;

    /**
     * detail
     */
    private List<OrderGoodsBean> detail;

    /**
     * order_extm
     */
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
     * Lets callers build an empty detail and fill it through the setters.
     */
    public OrderDetailBean() {
    }

    /**
     * Reads the values in the same order writeToParcel writes them: order, goods list, extension.
     * createTypedArrayList pairs with writeTypedList, so a null list written out comes back as
     * null.
     */
    protected OrderDetailBean(Parcel in) {
        order = in.readParcelable(OrderListBean.OrderBean.class.getClassLoader());
        detail = in.createTypedArrayList(OrderGoodsBean.CREATOR);
        order_extm = in.readParcelable(OrderExtmBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
        dest.writeTypedList(detail);
        dest.writeParcelable(order_extm, flags);
    }

    /**
     * Android uses this to rebuild a detail and its nested beans from a Parcel.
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
}
