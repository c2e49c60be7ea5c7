/*
 * Mutable row model for one size of an allocation item, holding its goods, color and sku ids, its
 * display strings and its quantity, plus view state that AllocationGoodsAdapter reads and writes
 * while binding. Int fields start at 0, so a new model is in the EDIT state and shows both its
 * item no and color until the adapter sets its hide flags.
 */
package com.zalbenor.business.ui.allotUI.create;

public class AllocationModel {
    /**
     * NOEDIT and EDIT are the values of numberState; HIDE and SHOW are the values of hideTypeNo
     * and hideTypeColor.
     */
    public static final int NOEDIT = 1;
    public static final int EDIT = 0;
    public static final int HIDE = 1;
    public static final int SHOW = 0;
    //0数量编辑 1数量保存
    private int numberState;
    /**
     * 隐藏是否显示货号和颜色
     */
    private int hideTypeNo;
    /**
     * Set by the adapter while it binds the previous row: 1 when both item no and color match that
     * row, 0 otherwise and always 0 on the first row.
     */
    private int hideTypeColor;
    public String itemNo;
    public String color;
    public String size;
    public long sku_id;
    private long goods_id;
    private long number;
    /**
     * When true, the adapter collapses the row's content while keeping the model in the list.
     */
    private boolean isCheck;
    private long color_id;
    /**
     * Position the row had when it entered edit mode, set by the adapter at that moment.
     */
    private int index;
    private String hideColor, hideSize;
    /**
     * Changed together with number by the adapter's batch quantity methods; reduceBatchNumber
     * floors it at 0.
     */
    private long hideNumber;

    public AllocationModel() {

    }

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
     * Only identity, display and quantity fields are printed; the view state fields are left out.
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
