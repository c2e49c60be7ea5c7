/*
 * Groups one order object and one shop object with two payment amounts and two owed values as a
 * serializable record. The accessors only read and write fields; none computes one amount from
 * another.
 */
package com.zalbenor.data.entity.dao;

import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.ShopBean;

import java.io.Serializable;

public class BalanceHistEntity implements Serializable {

    /**
     * The real payment is a double while the expected one is an int; nothing here converts between
     * them or compares them.
     */
    private double realPayAmount;

    private int shouldPayAmount;

    /**
     * Java serialization of an instance needs these two to be null or Serializable, or it throws
     * NotSerializableException.
     */
    private OrderEntity orderEntity;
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

    public int getShouldPayAmount() {
        return shouldPayAmount;
    }

    public void setShouldPayAmount(int shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    private String newOwe;

    public String getNewOwe() {
        return newOwe;
    }

    public void setNewOwe(String newOwe) {
        this.newOwe = newOwe;
    }

    public String getOldOwe() {
        return oldOwe;
    }

    public void setOldOwe(String oldOwe) {
        this.oldOwe = oldOwe;
    }

    private String oldOwe;

}
