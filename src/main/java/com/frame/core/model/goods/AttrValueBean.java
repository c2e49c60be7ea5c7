/*
 * Describes one value of a goods attribute, with its unit and optional sub-unit, a selection flag
 * and links to the goods and the attribute type; getAfterUnit turns these into a display label. It
 * is Parcelable and Serializable. Its Parcel constructor and writeToParcel must keep the same
 * field order and types, since AttrTypeBean parcels its list of values through this class's
 * CREATOR.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;

/**
 * 属性值
 */
public class AttrValueBean implements Parcelable, Serializable {

    /**
     * id : 1
     * goods_id : 1
     * isSelected : true
     * type : 0
     * unit_id : 1
     * unit_num : 1.0
     * unit_base_num : 1.0
     * unit_name : 公斤
     * sub_unit_num : 1000.00
     * sub_unit_name : 克
     * attr_type_id : 2
     * attr_value : 白色
     */

    private int id;
    private int goods_id;
    /**
     * Kept in the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isSelected;
    private int type;
    private int unit_id;
    private double unit_num;
    private double unit_base_num;
    private String unit_name;
    /**
     * getAfterUnit shows the sub-unit only when this is above zero and sub_unit_name is non-empty.
     */
    private double sub_unit_num;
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

    public double getUnit_num() {
        return unit_num;
    }

    public void setUnit_num(double unit_num) {
        this.unit_num = unit_num;
    }

    public double getUnit_base_num() {
        return unit_base_num;
    }

    public void setUnit_base_num(double unit_base_num) {
        this.unit_base_num = unit_base_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public double getSub_unit_num() {
        return sub_unit_num;
    }

    public void setSub_unit_num(double sub_unit_num) {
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
     * Builds the label from unit_name, or from attr_value when StringUtils.isEmpty reports
     * unit_name empty, then appends the sub-unit in brackets when both sub-unit conditions hold.
     * With unit_name 公斤, sub_unit_num 1000.0 and sub_unit_name 克, the result is 公斤 followed by
     * brackets holding the AppHelper.formatQty text for 1000.0 and 克. With sub_unit_num 0 it is
     * just 公斤.
     */
    public String getAfterUnit() {
        String goodsUnitName = !StringUtils.isEmpty(unit_name) ? unit_name : attr_value;
        if (sub_unit_num > 0 && !TextUtils.isEmpty(sub_unit_name)) {
            return String.format("%s(%s%s)", goodsUnitName, AppHelper.formatQty(sub_unit_num), sub_unit_name);
        }
        return String.format("%s", goodsUnitName);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The three doubles and the byte
     * flag must keep their types, or every later field is read from the wrong position.
     */
    protected AttrValueBean(Parcel in) {
        id = in.readInt();
        goods_id = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isSelected = in.readByte() != 0;
        type = in.readInt();
        unit_id = in.readInt();
        unit_num = in.readDouble();
        unit_base_num = in.readDouble();
        unit_name = in.readString();
        sub_unit_num = in.readDouble();
        sub_unit_name = in.readString();
        attr_type_id = in.readInt();
        attr_value = in.readString();
    }

    /**
     * Used by Android and by AttrTypeBean's createTypedArrayList to rebuild values, so it must
     * stay public, static and named CREATOR.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_id);
        // The boolean goes in as one byte because it is read back with readByte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(unit_id);
        dest.writeDouble(unit_num);
        dest.writeDouble(unit_base_num);
        dest.writeString(unit_name);
        dest.writeDouble(sub_unit_num);
        dest.writeString(sub_unit_name);
        dest.writeInt(attr_type_id);
        dest.writeString(attr_value);
    }
}
