/*
 * Groups a shop, a purchase detail and two goods lists for the sell and refund sides in one
 * serializable object. The public fields have matching getters and setters over the same storage.
 */
package com.frame.core.model.ym;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;
import java.util.List;

public class YMReplenishPrinterBean implements Serializable {


    public ShopBean shop;

    public PurchaseDetailBean bean;

    /**
     * The list setters keep the caller's list reference, so the bean and the caller share one
     * list. Nothing here copies or checks it.
     */
    public List<OpGoodsEntity> sellGoods;

    public List<OpGoodsEntity> refundGoods;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public PurchaseDetailBean getBean() {
        return bean;
    }

    public void setBean(PurchaseDetailBean bean) {
        this.bean = bean;
    }

    public List<OpGoodsEntity> getSellGoods() {
        return sellGoods;
    }

    public void setSellGoods(List<OpGoodsEntity> sellGoods) {
        this.sellGoods = sellGoods;
    }

    public List<OpGoodsEntity> getRefundGoods() {
        return refundGoods;
    }

    public void setRefundGoods(List<OpGoodsEntity> refundGoods) {
        this.refundGoods = refundGoods;
    }
}
