/*
 * Holds one color or size value with its attribute id, and is Parcelable so it can be put into an
 * Android Intent or Bundle.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品颜色或尺码
 */
public class EditAttrBean implements Parcelable {
    private String goods_attr_id;
    private String name;

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, goods_attr_id then name, must match the read order in
        // EditAttrBean(Parcel), or the two values are swapped.
        dest.writeString(this.goods_attr_id);
        dest.writeString(this.name);
    }

    public EditAttrBean() {
    }

    protected EditAttrBean(Parcel in) {
        this.goods_attr_id = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this field by name to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<EditAttrBean> CREATOR = new Creator<EditAttrBean>() {
        @Override
        public EditAttrBean createFromParcel(Parcel source) {
            return new EditAttrBean(source);
        }

        @Override
        public EditAttrBean[] newArray(int size) {
            return new EditAttrBean[size];
        }
    };
}
