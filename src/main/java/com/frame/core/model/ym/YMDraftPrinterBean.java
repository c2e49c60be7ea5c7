/*
 * Groups a shop, a customer, a profile, goods lists for the sell and refund sides, their two int
 * amounts and a warehouse name in one serializable object. Fields are public and mirrored by plain
 * getters and setters over the same storage. Nothing is computed or checked here.
 */
package com.frame.core.model.ym;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;
import java.util.List;

public class YMDraftPrinterBean implements Serializable {

    public ShopBean shop;

    public CustomerBean customer;

    public ProfileBean profileBean;

    /**
     * The list setters store the caller's list itself, not a copy. Later additions to that list
     * show up through getSellOrder or getRefundOrder.
     */
    public List<OpGoodsEntity> sellOrder;

    public List<OpGoodsEntity> refundOrder;

    /**
     * sellAmount and refundAmount are not derived from the lists. With three sell goods and no
     * setter call, sellAmount stays 0.
     */
    public int sellAmount;

    public int refundAmount;

    public String warehouseName;


    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public ProfileBean getProfileBean() {
        return profileBean;
    }

    public void setProfileBean(ProfileBean profileBean) {
        this.profileBean = profileBean;
    }

    public List<OpGoodsEntity> getSellOrder() {
        return sellOrder;
    }

    public void setSellOrder(List<OpGoodsEntity> sellOrder) {
        this.sellOrder = sellOrder;
    }

    public List<OpGoodsEntity> getRefundOrder() {
        return refundOrder;
    }

    public void setRefundOrder(List<OpGoodsEntity> refundOrder) {
        this.refundOrder = refundOrder;
    }


    public int getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

}
