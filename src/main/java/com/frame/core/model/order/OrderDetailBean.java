/*
 * Bundles an order header, its list of goods lines and an extension bean, and passes them through
 * Android parcels in the fixed order order, detail, order_extm. The Parcel constructor reads them
 * back in that same sequence, so both sides must change together.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Parcelable, Serializable {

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


    protected OrderDetailBean(Parcel in) {
        order = in.readParcelable(OrderListBean.OrderBean.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each line through
        // OrderGoodsBean.CREATOR, so each line keeps only what that class parcels. A null list
        // comes back as null.
        detail = in.createTypedArrayList(OrderGoodsBean.CREATOR);
        order_extm = in.readParcelable(OrderExtmBean.class.getClassLoader());
    }

    /**
     * All three parts stay null until the setters fill them.
     */
    public OrderDetailBean() {
    }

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
}
