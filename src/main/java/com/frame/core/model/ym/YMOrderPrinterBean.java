/*
 * Bundles a shop, an order detail and one transaction record so they can pass between Android
 * components as a Parcelable, or go through Java serialization. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order. CREATOR is what the platform calls
 * to rebuild an instance from a parcel.
 */
package com.frame.core.model.ym;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;

public class YMOrderPrinterBean implements Parcelable, Serializable {

    public ShopBean shop;

    public OrderDetailBean orderDetail;

    public TransactionListBean.TransactionBean transactionBean;


    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public TransactionListBean.TransactionBean getTransactionBean() {
        return transactionBean;
    }

    public void setTransactionBean(TransactionListBean.TransactionBean transactionBean) {
        this.transactionBean = transactionBean;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order shop, orderDetail, transactionBean. A null field is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.orderDetail, flags);
        dest.writeParcelable(this.transactionBean, flags);
    }

    public YMOrderPrinterBean() {
    }

    public YMOrderPrinterBean(Parcel in) {
        // Each read passes the class loader of the expected type so the nested object's class can
        // be found. Swapping two of these lines would hand one field's bytes to another type.
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.orderDetail = in.readParcelable(OrderDetailBean.class.getClassLoader());
        this.transactionBean = in.readParcelable(TransactionListBean.TransactionBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<YMOrderPrinterBean> CREATOR = new Parcelable.Creator<YMOrderPrinterBean>() {
        @Override
        public YMOrderPrinterBean createFromParcel(Parcel source) {
            return new YMOrderPrinterBean(source);
        }

        @Override
        public YMOrderPrinterBean[] newArray(int size) {
            return new YMOrderPrinterBean[size];
        }
    };
}
