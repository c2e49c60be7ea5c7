/*
 * Holds one attribute value or unit choice of a goods item, with its selection flag and unit
 * counts, and builds a display label from them in getAfterUnit. It can be passed as a Parcel or
 * serialized. The Parcel constructor and writeToParcel use the same fixed field order, so a new
 * field must be added at the same position in both, or every later field is read misaligned.
 */
package com.zalbenor.business.basic.model.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;

public class AttrValueBean implements Parcelable,Serializable {
    private int id;
    private int goods_id;
    /**
     * Selection state is written into the parcel too, so a value marked selected stays selected
     * after being passed to another component.
     */
    private  boolean isSelected;
    private int type;
    private int unit_id;
    private int unit_num;
    private int unit_base_num;
    private String unit_name;
    private int sub_unit_num;
    private String sub_unit_name;
    private int attr_type_id;
    private String attr_value;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getUnit_num() {
        return unit_num;
    }

    public void setUnit_num(int unit_num) {
        this.unit_num = unit_num;
    }

    public int getUnit_base_num() {
        return unit_base_num;
    }

    public void setUnit_base_num(int unit_base_num) {
        this.unit_base_num = unit_base_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getSub_unit_num() {
        return sub_unit_num;
    }

    public void setSub_unit_num(int sub_unit_num) {
        this.sub_unit_num = sub_unit_num;
    }

    public String getSub_unit_name() {
        return sub_unit_name;
    }

    public void setSub_unit_name(String sub_unit_name) {
        this.sub_unit_name = sub_unit_name;
    }

    public int getAttr_type_id() {
        return attr_type_id;
    }

    public void setAttr_type_id(int attr_type_id) {
        this.attr_type_id = attr_type_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    /**
     * The label starts from unit_name, or from attr_value when StringUtils reports unit_name
     * empty; a sub-unit suffix is appended only when sub_unit_num is positive and sub_unit_name is
     * non-null and non-empty. Example: unit_name "box", sub_unit_num 12, sub_unit_name "pcs" gives
     * "box(12pcs)". With sub_unit_num 0, or an empty sub_unit_name, the same item gives just
     * "box".
     */
    public String getAfterUnit() {
        String unit = StringUtils.isEmpty(this.unit_name) ? attr_value : this.unit_name;
        // Both conditions are needed: a positive count without a name, or a name with a count of
        // zero or less, falls through to the bare unit.
        if (sub_unit_num > 0 && !TextUtils.isEmpty(sub_unit_name)) {
            return String.format("%s(%s%s)",unit,sub_unit_num,sub_unit_name);
        } else {
            return String.format("%s",unit);
        }
    }

    protected AttrValueBean(Parcel in) {
        id = in.readInt();
        goods_id = in.readInt();
        // The boolean travels as a single byte written at the matching step of writeToParcel; any
        // nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
        type = in.readInt();
        unit_id = in.readInt();
        unit_num = in.readInt();
        unit_base_num = in.readInt();
        unit_name = in.readString();
        sub_unit_num = in.readInt();
        sub_unit_name = in.readString();
        attr_type_id = in.readInt();
        attr_value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_id);
        // Parcel has no direct boolean write here, so true becomes 1 and false 0, decoded by the
        // != 0 test in the constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(unit_id);
        dest.writeInt(unit_num);
        dest.writeInt(unit_base_num);
        dest.writeString(unit_name);
        dest.writeInt(sub_unit_num);
        dest.writeString(sub_unit_name);
        dest.writeInt(attr_type_id);
        dest.writeString(attr_value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With only the protected Parcel constructor declared, callers outside the package and
     * subclasses rebuild instances through this creator.
     */
    public static final Creator<AttrValueBean> CREATOR = new Creator<AttrValueBean>() {
        @Override
        public AttrValueBean createFromParcel(Parcel in) {
            return new AttrValueBean(in);
        }

        @Override
        public AttrValueBean[] newArray(int size) {
            return new AttrValueBean[size];
        }
    };
}
