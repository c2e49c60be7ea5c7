/*
 * Groups a shop, a sell order, a refund order, two payment records, two int amounts, old and new
 * owed values as text, and a warehouse name in one serializable object. Every field is public and
 * also has a plain getter and setter over the same storage, so a write through either path is seen
 * by both. Nothing here is computed or checked, so whoever fills the bean supplies each value.
 */
package com.frame.core.model.ym;

import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;

/**
 * Java serialization writes every field of an instance, since none is transient. Each non-null
 * order, payment or shop object it refers to must itself be serializable, or writing fails with
 * NotSerializableException.
 */
public class YMBalancePrinterBean implements Serializable {

    public ShopBean shop;

    public OrderEntity sellOrder;

    public OrderEntity refundOrder;

    public OrderPayBean payOrder;

    public OrderPayBean rePayOrder;

    /**
     * The two amounts are ints and default to 0, while oldOwe and newOwe are Strings and default
     * to null. A bean that was never filled therefore reports shouldPayAmount as 0 but oldOwe as
     * null.
     */
    public int shouldPayAmount;

    public int realPayAmount;

    public String oldOwe;

    public String newOwe;

    public String warehouseName;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public OrderEntity getSellOrder() {
        return sellOrder;
    }

    public void setSellOrder(OrderEntity sellOrder) {
        this.sellOrder = sellOrder;
    }

    public OrderEntity getRefundOrder() {
        return refundOrder;
    }

    public void setRefundOrder(OrderEntity refundOrder) {
        this.refundOrder = refundOrder;
    }

    public OrderPayBean getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(OrderPayBean payOrder) {
        this.payOrder = payOrder;
    }

    public OrderPayBean getRePayOrder() {
        return rePayOrder;
    }

    public void setRePayOrder(OrderPayBean rePayOrder) {
        this.rePayOrder = rePayOrder;
    }

    public String getOldOwe() {
        return oldOwe;
    }

    public void setOldOwe(String oldOwe) {
        this.oldOwe = oldOwe;
    }

    public String getNewOwe() {
        return newOwe;
    }

    public void setNewOwe(String newOwe) {
        this.newOwe = newOwe;
    }

    public int getShouldPayAmount() {
        return shouldPayAmount;
    }

    public void setShouldPayAmount(int shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
    }

    public int getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(int realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

}
