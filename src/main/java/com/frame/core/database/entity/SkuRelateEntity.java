/*
 * A serializable record that links a SKU id with its color and size entries, their ids, a shop
 * goods id, a total quantity and prices. Its getters return a new empty SkuEntity in place of a
 * missing color or size.
 */
package com.frame.core.database.entity;

import java.io.Serializable;

public class SkuRelateEntity implements Serializable {
  private long sku_id;
  private SkuEntity color;
  private SkuEntity size;
  private int total_qty;
  private long shops_goods_id;
  private double price;
  private double avg_price;
  private long color_id;
  private long size_id;

  public SkuRelateEntity() {
  }

  /**
   * The boxed arguments are unboxed on assignment, so a null for any of them throws
   * NullPointerException. The int price is widened to double, and avg_price, color and size stay
   * unset.
   */
  public SkuRelateEntity(Long sku_id, Integer total_qty, int price, Integer color_id, Integer size_id, Integer shops_goods_id) {
    super();
    this.sku_id = sku_id;
    this.total_qty = total_qty;
    this.price = price;
    this.color_id = color_id;
    this.size_id = size_id;
    this.shops_goods_id = shops_goods_id;
  }

  public long getSku_id() {
    return sku_id;
  }

  public void setSku_id(long sku_id) {
    this.sku_id = sku_id;
  }

  public SkuEntity getColor() {
    // When color is unset, each call returns a different new SkuEntity, so changes made to it are
    // not stored here. getSize works the same way.
    return color == null ? new SkuEntity() : color;
  }

  public void setColor(SkuEntity color) {
    this.color = color;
  }

  public SkuEntity getSize() {
    return size == null ? new SkuEntity() : size;
  }

  public void setSize(SkuEntity size) {
    this.size = size;
  }

  public int getTotal_qty() {
    return total_qty;
  }

  /**
   * Takes an Integer that is unboxed into the int field, so passing null throws
   * NullPointerException.
   */
  public void setTotal_qty(Integer total_qty) {
    this.total_qty = total_qty;
  }

  public long getShops_goods_id() {
    return shops_goods_id;
  }

  public void setShops_goods_id(long shops_goods_id) {
    this.shops_goods_id = shops_goods_id;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public double getAvg_price() {
    return avg_price;
  }

  public void setAvg_price(double avg_price) {
    this.avg_price = avg_price;
  }

  public long getColor_id() {
    return color_id;
  }

  public void setColor_id(long color_id) {
    this.color_id = color_id;
  }

  public long getSize_id() {
    return size_id;
  }

  public void setSize_id(long size_id) {
    this.size_id = size_id;
  }

  /**
   * Adds color and size using their own toString. avg_price is left out.
   */
  @Override public String toString() {
    return "SkuRelateEntity{" +
        ", sku_id=" + sku_id +
        ", color_id=" + color_id +
        ", size_id=" + size_id +
        ", color=" + color +
        ", size=" + size +
        ", total_qty=" + total_qty +
        ", shops_goods_id=" + shops_goods_id +
        ", price='" + price +
        '}';
  }
}
