/*
 * Holds one discount row for writing: the price for a sku, shop and customer, with the update time
 * as text. It has only setters, so each value is set one at a time.
 */
package com.frame.core.database.entity;

public class DiscountDaoBean {
    private int shopId;
    private int customerId;
    private long skuId;
    private int price;
    private String updateTime;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
