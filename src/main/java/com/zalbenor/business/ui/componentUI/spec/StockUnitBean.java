/*
 * Holds one stock unit specification (ids, counts and names) so it can be passed between Android
 * components as a Parcelable or Serializable. Besides plain accessors, it derives a display label
 * and a multiplied quantity from its fields.
 */
package com.zalbenor.business.ui.componentUI.spec;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能：因为库存规格单位需要的字段较多，故写一个StockUnit的bean类实体，
 */
public class StockUnitBean implements Parcelable, Serializable {
    private int unit_id;//unit_id 单位ID
    private int unit_num;//unit_num 辅助单位数量
    private int unit_base_num;//unit_base_num 基本单位值
    
    private String unit_name;//unit_name 辅助单位名称
    private String unit_properties;//unit_properties 单位属性
    private int sub_unit_num;//sub_unit_num 子单位数量
    private String sub_unit_name;//  sub_unit_name 子单位名称

    private String[] sss;

    public StockUnitBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either order without
     * the other shifts every later value.
     */
    protected StockUnitBean(Parcel in) {
        unit_id = in.readInt();
        unit_num = in.readInt();
        unit_base_num = in.readInt();
        unit_name = in.readString();
        unit_properties = in.readString();
        sub_unit_num = in.readInt();
        sub_unit_name = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<StockUnitBean> CREATOR = new Creator<StockUnitBean>() {
        @Override
        public StockUnitBean createFromParcel(Parcel in) {
            return new StockUnitBean(in);
        }

        @Override
        public StockUnitBean[] newArray(int size) {
            return new StockUnitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unit_id);
        dest.writeInt(unit_num);
        dest.writeInt(unit_base_num);
        dest.writeString(unit_name);
        dest.writeString(unit_properties);
        dest.writeInt(sub_unit_num);
        dest.writeString(sub_unit_name);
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

    public String getUnit_properties() {
        return unit_properties;
    }

    public void setUnit_properties(String unit_properties) {
        this.unit_properties = unit_properties;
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

    public String[] getSss() {
        return sss;
    }

    public void setSss(String[] sss) {
        this.sss = sss;
    }

    /**
     * Builds the label shown for the unit. A positive sub-unit count with a non-empty sub-unit
     * name gives, for example, unit_name "box", sub_unit_num 12 and sub_unit_name "pcs" as
     * "box(12pcs)". Otherwise it gives only the unit name, which String.format renders as "null"
     * when unit_name is null.
     */
    public String getAfterUnit() {
        String unitName, subUnitName;
        unitName = unit_name;
        subUnitName = !TextUtils.isEmpty(sub_unit_name) ? sub_unit_name : "";
        if (sub_unit_num > 0 && !TextUtils.isEmpty(sub_unit_name)) {
            return String.format("%s(%s%s)", unitName, sub_unit_num, subUnitName);
        } else {
            return String.format("%s", unitName);
        }
    }

    /**
     * Treats a zero or negative unit_num as 1, so the unit always counts for at least one.
     */
    public int getAfterUnitNum() {
        return unit_num > 0 ? unit_num : 1;
    }

    /**
     * Multiplies the base value by the effective unit count. For example, unit_base_num 12 with
     * unit_num 0 gives 12 × 1 = 12.
     */
    public int getAfterTotalUnitNum() {
        return getUnit_base_num() * getAfterUnitNum();
    }
}
