/*
 * Holds one balance snapshot: the optional order, the shop, and the paid amount plus the arrears
 * before and after, all kept as strings. BalanceHistDaoImpl serialises the whole object to JSON
 * with Gson into one column and decodes it again on read. Changing these fields therefore affects
 * how rows already stored are decoded.
 */
package com.zalbenor.business.basic.db.entity;

import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;

public class BalanceHistEntity implements Serializable {

    /**
     * May be null. addBalanceHist then uses the current time and a placeholder customer instead of
     * the order's data.
     */
    private OrderEntity orderEntity;
    private String realPayAmount;
    private String preArrears;
    private String newArrears;
    /**
     * Must be set before storing, because its id becomes the row's shop column.
     */
    private ShopBean shop;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public OrderEntity getOrderEntity() {
        return orderEntity;
    }

    public void setOrderEntity(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    public String getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(String realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public String getNewArrears() {
        return newArrears;
    }

    public void setNewArrears(String newArrears) {
        this.newArrears = newArrears;
    }

    public String getPreArrears() {
        return preArrears;
    }

    public void setPreArrears(String preArrears) {
        this.preArrears = preArrears;
    }
}
