/*
 * Holds a user role attached to a shop: its id, name, shop id and several integer amount, percent
 * and limit values. It is carried between components as a Parcel or through Java serialization.
 * Its only declared constructor reads from a Parcel, and ShopBean obtains it that way through
 * CREATOR when it reads its user_roles field.
 */
package com.zalbenor.business.basic.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShopUserRolesBean implements Parcelable, Serializable {
    private int id;
    private String name;
    private int update_order_amount;
    private int update_amount_percent;
    private int order_limit;
    private int update_goods_amount;
    private int update_goods_percent;
    private int shop_id;
    private int vip_limit;

    /**
     * Reads the nine values in the same order writeToParcel writes them: id first, then name as
     * the only string, then the seven ints. A mismatch in order would assign values to the wrong
     * fields.
     */
    protected ShopUserRolesBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.update_order_amount = in.readInt();
        this.update_amount_percent = in.readInt();
        this.order_limit = in.readInt();
        this.update_goods_amount = in.readInt();
        this.update_goods_percent = in.readInt();
        this.shop_id = in.readInt();
        this.vip_limit = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUpdate_order_amount() {
        return update_order_amount;
    }

    public void setUpdate_order_amount(int update_order_amount) {
        this.update_order_amount = update_order_amount;
    }

    public int getUpdate_amount_percent() {
        return update_amount_percent;
    }

    public void setUpdate_amount_percent(int update_amount_percent) {
        this.update_amount_percent = update_amount_percent;
    }

    public int getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(int order_limit) {
        this.order_limit = order_limit;
    }

    public int getUpdate_goods_amount() {
        return update_goods_amount;
    }

    public void setUpdate_goods_amount(int update_goods_amount) {
        this.update_goods_amount = update_goods_amount;
    }

    public int getUpdate_goods_percent() {
        return update_goods_percent;
    }

    public void setUpdate_goods_percent(int update_goods_percent) {
        this.update_goods_percent = update_goods_percent;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getVip_limit() {
        return vip_limit;
    }

    public void setVip_limit(int vip_limit) {
        this.vip_limit = vip_limit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and one string, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the constructor's reads exactly. A field added here has to be
        // read at the same position there.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.update_order_amount);
        dest.writeInt(this.update_amount_percent);
        dest.writeInt(this.order_limit);
        dest.writeInt(this.update_goods_amount);
        dest.writeInt(this.update_goods_percent);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.vip_limit);
    }

    /**
     * ShopBean's constructor reaches this through readParcelable, after resolving the class with
     * this class's loader.
     */
    public static final Parcelable.Creator<ShopUserRolesBean> CREATOR = new Parcelable.Creator<ShopUserRolesBean>() {
        @Override
        public ShopUserRolesBean createFromParcel(Parcel source) {
            return new ShopUserRolesBean(source);
        }

        @Override
        public ShopUserRolesBean[] newArray(int size) {
            return new ShopUserRolesBean[size];
        }
    };
}
