/*
 * Holds one payment record of an order and lets it travel between Android components as a
 * Parcelable or through Java serialization. The Parcel constructor reads the ten fields in exactly
 * the order writeToParcel writes them. isShow combines the deletion time, the cancel time, the
 * amount and the buyer id into a View visibility constant.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;

/**
 * 订单支付类
 */
public class OrderPayBean implements Parcelable, Serializable {
  private String id;
  private int shopid;
  private int uid;
  private int amount;
  private int paytype;
  private int operatorid;
  private String operatorname;
  private String deleted_at;
  private String cancel_time;
  private String remark;

  public OrderPayBean() {
  }

  /**
   * Reads must follow writeToParcel's order: id, then the five ints shopid, uid, amount, paytype
   * and operatorid, then the four strings. Swapping any two reads silently puts values into the
   * wrong fields.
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

  /**
   * Returns VISIBLE only when deleted_at and cancel_time are both empty, amount is non-zero in
   * either sign, and uid is positive. For example, amount -500 with uid 12 and both times empty
   * gives VISIBLE; amount 0 gives GONE.
   */
  public int isShow() {
    return (StringUtils.isEmpty(deleted_at) && StringUtils.isEmpty(cancel_time) && Math.abs(amount) > 0 && uid > 0) ? View.VISIBLE : View.GONE;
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
}
