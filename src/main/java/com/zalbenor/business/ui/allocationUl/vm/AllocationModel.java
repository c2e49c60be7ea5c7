/*
 * Holds one goods row of an allocation: item number, color, size, SKU, goods and color ids and a
 * quantity. It also carries an edit state, an index, alternate hide values and a check flag. It
 * has no logic beyond getters, setters and toString, so any rules about these fields live in the
 * code that fills them.
 */
package com.zalbenor.business.ui.allocationUl.vm;

public class AllocationModel {
    /**
     * itemNo, color, size and sku_id are public but also have accessors, so both routes read and
     * write the same field.
     */
    public String itemNo;//货号
    public String color;//颜色
    public String size;    //码
    public long sku_id;
    private long number;
    private long goods_id;
    private long color_id;
    /**
     * EDIT and NOEDIT are the two values declared next to numberState. Its setter accepts any int,
     * and the field's default of 0 equals EDIT.
     */
    public static final int EDIT = 0;
    public static final int NOEDIT = 1;
    private int numberState;
    private int index;


    /**
     * SHOW equals 0, which is also the default of the int fields hideTypeNo and hideTypeColor.
     */
    public static final int SHOW = 0;
    public static final int HIDE = 1;
    private String hideColor;
    private String hideSize;
    private int hideTypeNo;
    private int hideTypeColor;
    private long hideNumber;
    /**
     * Selection flag, false until it is set.
     */
    private boolean isCheck;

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
     * Prints only the goods identity and the quantity, leaving out index, numberState, the hide
     * fields and the check flag. For example, a row prints as AllocationModel{itemNo='A1',
     * color='Red', size='M', sku_id=5, number=2, goods_id=3, color_id=4}.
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
