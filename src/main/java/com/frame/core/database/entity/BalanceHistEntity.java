/*
 * Serializable holder for one balance history entry: a sell order and a refund order, a payment
 * and a repayment record, the shop, and three amount texts. It only stores and returns references,
 * with no checks, derived values or links between fields.
 */
package com.frame.core.database.entity;

import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs every non-null OrderEntity, OrderPayBean and
 * ShopBean it holds to be Serializable, or writing fails with NotSerializableException.
 */
public class BalanceHistEntity implements Serializable {

    //赊销订单
    private OrderEntity sellOrder;
    //退货订单
    private OrderEntity refundOrder;
    //付款单
    private OrderPayBean payOrder;
    //赊销还款记录
    private OrderPayBean rePayOrder;
    //店铺信息
    private ShopBean shop;
    //此单实付
    private String realPayAmount;
    //期初欠款
    private String preArrears;
    //期末欠款
    private String newArrears;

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

    /**
     * 返回此单实付
     */
    public String getRealPayAmount() {
        return realPayAmount;
    }

    /**
     * Amounts are kept as strings exactly as given, so callers parse and format them; null or
     * non-numeric text is stored unchanged.
     */
    public void setRealPayAmount(String realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    /**
     * 期末欠款
     */
    public String getNewArrears() {
        return newArrears;
    }

    public void setNewArrears(String newArrears) {
        this.newArrears = newArrears;
    }

    /**
     * 期初欠款
     */
    public String getPreArrears() {
        return preArrears;
    }

    public void setPreArrears(String preArrears) {
        this.preArrears = preArrears;
    }
}
