/*
 * Represents one SKU line inside a PurchasesBean of a stock record: SKU id, goods id, property
 * text and a quantity, added on top of the fields of StockUnitBean. When parcelled, the superclass
 * writes and reads its part first and these five values follow in the same order on both sides, so
 * the Parcel layout is the parent's fields plus this tail.
 */
package com.frame.core.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.stock.StockUnitBean;

public class IOStorageSkusBean extends StockUnitBean {

    private String sku_id;
    private String shops_goods_id;
    private String properties;
    private String properties_name;
    private double num;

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

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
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

    /**
     * super(in) must run first so that the Parcel position is past the StockUnitBean fields before
     * sku_id is read.
     */
    protected IOStorageSkusBean(Parcel in) {
        super(in);
        sku_id = in.readString();
        shops_goods_id = in.readString();
        properties = in.readString();
        properties_name = in.readString();
        num = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor: parent fields, four strings, then num as a double.
        super.writeToParcel(dest, flags);
        dest.writeString(sku_id);
        dest.writeString(shops_goods_id);
        dest.writeString(properties);
        dest.writeString(properties_name);
        dest.writeDouble(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IOStorageSkusBean> CREATOR = new Parcelable.Creator<IOStorageSkusBean>() {
        @Override
        public IOStorageSkusBean createFromParcel(Parcel in) {
            return new IOStorageSkusBean(in);
        }

        @Override
        public IOStorageSkusBean[] newArray(int size) {
            return new IOStorageSkusBean[size];
        }
    };

}
