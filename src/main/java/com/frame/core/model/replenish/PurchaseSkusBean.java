/*
 * One SKU line of a purchase order: price, quantity, a code list with its is_code flag, and a main
 * and a sub unit with their counts and names. It is Serializable so it can travel inside
 * PurchaseMergeDetailsBean.
 */
package com.frame.core.model.replenish;

import com.frame.core.model.goods.CodeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 采购单的一个 sku: properties_name is "颜色id:尺码id:颜色:尺码"
 */
public class PurchaseSkusBean implements Serializable {
    private long sku_id;
    /**
     * Per the class comment, splitting on ':' gives four parts. For example "3:12:红:M" gives color
     * id 3, size id 12, color 红 and size M. No parsing happens in this class.
     */
    private String properties_name;
    private double price;
    private double quantity;
    private int is_code;
    private List<CodeBean> code;
    private int unit_id;
    private double unit_num;
    private double unit_base_num;
    private String unit_name;
    private double sub_unit_num;
    private String sub_unit_name;

    public long getSku_id() {
        return sku_id;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getIs_code() {
        return is_code;
    }

    public List<CodeBean> getCode() {
        return code;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public double getUnit_num() {
        return unit_num;
    }

    public double getUnit_base_num() {
        return unit_base_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public double getSub_unit_num() {
        return sub_unit_num;
    }

    public String getSub_unit_name() {
        return sub_unit_name;
    }
}
