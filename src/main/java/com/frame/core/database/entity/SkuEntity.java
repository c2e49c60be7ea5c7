/*
 * Carries one sku row: ids, name, price figures, stock and two selection flags. It is
 * Serializable, so it can be placed in an Intent or Bundle as a whole.
 */
package com.frame.core.database.entity;

import java.io.Serializable;

public class SkuEntity implements Serializable {
    private long _id;
    private String name;
    private int type;
    /**
     * Selection flag; it starts false and changes only through setCheck.
     */
    private boolean check;
    private int gid;
    /**
     * sku_id is separate from the row id _id, which the two-argument constructor sets together
     * with the name.
     */
    private long sku_id;
    /**
     * cid, sid and item_no have setters but no getters here, so this class only stores them.
     */
    private long cid;
    private int price;
    private long sid;
    private int sumStock;
    private double sumMark;
    /**
     * The price and the average price are whole numbers, while sumMark is a double.
     */
    private int avg_price;
    private String item_no;
    private boolean autoSelect;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getSumStock() {
        return sumStock;
    }

    public void setSumStock(int sumStock) {
        this.sumStock = sumStock;
    }

    public double getSumMark() {
        return sumMark;
    }

    public void setSumMark(double sumMark) {
        this.sumMark = sumMark;
    }

    public int getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(int avg_price) {
        this.avg_price = avg_price;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Leaves every field at its default of zero, false or null.
     */
    public SkuEntity() {
    }

    public SkuEntity(long _id, String name) {
        this._id = _id;
        this.name = name;
    }
}
