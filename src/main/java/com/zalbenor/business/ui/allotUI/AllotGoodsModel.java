/*
 * Holds one goods row of an allocation: item number, color, size, quantity, ids, a check flag, a
 * total, hidden copies of the display values and two int state fields. All of these are exposed
 * through getters and setters. The detail screen fills only item number, color, size and number.
 * It leaves item number and color empty on rows that continue a group, so the adapter shows those
 * cells blank.
 */
package com.zalbenor.business.ui.allotUI;

public class AllotGoodsModel {
    /**
     * Two pairs of int flag values, 1 and 0. The int state fields below are plain ints, so nothing
     * in this class limits them to these values.
     */
    public static final int NOEDIT = 0x1;
    public static final int EDIT = 0x0;

    public static final int HIDE = 0x1;
    public static final int SHOW = 0x0;

    /**
     * These display fields are public as well as reachable through accessors, and both paths read
     * the same field.
     */
    public String itemNo;
    public String color;
    public String size;
    public long sku_id;
    private long number;
    private long goods_id;//商品id
    private long color_id;//颜色id
    private boolean isCheck;//是否选中
    private long totalNum;

    /**
     * The hide fields, numberState and index are only stored. Nothing in this class derives them
     * from the display fields.
     */
    private int hideTypeNo;
    private int hideTypeColor;
    private long hideNumber;
    private String hideSize;
    private String hideColor;

    private int numberState;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNumberState() {
        return numberState;
    }

    public void setNumberState(int numberState) {
        this.numberState = numberState;
    }

    public String getHideColor() {
        return hideColor;
    }

    public void setHideColor(String hideColor) {
        this.hideColor = hideColor;
    }

    public String getHideSize() {
        return hideSize;
    }

    public void setHideSize(String hideSize) {
        this.hideSize = hideSize;
    }

    public long getHideNumber() {
        return hideNumber;
    }

    public void setHideNumber(long hideNumber) {
        this.hideNumber = hideNumber;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getColor_id() {
        return color_id;
    }

    public void setColor_id(long color_id) {
        this.color_id = color_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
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

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public int getHideTypeNo() {
        return hideTypeNo;
    }

    public void setHideTypeNo(int hideTypeNo) {
        this.hideTypeNo = hideTypeNo;
    }

    public int getHideTypeColor() {
        return hideTypeColor;
    }

    public void setHideTypeColor(int hideTypeColor) {
        this.hideTypeColor = hideTypeColor;
    }

    /**
     * Prints only the identity and quantity fields under the label AllocationModel, leaving out
     * the check, total, hide, state and index fields.
     */
    @Override
    public String toString() {
        return "AllocationModel{" +
                "itemNo='" + itemNo + '\'' +
                ", color='" + color + '\'' +
                ", size='" + size + '\'' +
                ", sku_id=" + sku_id +
                ", number=" + number +
                ", goods_id=" + goods_id +
                ", color_id=" + color_id +
                '}';
    }
}
