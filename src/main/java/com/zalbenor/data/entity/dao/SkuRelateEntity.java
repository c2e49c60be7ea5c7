/*
 * Holds one SKU with its color and size both as SkuEntity objects and as numeric ids, plus a total
 * quantity, a price and a goods id. Boxed constructor and setter arguments are unboxed into
 * primitive fields, so a null argument throws NullPointerException.
 */
package com.zalbenor.data.entity.dao;

import java.io.Serializable;

public class SkuRelateEntity implements Serializable {

    private long sku_id;

    /**
     * The color and size objects are held apart from color_id and size_id; setting one does not
     * update the other.
     */
    private SkuEntity color;

    private SkuEntity size;

    private long color_id;
    private long size_id;

    private int total_qty;
    private long shops_goods_id;
    private int price;


    public SkuRelateEntity() {
    }

    /**
     * Integer ids widen to the long fields, so a color_id of 5 is stored as 5L. A null for any
     * boxed argument throws NullPointerException on unboxing.
     */
    public SkuRelateEntity(Long sku_id, Integer color_id, Integer size_id, Integer total_qty, int price, Integer shops_goods_id) {
        this.sku_id = sku_id;
        this.color_id = color_id;
        this.size_id = size_id;
        this.total_qty = total_qty;
        this.price = price;
        this.shops_goods_id = shops_goods_id;

    }

    /**
     * Leaves color_id, size_id and shops_goods_id at 0, and color and size at null.
     */
    public SkuRelateEntity(Long sku_id, Integer total_qty, int price) {
        this.sku_id = sku_id;
        this.total_qty = total_qty;
        this.price = price;
    }


    /**
     * Boxes the primitive field, so the result is never null; before setSku_id is called it is 0.
     */
    public Long getSku_id() {
        return sku_id;
    }

    public void setSku_id(Long sku_id) {
        this.sku_id = sku_id;
    }

    public SkuEntity getColor() {
        return color;
    }

    public void setColor(SkuEntity color) {
        this.color = color;
    }


    public SkuEntity getSize() {
        return size;
    }

    public void setSize(SkuEntity size) {
        this.size = size;
    }


    public int getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(Integer total_qty) {
        this.total_qty = total_qty;
    }

    public long getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(long shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getColor_id() {
        return color_id;
    }

    public void setColor_id(Long color_id) {
        this.color_id = color_id;
    }

    public long getSize_id() {
        return size_id;
    }

    public void setSize_id(Long size_id) {
        this.size_id = size_id;
    }

    @Override
    public String toString() {
        // Prints the ids, both SkuEntity objects through their own toString, then the quantity,
        // goods id and price; a null color or size prints as null.
        return "SkuRelateEntity{" +
                ", sku_id=" + sku_id +
                ", color_id=" + color_id +
                ", size_id=" + size_id +
                ", col=" + color +
                ", size=" + size +
                ", total_qty=" + total_qty +
                ", shops_goods_id=" + shops_goods_id +
                ", price='" + price +
                '}';
    }
}
