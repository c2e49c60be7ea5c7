/*
 * Holds one goods spec entry and carries it between Android components either as a Parcelable or
 * by Java serialization. Parcel copies go through writeToParcel and the Parcel constructor, which
 * must keep the same field order, and CREATOR is the entry point the platform uses to rebuild
 * them.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An entry in GoodsBean's colors and sizes lists.
 */
public class GoodsSpecBean implements Parcelable, Serializable {
    private Long goods_attr_id;
    private String name;
    private Integer sort;
    private String attr_type;
    /**
     * Primitive, unlike the boxed ids, so it reads as 0 rather than null until set.
     */
    private long shops_goods_id;
    private String item_no;
    public Long getGoods_attr_id() {
        return goods_attr_id;
    }

    public void setGoods_attr_id(Long goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getAttr_type() {
        return attr_type;
    }

    public void setAttr_type(String attr_type) {
        this.attr_type = attr_type;
    }

    public long getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(long shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }


    /**
     * Leaves every field null except shops_goods_id, which starts at 0.
     */
    public GoodsSpecBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds because only longs, ints
        // and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // goods_attr_id and sort are boxed but written as primitives, so both must be set before
        // parceling. When read back, they are never null.
        dest.writeLong(this.goods_attr_id);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeString(this.attr_type);
        dest.writeLong(this.shops_goods_id);
        dest.writeString(this.item_no);
    }

    /**
     * This reads in exactly the order writeToParcel writes.
     */
    protected GoodsSpecBean(Parcel in) {
        // The long read here is autoboxed into the Long field, and sort below is boxed the same
        // way.
        this.goods_attr_id = in.readLong();
        this.name = in.readString();
        this.sort = in.readInt();
        this.attr_type = in.readString();
        this.shops_goods_id = in.readLong();
        this.item_no = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR, so renaming it breaks unparceling.
     */
    public static final Creator<GoodsSpecBean> CREATOR = new Creator<GoodsSpecBean>() {
        @Override
        public GoodsSpecBean createFromParcel(Parcel source) {
            return new GoodsSpecBean(source);
        }

        @Override
        public GoodsSpecBean[] newArray(int size) {
            // The returned array holds only nulls; the platform fills it with createFromParcel.
            return new GoodsSpecBean[size];
        }
    };
}
