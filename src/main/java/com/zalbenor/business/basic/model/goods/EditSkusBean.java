/*
 * Holds one editable SKU row of a goods item, with its ids, prices, stock figures and property
 * strings, and passes it between Android components as a Parcel. Unlike the attribute beans it
 * implements only Parcelable, not Serializable. The protected Parcel constructor and writeToParcel
 * must keep the same field order and the same read and write widths.
 */
package com.zalbenor.business.basic.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class EditSkusBean implements Parcelable {
    /**
     * Both id and sku_id are 64-bit, so they are written with writeLong and read with readLong;
     * the remaining numbers are 32-bit ints.
     */
    private long id;
    private long sku_id;
    private int shops_goods_id;
    private int price;
    private int stock;
    /**
     * The discount is carried twice in different forms, once as this string and once as the int
     * pad_discount_price, and each is parcelled separately.
     */
    private String discount_price_str;
    private int pad_discount_price;
    private String properties;
    private String properties_name;
    private int cost_price;
    private int warm_stock;
    private int gross_stock;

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getDiscount_price_str() {
        return discount_price_str;
    }

    public void setDiscount_price_str(String discount_price_str) {
        this.discount_price_str = discount_price_str;
    }

    public int getPad_discount_price() {
        return pad_discount_price;
    }

    public void setPad_discount_price(int pad_discount_price) {
        this.pad_discount_price = pad_discount_price;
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

    public int getCost_price() {
        return cost_price;
    }

    public void setCost_price(int cost_price) {
        this.cost_price = cost_price;
    }

    public int getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(int warm_stock) {
        this.warm_stock = warm_stock;
    }

    public int getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(int gross_stock) {
        this.gross_stock = gross_stock;
    }

    /**
     * Reads mirror writeToParcel step for step. Reading a long field with readInt, or swapping two
     * string reads, would shift every later field and silently corrupt prices and stock.
     */
    protected EditSkusBean(Parcel in) {
        id = in.readLong();
        sku_id = in.readLong();
        shops_goods_id = in.readInt();
        price = in.readInt();
        stock = in.readInt();
        // Strings may be null; the Parcel string read and write pair restores a written null as
        // null.
        discount_price_str = in.readString();
        pad_discount_price = in.readInt();
        properties = in.readString();
        properties_name = in.readString();
        cost_price = in.readInt();
        warm_stock = in.readInt();
        gross_stock = in.readInt();
    }

    /**
     * This is the only way code outside the package and subclasses can build an instance, since
     * the only declared constructor takes a Parcel and is protected.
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

    /**
     * Write order here defines the parcel layout the constructor expects: two longs, three ints, a
     * string, an int, two strings, then three ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sku_id);
        dest.writeInt(shops_goods_id);
        dest.writeInt(price);
        dest.writeInt(stock);
        dest.writeString(discount_price_str);
        dest.writeInt(pad_discount_price);
        dest.writeString(properties);
        dest.writeString(properties_name);
        dest.writeInt(cost_price);
        dest.writeInt(warm_stock);
        dest.writeInt(gross_stock);
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
