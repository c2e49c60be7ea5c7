/*
 * Holds one stock-in or stock-out record of an order: its id, creation time and quantity. It can
 * be passed between Android components both as a Parcelable and as a Serializable.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 订单的出入库单
 */
public class OrderStockBean implements Parcelable, Serializable {
    private int id;
    private String created_at;
    private int quantity;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, created_at, quantity, and the Parcel constructor
        // must read them back in that same order. If two int writes were swapped, the values would
        // land in the wrong fields without any error.
        dest.writeInt(this.id);
        dest.writeString(this.created_at);
        dest.writeInt(this.quantity);
    }

    public OrderStockBean() {
    }

    protected OrderStockBean(Parcel in) {
        this.id = in.readInt();
        this.created_at = in.readString();
        this.quantity = in.readInt();
    }

    public static final Creator<OrderStockBean> CREATOR = new Creator<OrderStockBean>() {
        @Override
        public OrderStockBean createFromParcel(Parcel source) {
            return new OrderStockBean(source);
        }

        @Override
        public OrderStockBean[] newArray(int size) {
            return new OrderStockBean[size];
        }
    };
}
