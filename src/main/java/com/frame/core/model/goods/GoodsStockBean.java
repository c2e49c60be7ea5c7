/*
 * Describes one SKU of a goods item: its ids, four stock amounts, cost and average price, two
 * property strings, and a base price plus nine numbered tier prices. It moves between components
 * as a Parcelable and is also Serializable. GoodsListBean.GoodsBean carries a list of these,
 * writing it with writeTypedList and rebuilding it with this class's CREATOR. Apart from the
 * parcel code, the class only holds fields behind plain getters and setters, with no checks or
 * derived values.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 商品sku
 */
public class GoodsStockBean implements Parcelable, Serializable {

    /**
     * Both ids are long and are parcelled with writeLong and readLong; changing either to int
     * means changing both parcel methods together.
     */
    private long sku_id;
    private long shops_goods_id;
    /**
     * Stock figures are doubles, each set on its own, and nothing here ties available, gross,
     * locked and warm stock to one another.
     */
    private double avail_stock;
    private double gross_stock;
    private double lock_stock;
    private double warm_stock;
    /**
     * avg_price is a long while the other prices are int, and it is parcelled as a long, so both
     * parcel methods must keep that width in step.
     */
    private long avg_price;
    private int cost_price;
    /**
     * properties and properties_name are plain strings, and nothing in this class parses or checks
     * them.
     */
    private String properties;
    private String properties_name;
    /**
     * price and then pricevip1 to pricevip9 are written and read in numeric order; a tenth tier
     * would need a field, accessors, and a line in each parcel method.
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

    public double getAvail_stock() {
        return avail_stock;
    }

    public void setAvail_stock(double avail_stock) {
        this.avail_stock = avail_stock;
    }

    public double getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(double gross_stock) {
        this.gross_stock = gross_stock;
    }

    public double getLock_stock() {
        return lock_stock;
    }

    public void setLock_stock(double lock_stock) {
        this.lock_stock = lock_stock;
    }

    public double getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(double warm_stock) {
        this.warm_stock = warm_stock;
    }

    public long getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(long avg_price) {
        this.avg_price = avg_price;
    }

    public int getCost_price() {
        return cost_price;
    }

    public void setCost_price(int cost_price) {
        this.cost_price = cost_price;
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
        // This sequence is the parcel layout: the Parcel constructor reads the same fields in the
        // same order with the same widths (long, double, int, String), so any change must be made
        // in both methods.
        dest.writeLong(this.sku_id);
        dest.writeLong(this.shops_goods_id);
        dest.writeDouble(this.avail_stock);
        dest.writeDouble(this.gross_stock);
        dest.writeDouble(this.lock_stock);
        dest.writeDouble(this.warm_stock);
        dest.writeLong(this.avg_price);
        dest.writeInt(this.cost_price);
        dest.writeString(this.properties);
        dest.writeString(this.properties_name);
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
     * Mirrors writeToParcel line for line; reading one value with the wrong width, such as readInt
     * for avg_price, shifts every value after it.
     */
    protected GoodsStockBean(Parcel in) {
        this.sku_id = in.readLong();
        this.shops_goods_id = in.readLong();
        this.avail_stock = in.readDouble();
        this.gross_stock = in.readDouble();
        this.lock_stock = in.readDouble();
        this.warm_stock = in.readDouble();
        this.avg_price = in.readLong();
        this.cost_price = in.readInt();
        this.properties = in.readString();
        this.properties_name = in.readString();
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
     * GoodsBean's Parcel constructor uses this through createTypedArrayList to rebuild its
     * skuStock list.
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
