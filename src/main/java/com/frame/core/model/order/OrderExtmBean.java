/*
 * Holds an order's extra details (phone, address, transfer image) and lets Android pass them
 * between components through a Parcel, where the reading constructor and writeToParcel must keep
 * the same field order.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderExtmBean implements Parcelable {
    private String phone; // 手机号
    private String address; // 地址
    private String pay_img; // 转账图片，区分服务端字段，单独拿出来

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPay_img() {
        return pay_img;
    }

    public void setPay_img(String pay_img) {
        this.pay_img = pay_img;
    }

    public OrderExtmBean() {

    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them, so changing one
     * order without the other would put values into the wrong fields.
     */
    protected OrderExtmBean(Parcel in) {
        phone = in.readString();
        address = in.readString();
        pay_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(pay_img);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<OrderExtmBean> CREATOR = new Creator<OrderExtmBean>() {
        @Override
        public OrderExtmBean createFromParcel(Parcel in) {
            return new OrderExtmBean(in);
        }

        @Override
        public OrderExtmBean[] newArray(int size) {
            return new OrderExtmBean[size];
        }
    };
}
