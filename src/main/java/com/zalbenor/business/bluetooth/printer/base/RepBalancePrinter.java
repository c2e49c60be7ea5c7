/*
 * Abstract base for replenishment balance printers built on the frame library's types: setShop,
 * setBean and setGoods store a ShopBean, a PurchaseDetailBean and a goods list for a subclass,
 * each returning this for chaining. print(callback) forwards the template of the MachineBean held
 * in mBean to the two-argument print.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.model.shop.ShopBean;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.List;

public abstract class RepBalancePrinter implements IPrinter {

    protected PurchaseDetailBean bean;

    protected ShopBean shop;

    protected List<OpGoodsEntity> goods;

    private MachineBean mBean;

    public RepBalancePrinter(MachineBean mBean){
        this.mBean = mBean;
    }

    public RepBalancePrinter setShop(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public RepBalancePrinter setBean(PurchaseDetailBean bean) {
        this.bean = bean;
        return this;
    }

    public RepBalancePrinter setGoods(List<OpGoodsEntity> goods) {
        this.goods = goods;
        return this;
    }

    @Override
    public void print(PrintCallback callback) {
        print(mBean.getTemplate(), callback);
    }
}
