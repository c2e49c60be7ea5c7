/*
 * Carries one goods record for cost-price work, with its shop, merchant and goods ids, item
 * number, short title and a list of SKU rows that each hold a cost price and a price. The static
 * methods are the request side. Each one builds a ShopApi client with RetroFactory.custom, puts
 * the current shop id from AppHelper.getShopId() first, and hands the call and the caller's
 * observer to RxHelper.subscribe, so results arrive only through that observer. The query variants
 * named New return lists of this class with SKU detail, while the older ones return
 * DiscountGoodsBean lists.
 */
package com.frame.core.model.cost;

import com.frame.core.AppHelper;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.params.CostParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class CostGoodListBean {

    private int id;
    private int shop_id;
    private int merchant_id;
    private int goods_id;
    private String item_no;
    private String short_title;
    /**
     * getSkus hands out this same list reference, so edits by the caller change the bean; the
     * field stays null until something sets it.
     */
    private List<SkusBean> skus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    /**
     * The query fields come from params.getParams() rather than being passed one by one; the
     * response list is typed as DiscountGoodsBean, not this class.
     */
    public static void getCostPrint(CostParams.Goods params, ResponseFlowable<List<DiscountGoodsBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getCostPrint(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * Filters by warehouse_id plus the ids and sku_ids strings as given, and sends a fixed 2 as
     * the last argument, the same constant that both unset-goods queries below send.
     */
    public static void getCostPrintNew(int warehouse_id, String ids, String sku_ids, ResponseFlowable<List<CostGoodListBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getCostPrintNew(AppHelper.getShopId(), warehouse_id, ids, sku_ids, 2), observer);
    }

    public static void getUnsetCostGoods(int warehouse_id, ResponseFlowable<List<DiscountGoodsBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getUnsetCostGoods(AppHelper.getShopId(), warehouse_id, 2), observer);
    }

    /**
     * Same request shape as getUnsetCostGoods, differing only in the API method and in delivering
     * CostGoodListBean items with their skus.
     */
    public static void getUnsetCostGoodsNew(int warehouse_id, ResponseFlowable<List<CostGoodListBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getUnsetCostGoodsNew(AppHelper.getShopId(), warehouse_id, 2), observer);
    }

    /**
     * Passes the params object itself, not params.getParams() as getCostPrint does.
     */
    public static void updateCostPrice(CostParams.Price params, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .updateCostPrice(AppHelper.getShopId(), params), observer);
    }

    /**
     * Argument order flips on the way through: callers give goods ids then warehouse, while the
     * API method receives warehouse then goods ids, so keep both call sites in step when changing
     * either.
     */
    public static void delCostPrice(long shops_goods_ids, int warehouse_id, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .delCostPrice(AppHelper.getShopId(), warehouse_id, shops_goods_ids), observer);
    }

    /**
     * Same as delCostPrice, with sku_ids appended after the goods ids.
     */
    public static void delCostPriceNew(long shops_goods_ids, int warehouse_id, String sku_ids, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .delCostPriceNew(AppHelper.getShopId(), warehouse_id, shops_goods_ids, sku_ids), observer);
    }

    public static class SkusBean {

        private int id;
        private int shops_goods_id;
        /**
         * Both prices are ints, so they hold whole numbers only; a fractional amount cannot be
         * stored in them.
         */
        private int cost_price;
        private int price;
        private String properties;
        private String properties_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(int shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public int getCost_price() {
            return cost_price;
        }

        public void setCost_price(int cost_price) {
            this.cost_price = cost_price;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getProperties_name() {
            return properties_name;
        }

        public void setProperties_name(String properties_name) {
            this.properties_name = properties_name;
        }
    }


}
