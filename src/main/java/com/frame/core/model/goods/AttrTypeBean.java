/*
 * Groups the attribute values of one goods attribute type under an id, a goods id and a type name,
 * and can be passed on either as a Parcelable or through Java serialization. The Parcel
 * constructor and writeToParcel handle the four fields in the same order. The value list travels
 * through AttrValueBean's own parcel code, so both classes must keep their parcel layouts in step.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性Type
 */
public class AttrTypeBean implements Parcelable, Serializable {
    private int id;
    private int goods_id;
    private String type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<AttrValueBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrValueBean> attr) {
        this.attr = attr;
    }

    private List<AttrValueBean> attr;


    protected AttrTypeBean(Parcel in) {
        id = in.readInt();
        goods_id = in.readInt();
        type_name = in.readString();
        // createTypedArrayList returns null when writeToParcel wrote a null list, so attr can be
        // null after unparcelling as well as before.
        attr = in.createTypedArrayList(AttrValueBean.CREATOR);
    }

    public static final Creator<AttrTypeBean> CREATOR = new Creator<AttrTypeBean>() {
        @Override
        public AttrTypeBean createFromParcel(Parcel in) {
            return new AttrTypeBean(in);
        }

        @Override
        public AttrTypeBean[] newArray(int size) {
            return new AttrTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_id);
        dest.writeString(type_name);
        // Each value is written by AttrValueBean.writeToParcel, matching the CREATOR used when
        // reading back.
        dest.writeTypedList(attr);
    }
}
