/*
 * Carries one customer's prices for a single SKU: a base price, a favoured price and a grade
 * price, tagged with the shop and goods ids and an update time. It holds no logic beyond accessors
 * and a readable toString.
 */
package com.zalbenor.business.basic.db.entity;

public class DiscountLocalBean {
    private int customerid;//客户ID

    private long skuId;//SKUID

    /**
     * All three prices are plain ints, so they hold whole units only and default to 0 when never
     * set.
     */
    private int price;//价格

    private int favPrice;//优惠价格

    private int vipPrice;//等级价格

    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String update_time;//更新时间

    private long shops_goods_id; //商品id

    private int shop_id; //店铺id

    public int getCustomerid() {
        return customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(int favPrice) {
        this.favPrice = favPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public long getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(long shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public String toString() {
        // shop_id is quoted like the String field even though it is an int, so an instance prints
        // as shop_id='7' rather than shop_id=7.
        return "DiscountLocalBean{" +
                "customerid=" + customerid +
                ", skuId=" + skuId +
                ", price=" + price +
                ", favPrice=" + favPrice +
                ", vipPrice=" + vipPrice +
                ", update_time='" + update_time + '\'' +
                ", shops_goods_id=" + shops_goods_id +
                ", shop_id='" + shop_id + '\'' +
                '}';
    }
}
