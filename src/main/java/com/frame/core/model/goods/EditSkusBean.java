/*
 * Holds one SKU as edited for a shop's goods, with price, stock, discount, cost and warning
 * figures, and passes it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel share one fixed sequence of longs, ints, doubles and strings. Parcel keeps no
 * field names, so every read must match its write in position and type. The accessors only get and
 * set fields and do no rounding or validation.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class EditSkusBean implements Parcelable {
    /**
     * id : 36
     * sku_id : 65
     * shops_goods_id : 330
     * price : 0.00
     * stock : 0
     * properties : products_options[+][商品属性值]
     * properties_name : products_options[+][商品属性值]
     * discount_price : 0
     * discount_price_str : 1660121801806
     * pad_discount_price : 1.00
     * cost_price : 2.00
     * warm_stock : 6.00
     * gross_stock : 2.00
     */

    private long id;
    /**
     * Both id and sku_id are long and go through writeLong and readLong, so narrowing either to
     * int means changing both parcel methods together.
     */
    private long sku_id;
    private int shops_goods_id;
    private double price;
    private double stock;
    private String properties;
    private String properties_name;
    /**
     * Held as int, unlike the other price fields, so it cannot carry a fractional amount.
     */
    private int discount_price;
    private String discount_price_str;
    private double pad_discount_price;
    private double cost_price;
    private double warm_stock;
    private double gross_stock;
    private int warning;
    private int is_warn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public String getDiscount_price_str() {
        return discount_price_str;
    }

    public void setDiscount_price_str(String discount_price_str) {
        this.discount_price_str = discount_price_str;
    }

    public double getPad_discount_price() {
        return pad_discount_price;
    }

    public void setPad_discount_price(double pad_discount_price) {
        this.pad_discount_price = pad_discount_price;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public double getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(double warm_stock) {
        this.warm_stock = warm_stock;
    }

    public double getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(double gross_stock) {
        this.gross_stock = gross_stock;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    /**
     * Reads back in write order: two longs, one int, two doubles, two strings, one int, one string
     * and four doubles. Reading sku_id with readInt instead would consume only part of its value
     * and shift shops_goods_id and every field after it.
     */
    protected EditSkusBean(Parcel in) {
        id = in.readLong();
        sku_id = in.readLong();
        shops_goods_id = in.readInt();
        price = in.readDouble();
        stock = in.readDouble();
        properties = in.readString();
        properties_name = in.readString();
        discount_price = in.readInt();
        discount_price_str = in.readString();
        pad_discount_price = in.readDouble();
        cost_price = in.readDouble();
        warm_stock = in.readDouble();
        gross_stock = in.readDouble();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<EditSkusBean> CREATOR = new Creator<EditSkusBean>() {
        @Override
        public EditSkusBean createFromParcel(Parcel in) {
            return new EditSkusBean(in);
        }

        @Override
        public EditSkusBean[] newArray(int size) {
            return new EditSkusBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the sequence the Parcel constructor expects; a field added here needs its read
        // inserted at the same position there.
        dest.writeLong(id);
        dest.writeLong(sku_id);
        dest.writeInt(shops_goods_id);
        dest.writeDouble(price);
        dest.writeDouble(stock);
        dest.writeString(properties);
        dest.writeString(properties_name);
        dest.writeInt(discount_price);
        dest.writeString(discount_price_str);
        dest.writeDouble(pad_discount_price);
        dest.writeDouble(cost_price);
        dest.writeDouble(warm_stock);
        dest.writeDouble(gross_stock);
    }
}
