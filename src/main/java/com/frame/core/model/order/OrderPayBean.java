/*
 * Holds one order payment record that can be passed between Android components through a Parcel,
 * and is also marked Serializable. isShow turns its deletion time, cancellation time, amount and
 * buyer id into a View visibility constant. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;

/**
 * 订单支付实体类
 */
public class OrderPayBean implements Parcelable, Serializable {
    /**
     * The Parcelable framework looks up this static CREATOR by name to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<OrderPayBean> CREATOR = new Creator<OrderPayBean>() {
        @Override
        public OrderPayBean createFromParcel(Parcel in) {
            return new OrderPayBean(in);
        }

        @Override
        public OrderPayBean[] newArray(int size) {
            return new OrderPayBean[size];
        }
    };

    private String id;

    private int shopid;

    private int uid;

    private int amount;

    private int paytype;

    private int operatorid;

    private String operatorname;

    /**
     * deleted_at and cancel_time have no getters or setters. In this class they are set only by
     * the Parcel constructor and read only by isShow, where any non-empty value hides the record.
     */
    private String deleted_at;

    private String cancel_time;

    private String remark;

    public OrderPayBean() {
    }

    /**
     * Reads ten values in the same sequence writeToParcel writes them. Parcel stores no field
     * names, so swapping two lines would shift every later value into the wrong field.
     */
    protected OrderPayBean(Parcel in) {
        id = in.readString();
        shopid = in.readInt();
        uid = in.readInt();
        amount = in.readInt();
        paytype = in.readInt();
        operatorid = in.readInt();
        operatorname = in.readString();
        deleted_at = in.readString();
        cancel_time = in.readString();
        remark = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(shopid);
        dest.writeInt(uid);
        dest.writeInt(amount);
        dest.writeInt(paytype);
        dest.writeInt(operatorid);
        dest.writeString(operatorname);
        dest.writeString(deleted_at);
        dest.writeString(cancel_time);
        dest.writeString(remark);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShopId() {
        return shopid;
    }

    public void setShopId(int shopid) {
        this.shopid = shopid;
    }

    public int getBuyerId() {
        return uid;
    }

    public void setBuyerId(int uid) {
        this.uid = uid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPayType() {
        return paytype;
    }

    public void setPayType(int paytype) {
        this.paytype = paytype;
    }

    public int getSellerId() {
        return operatorid;
    }

    public void setSellerId(int operatorid) {
        this.operatorid = operatorid;
    }

    public String getSeller() {
        return operatorname;
    }

    public void setSeller(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 是否显示：未删除、未取消、金额非零且有买家时显示 */
    public int isShow() {
        // Gives VISIBLE only when both time strings are empty, the amount is non-zero in either
        // sign and the buyer id is positive. For example, deleted_at "", cancel_time "", amount
        // -500 and uid 12 gives VISIBLE, but the same record with uid 0 gives GONE.
        int isShow = (StringUtils.isEmpty(deleted_at)
                && StringUtils.isEmpty(cancel_time)
                && Math.abs(amount) > 0
                && uid > 0) ? View.VISIBLE : View.GONE;
        return isShow;
    }

}
