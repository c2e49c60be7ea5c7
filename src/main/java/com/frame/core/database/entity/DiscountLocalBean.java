/*
 * Serializable record of one locally stored discounted goods entry, holding shop, shop-goods,
 * customer and SKU ids, three prices and an update time. Every accessor stores or returns its
 * value unchanged.
 */
package com.frame.core.database.entity;

import java.io.Serializable;

/**
 * 本地保存的折扣商品信息
 */
public class DiscountLocalBean implements Serializable {
    private int shopId;
    private long shopsGoodsId;
    private int customerId;
    private long skuId;
    /**
     * Prices are binary doubles, so values such as 0.1 are approximate and sums can carry small
     * rounding differences.
     */
    private double price;
    private double favPrice;
    private double vipPrice;
    private String updateTime;


    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public long getShopsGoodsId() {
        return shopsGoodsId;
    }

    public void setShopsGoodsId(long shopsGoodsId) {
        this.shopsGoodsId = shopsGoodsId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(double favPrice) {
        this.favPrice = favPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * The update time is read through getUpdate_time but written through setUpdateTime, so callers
     * must use both names as they stand.
     */
    public String getUpdate_time() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
