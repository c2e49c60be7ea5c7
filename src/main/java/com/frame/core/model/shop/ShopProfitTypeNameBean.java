/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a parcelled instance comes back as a new empty object.
 */
package com.frame.core.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺利润计算方式
 */
public class ShopProfitTypeNameBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added must be written here and read back in the same order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ShopProfitTypeNameBean() {
    }

    protected ShopProfitTypeNameBean(Parcel in) {
    }

    public static final Creator<ShopProfitTypeNameBean> CREATOR = new Creator<ShopProfitTypeNameBean>() {
        @Override
        public ShopProfitTypeNameBean createFromParcel(Parcel source) {
            return new ShopProfitTypeNameBean(source);
        }

        @Override
        public ShopProfitTypeNameBean[] newArray(int size) {
            return new ShopProfitTypeNameBean[size];
        }
    };
}
