/*
 * Abstract base for invoice printers: chained setters store the shop, the buyer, the warehouse
 * name and the sold and refunded goods lists in protected fields for a subclass to read.
 * print(callback) then passes the template of the MachineBean given at construction to the
 * two-argument print. Each setter returns this, so the setters can be chained before the print
 * call.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.ShopBean;

import java.util.List;

public abstract class InvoicePrinter implements IPrinter {

    protected ShopBean shop;

    protected List<OrderGoodsBean> sellOrder;//销货单

    protected List<OrderGoodsBean> refundOrder;//退货单

    protected  CustomerListBean.CustomerBean customer;//买家

    protected String warehouseName;//仓库

    private MachineBean mMachineBean;

    public InvoicePrinter(MachineBean machineBean) {
        mMachineBean = machineBean;
    }

    public InvoicePrinter setShopBean(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public InvoicePrinter setCustomer(CustomerListBean.CustomerBean customer) {
        this.customer = customer;
        return this;
    }

    /**
     * Stores the caller's list reference as given, so changes the caller makes to that list before
     * printing are what gets printed.
     */
    public  InvoicePrinter setSellGoods(List<OrderGoodsBean> sellOrder) {
        this.sellOrder = sellOrder;
        return this;
    }

    public InvoicePrinter setRefundGoods(List<OrderGoodsBean> refundOrder) {
        this.refundOrder = refundOrder;
        return this;
    }

    public InvoicePrinter setWarehouseName(String warehouseName){
        this.warehouseName = warehouseName;
        return this;
    }

    /**
     * mMachineBean is private, so a subclass gets the template only through this call.
     */
    @Override
    public void print(PrintCallback callback) {
        print(mMachineBean.getTemplate(), callback);
    }

}
