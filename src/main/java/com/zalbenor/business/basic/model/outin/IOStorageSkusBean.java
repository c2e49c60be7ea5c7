/*
 * Adds a SKU id, a good id, property strings and a count to StockUnitBean and makes the result
 * Parcelable so it can sit in PurchasesBean lists. writeToParcel writes the StockUnitBean part
 * first and then its own five fields, and the Parcel constructor reads them in the same order. The
 * only constructor takes a Parcel.
 */
package com.zalbenor.business.basic.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;

public class IOStorageSkusBean extends StockUnitBean {

    /**
     * sku_id and shops_goods_id are Strings here, unlike the int sku_id of SkusBean in
     * OrderRelevantBean.
     */
    private String sku_id;
    private String shops_goods_id;
    private String properties;
    private String properties_name;
    private int num;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(String shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super.writeToParcel must run first because super(in) reads first in the constructor.
     * Swapping either call on its own would make the superclass read this class's strings as its
     * own data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sku_id);
        dest.writeString(this.shops_goods_id);
        dest.writeString(this.properties);
        dest.writeString(this.properties_name);
        dest.writeInt(this.num);
    }

    protected IOStorageSkusBean(Parcel in) {
        super(in);
        this.sku_id = in.readString();
        this.shops_goods_id = in.readString();
        this.properties = in.readString();
        this.properties_name = in.readString();
        this.num = in.readInt();
    }

    /**
     * PurchasesBean uses this through createTypedArrayList to rebuild each SKU line.
     */
    public static final Parcelable.Creator<IOStorageSkusBean> CREATOR = new Parcelable.Creator<IOStorageSkusBean>() {
        @Override
        public IOStorageSkusBean createFromParcel(Parcel source) {
            return new IOStorageSkusBean(source);
        }

        @Override
        public IOStorageSkusBean[] newArray(int size) {
            return new IOStorageSkusBean[size];
        }
    };
}
