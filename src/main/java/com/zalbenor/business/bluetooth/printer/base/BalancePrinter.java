/*
 * Abstract base for balance printers: callers set the shop, the sell, refund, payment and
 * repayment orders and the balance figures through chained setters, and print(callback) then
 * passes the template of the MachineBean given at construction to the subclass's two-argument
 * print. The fields are protected so the subclass reads them while printing, so every setter it
 * needs must run before print. Orders that are never set stay null, and int amounts that are never
 * set stay 0.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.ShopBean;

/**
 * 功能：打印基类
 */

public abstract class BalancePrinter implements IPrinter{

    protected ShopBean shop;

    protected OrderEntity sellOrder;//销货单

    protected OrderEntity refundOrder;//退货单

    protected OrderEntity payOrder;//付款单

    protected OrderEntity rePayOrder;//退款单

    /**
     * Kept as Integer, unlike the int amounts below, so it stays null when never set, while
     * newOwe, realPayAmount and shouldPayAmount default to 0.
     */
    protected Integer owe;//应收/欠款 单买家余额

    protected int newOwe;//今次账户

    protected int realPayAmount;//实收 付款/退款

    protected int shouldPayAmount;//应收 销货单/退货单

    private MachineBean mMachineBean;

    public BalancePrinter(MachineBean machineBean){
        mMachineBean = machineBean;
    }

    public BalancePrinter setShop(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public BalancePrinter setSellOrder(OrderEntity sellOrder) {
        this.sellOrder = sellOrder;
        return this;
    }

    public BalancePrinter setRefundOrder(OrderEntity refundOrder) {
        this.refundOrder = refundOrder;
        return this;
    }

    public BalancePrinter setPayOrder(OrderEntity payOrder) {
        this.payOrder = payOrder;
        return this;
    }

    public BalancePrinter setRePayOrder(OrderEntity rePayOrder) {
        this.rePayOrder = rePayOrder;
        return this;
    }

    public BalancePrinter setOwe(Integer owe) {
        this.owe = owe;
        return this;
    }

    public BalancePrinter setNewOwe(int newOwe) {
        this.newOwe = newOwe;
        return this;
    }

    public BalancePrinter setShouldPayAmount(int shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
        return this;
    }

    public BalancePrinter setRealPayAmount(int realPayAmount) {
        this.realPayAmount = realPayAmount;
        return this;
    }

    /**
     * The template is read from the MachineBean only at call time, so a null MachineBean passed to
     * the constructor fails here with a NullPointerException, not at construction.
     */
    @Override
    public void print(PrintCallback callback) {
        print(mMachineBean.getTemplate(), callback);
    }

}
