/*
 * Holds a customer id, a SKU id, three int prices, a goods id, a shop id and an update time kept
 * as text. The accessors are plain reads and writes; toString is the only member with logic.
 */
package com.zalbenor.data.entity.dao;

public class DiscountLocalBean {

    private int customerid;
    private long skuId;
    /**
     * The three prices are set independently; nothing here derives favPrice or vipPrice from
     * price.
     */
    private int price;
    private int favPrice;
    private int vipPrice;
    private String update_time;
    private long shops_goods_id;
    private int shop_id;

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
        // Lists all eight fields in declaration order, with update_time and shop_id in single
        // quotes. For customerid 3 and shop_id 7 the output contains "customerid=3" and
        // "shop_id='7'", and a null update_time prints as update_time='null'.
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
