/*
 * Holds one discount-check entry per SKU, with item and shop goods identifiers, a price, a server
 * price and two selection flags, and sends the customer discount check request whose response is a
 * list of these entries. Callers fill a CustomerParams.CheckDiscount, and the static method stamps
 * the current merchant and shop on it before handing the request and the caller's ResponseFlowable
 * to RxHelper.
 */
package com.frame.core.model.discount;

import com.frame.core.AppHelper;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class DiscountCheckBean {
    private String itemNo;
    private String attrValue;
    private long skuId;
    private long shopGoodsId;
    private double price;
    private double serverPrice;
    /**
     * New entries start with the favourable price selected and the server price not selected, so
     * code that never touches these flags sees exactly that choice.
     */
    private boolean isFavChecked = true;
    private boolean isServerChecked = false;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getServerPrice() {
        return serverPrice;
    }

    public void setServerPrice(double serverPrice) {
        this.serverPrice = serverPrice;
    }

    public boolean isFavChecked() {
        return isFavChecked;
    }

    public void setFavChecked(boolean favChecked) {
        isFavChecked = favChecked;
    }

    public boolean isServerChecked() {
        return isServerChecked;
    }

    public void setServerChecked(boolean serverChecked) {
        isServerChecked = serverChecked;
    }

    public static void checkCustomerDiscount(CustomerParams.CheckDiscount params, ResponseFlowable<List<DiscountCheckBean>> observable) {
        // Overwrites any merchant or shop id the caller already set on params with the values from
        // AppHelper; params is changed in place and keeps these values after the call returns.
        params.setMerchantId(AppHelper.getMerchantId());
        params.setShopId(AppHelper.getShopId());
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).checkCustomerDiscount(params), observable);
    }
}
