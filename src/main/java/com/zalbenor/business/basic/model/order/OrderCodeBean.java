/*
 * Holds one barcode line of an order as plain data. It carries the order and third-party ids, the
 * item number, colour and size at three levels (top, middle and third), a count before and after
 * update, a print marker and a local selection flag. No method does more than read or write a
 * single field, so nothing here keeps the fields consistent with one another. It is Serializable,
 * so it can be passed whole in an Intent or Bundle extra.
 */
package com.zalbenor.business.basic.model.order;

import java.io.Serializable;

public class OrderCodeBean implements Serializable {

    /**
     * 条形码id
     */
    private int id;

    /**
     * merge_order_id
     */
    private int merge_order_id;

    /**
     * order_id
     */
    private int order_id;

    /**
     * third_order_detail_id
     */
    private int third_order_detail_id;

    /**
     * third_sku_id
     */
    private int third_sku_id;

    /**
     * 货号
     */
    private String item_no;

    /**
     * 货品名称
     */
    private String short_title;

    /**
     * 颜色
     */
    private String color;

    /**
     * 尺码
     */
    private String size;

    /**
     * 数量
     */
    private int num;

    /**
     * 是否打印
     */
    private int is_print;
    /**
     * code
     */
    private String code;

    /**
     * 更新后的num
     */
    private int update_after_num;

    /**
     * 子商品货号
     */
    private String third_item_no;

    /**
     * 子商品颜色
     */
    private String third_color;

    /**
     * 子商品尺码
     */
    private String third_size;

    /**
     * The middle-level item number, colour and size sit beside the top-level and third_ values.
     * The class never derives one level from another, so callers must fill each one themselves.
     */
    private String middle_item_no;

    private String middle_color;

    private String middle_size;

    /**
     * A local checkbox state rather than order data. It is not transient, so Java serialization
     * copies it along with everything else.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerge_order_id() {
        return merge_order_id;
    }

    public void setMerge_order_id(int merge_order_id) {
        this.merge_order_id = merge_order_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Stored as an int, not a boolean. The setter accepts any value, so the meaning of each number
     * rests with the caller.
     */
    public int getIs_print() {
        return is_print;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    /**
     * Setting num leaves update_after_num untouched, and the reverse is also true. The two counts
     * change only through their own setters.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getThird_order_detail_id() {
        return third_order_detail_id;
    }

    public void setThird_order_detail_id(int third_order_detail_id) {
        this.third_order_detail_id = third_order_detail_id;
    }

    public int getThird_sku_id() {
        return third_sku_id;
    }

    public void setThird_sku_id(int third_sku_id) {
        this.third_sku_id = third_sku_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThird_item_no() {
        return third_item_no;
    }

    public void setThird_item_no(String third_item_no) {
        this.third_item_no = third_item_no;
    }

    public String getThird_color() {
        return third_color;
    }

    public void setThird_color(String third_color) {
        this.third_color = third_color;
    }

    public String getThird_size() {
        return third_size;
    }

    public void setThird_size(String third_size) {
        this.third_size = third_size;
    }

    public String getMiddle_item_no() {
        return middle_item_no;
    }

    public void setMiddle_item_no(String middle_item_no) {
        this.middle_item_no = middle_item_no;
    }

    public String getMiddle_color() {
        return middle_color;
    }

    public void setMiddle_color(String middle_color) {
        this.middle_color = middle_color;
    }

    public String getMiddle_size() {
        return middle_size;
    }

    public void setMiddle_size(String middle_size) {
        this.middle_size = middle_size;
    }

    public int getUpdate_after_num() {
        return update_after_num;
    }

    public void setUpdate_after_num(int update_after_num) {
        this.update_after_num = update_after_num;
    }

    /**
     * The accessors are named isCheck and setCheck rather than following the underscore style of
     * the other fields, so code that looks them up by name must use these forms.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
