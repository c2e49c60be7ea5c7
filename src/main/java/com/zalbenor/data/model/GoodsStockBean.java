/*
 * Holds one stock-keeping unit's stock counts, option strings and ten price tiers, and lets it
 * travel between Android components either as a Parcel or through Java serialization. The getters
 * and setters only read and write fields, with no checks or derived values. writeToParcel and the
 * Parcel constructor form a pair that must visit the same fields in the same order with matching
 * read and write types. CREATOR is how the platform reaches that constructor when it rebuilds the
 * object.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Parcelable and Serializable, so the same object can go into a Bundle by either
 * route; the Serializable path writes every non-transient field by reflection and never runs the
 * Parcel code below.
 */
public class GoodsStockBean implements Parcelable, Serializable {
    /**
     * sku_id and shops_goods_id are longs, so they use writeLong and readLong; writing either with
     * writeInt would shift every later field when it is read back.
     */
    private long sku_id;
    private long shops_goods_id;
    private int gross_stock;
    private int avail_stock;
    private int lock_stock;
    private int warm_stock;
    private String properties;
    private String properties_name;
    private String attr_value;

    /**
     * price and the nine pricevip fields are plain ints with no unit or range enforced here; an
     * unset field also reads as 0, so 0 alone does not show whether a price was ever set.
     */
    private int price;
    private int pricevip1;
    private int pricevip2;
    private int pricevip3;
    private int pricevip4;
    private int pricevip5;
    private int pricevip6;
    private int pricevip7;
    private int pricevip8;
    private int pricevip9;

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public long getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(long shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(int gross_stock) {
        this.gross_stock = gross_stock;
    }

    public int getAvail_stock() {
        return avail_stock;
    }

    public void setAvail_stock(int avail_stock) {
        this.avail_stock = avail_stock;
    }

    public int getLock_stock() {
        return lock_stock;
    }

    public void setLock_stock(int lock_stock) {
        this.lock_stock = lock_stock;
    }

    public int getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(int warm_stock) {
        this.warm_stock = warm_stock;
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

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPricevip1() {
        return pricevip1;
    }

    public void setPricevip1(int pricevip1) {
        this.pricevip1 = pricevip1;
    }

    public int getPricevip2() {
        return pricevip2;
    }

    public void setPricevip2(int pricevip2) {
        this.pricevip2 = pricevip2;
    }

    public int getPricevip3() {
        return pricevip3;
    }

    public void setPricevip3(int pricevip3) {
        this.pricevip3 = pricevip3;
    }

    public int getPricevip4() {
        return pricevip4;
    }

    public void setPricevip4(int pricevip4) {
        this.pricevip4 = pricevip4;
    }

    public int getPricevip5() {
        return pricevip5;
    }

    public void setPricevip5(int pricevip5) {
        this.pricevip5 = pricevip5;
    }

    public int getPricevip6() {
        return pricevip6;
    }

    public void setPricevip6(int pricevip6) {
        this.pricevip6 = pricevip6;
    }

    public int getPricevip7() {
        return pricevip7;
    }

    public void setPricevip7(int pricevip7) {
        this.pricevip7 = pricevip7;
    }

    public int getPricevip8() {
        return pricevip8;
    }

    public void setPricevip8(int pricevip8) {
        this.pricevip8 = pricevip8;
    }

    public int getPricevip9() {
        return pricevip9;
    }

    public void setPricevip9(int pricevip9) {
        this.pricevip9 = pricevip9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sku_id);
        dest.writeLong(this.shops_goods_id);
        dest.writeInt(this.gross_stock);
        dest.writeInt(this.avail_stock);
        dest.writeInt(this.lock_stock);
        dest.writeInt(this.warm_stock);
        // writeString accepts null and readString returns null for it, so unset option strings
        // survive the round trip as null rather than as empty text.
        dest.writeString(this.properties);
        dest.writeString(this.properties_name);
        dest.writeString(this.attr_value);
        dest.writeInt(this.price);
        dest.writeInt(this.pricevip1);
        dest.writeInt(this.pricevip2);
        dest.writeInt(this.pricevip3);
        dest.writeInt(this.pricevip4);
        dest.writeInt(this.pricevip5);
        dest.writeInt(this.pricevip6);
        dest.writeInt(this.pricevip7);
        dest.writeInt(this.pricevip8);
        dest.writeInt(this.pricevip9);
    }

    public GoodsStockBean() {
    }

    /**
     * Reads exactly the sequence writeToParcel writes; CREATOR calls this, while other code builds
     * instances with the no-argument constructor and the setters.
     */
    protected GoodsStockBean(Parcel in) {
        this.sku_id = in.readLong();
        this.shops_goods_id = in.readLong();
        this.gross_stock = in.readInt();
        this.avail_stock = in.readInt();
        this.lock_stock = in.readInt();
        this.warm_stock = in.readInt();
        this.properties = in.readString();
        this.properties_name = in.readString();
        this.attr_value = in.readString();
        this.price = in.readInt();
        this.pricevip1 = in.readInt();
        this.pricevip2 = in.readInt();
        this.pricevip3 = in.readInt();
        this.pricevip4 = in.readInt();
        this.pricevip5 = in.readInt();
        this.pricevip6 = in.readInt();
        this.pricevip7 = in.readInt();
        this.pricevip8 = in.readInt();
        this.pricevip9 = in.readInt();
    }

    /**
     * The platform looks up this static field by name to unparcel the type; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<GoodsStockBean> CREATOR = new Creator<GoodsStockBean>() {
        @Override
        public GoodsStockBean createFromParcel(Parcel source) {
            return new GoodsStockBean(source);
        }

        @Override
        public GoodsStockBean[] newArray(int size) {
            return new GoodsStockBean[size];
        }
    };
}
