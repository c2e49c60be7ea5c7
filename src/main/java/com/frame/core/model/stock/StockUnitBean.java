/*
 * Describes one measurement unit of a stock item and how it converts to the base unit, and derives
 * display text and totals from those figures. It implements both Parcelable and Serializable. The
 * parcel holds its seven fields in a fixed order that writeToParcel and the Parcel constructor
 * share. The display methods work from the raw fields: getAfterUnit builds a label from the unit
 * and its conversion, and getAfterTotalUnitNum multiplies the base quantity by getAfterUnitNum.
 */
package com.frame.core.model.stock;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.AppHelper;

import java.io.Serializable;

/**
 * 库存的多计量单位单位
 */
public class StockUnitBean implements Parcelable,Serializable {
    private int unit_id;
    //以 当前单位 成立/单位下的货物综述
    private double unit_num;
    //以 基本单位 计算为基准的
    private double unit_base_num;
    //单位名称
    private String unit_name;
    //单位性质 0 正常单位 1 套单位 2 组合品
    private String unit_properties;
    //换算单位数量 可选值 以 基准单位的当前 单位数量，比例
    private double sub_unit_num;
    //换算单位名称 基准单位名称
    private String sub_unit_name;

    public StockUnitBean() {
    }

    /**
     * Reads the int, doubles and strings in exactly the order writeToParcel writes them. Changing
     * one side without the other corrupts every later field.
     */
    protected StockUnitBean(Parcel in) {
        unit_id = in.readInt();
        unit_num = in.readDouble();
        unit_base_num = in.readDouble();
        unit_name = in.readString();
        unit_properties = in.readString();
        sub_unit_num = in.readDouble();
        sub_unit_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unit_id);
        dest.writeDouble(unit_num);
        dest.writeDouble(unit_base_num);
        dest.writeString(unit_name);
        dest.writeString(unit_properties);
        dest.writeDouble(sub_unit_num);
        dest.writeString(sub_unit_name);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getUnit_properties() {
        return unit_properties;
    }

    public void setUnit_properties(String unit_properties) {
        this.unit_properties = unit_properties;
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



//------------ 以下为前台转换显示接口 ----------------------------------------------------------------------------------

    //前台显示单位
    public String getAfterUnit(){
        // Example: unit_name box, sub_unit_num 12 and sub_unit_name pcs give box(12pcs), with 12
        // rendered by AppHelper.formatQty. A zero or negative sub_unit_num, or an empty
        // sub_unit_name, leaves just the unit name.
        String unit = unit_name;
        if ( sub_unit_num > 0 && !TextUtils.isEmpty(sub_unit_name)){
            unit = String.format("%s(%s%s)",
                    unit_name,
                    AppHelper.formatQty(sub_unit_num),sub_unit_name );
        }
        // Formatting with %s turns a null unit_name into the text null instead of returning a null
        // reference.
        return String.format("%s",unit );
    }

    //换算单位数量
    public double getAfterUnitNum(){
        // Falls back to 1 when unit_num is zero or negative, so products built on this value are
        // never zeroed or negated by it.
        return unit_num > 0 ? unit_num : 1;
    }
    //换算后的总基础计算的单位是多少
    public double getAfterTotalUnitNum(){
        // Example: unit_base_num 6 with unit_num 2 gives 12. With unit_num 0, the fallback to 1
        // gives 6.
        return getUnit_base_num() * getAfterUnitNum();
    }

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
}
