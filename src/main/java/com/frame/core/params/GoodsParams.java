/*
 * Groups the request shapes for goods, barcode, discount and return-check calls as nested
 * Serializable holders filled through setters. Holders with a getParams or getCustomerParam method
 * turn their fields into a Map<String, String> of snake_case keys, converting numbers with
 * String.valueOf and leaving out optional strings that StringUtils.isEmpty treats as empty. Quick,
 * Return, Draft, Attr and Code have no map builder; they are plain field holders, and some nest
 * lists of inner beans. No state is shared between holders.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品相关请求参数
 */
public class GoodsParams implements Serializable {
    /**
     * 按更新时间或 id 下载商品
     */
    public static class Params implements Serializable {
        private String goods_id;
        private int type;
        private int status;
        private String update_time;
        private int page;
        private int perpage;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * type, status, page and perpage are always written, so an int left unset goes out as "0";
         * for example type 0, status 1, page 2 and perpage 20 give type "0", status "1", page "2"
         * and perpage "20".
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // goods_id and update_time are each added only when StringUtils.isEmpty reports them
            // non-empty, so one holder covers lookup by id, by update time or by neither.
            if (!StringUtils.isEmpty(goods_id)) {
                map.put("goods_id", goods_id);
            }
            map.put("type", String.valueOf(type));
            map.put("status", String.valueOf(status));
            if (!StringUtils.isEmpty(update_time)) {
                map.put("update_time", update_time);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 快速建款 (JSON body), price in fen
     */
    public static class Quick implements Serializable {
        private String item_no;
        /**
         * Kept as an int, unlike the double price in AttrBean; the class comment gives it in fen,
         * so 12.50 yuan is stored as 1250.
         */
        private int price;
        private int shop_id;
        private String short_title;
        private String pic_url;
        /**
         * colors, sizes and goods_skus keep the list references passed to their setters, so later
         * changes to those lists show up here.
         */
        private List<String> colors;
        private List<String> sizes;
        private List<AttrBean> goods_skus;

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setColors(List<String> colors) {
            this.colors = colors;
        }

        public void setSizes(List<String> sizes) {
            this.sizes = sizes;
        }

        public void setGoods_skus(List<AttrBean> goods_skus) {
            this.goods_skus = goods_skus;
        }

        /**
         * One per-SKU row inside goods_skus, pairing an attr_value string with a double price; no
         * unit is stated in code for this price.
         */
        public static class AttrBean implements Serializable {
            private String attr_value;
            private double price;

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }

    /**
     * 客户优惠价商品
     */
    public static class SetDiscount implements Serializable {
        /**
         * shopId is not written by getCustomerParam and is reachable only through getShopId.
         */
        private int shopId;
        private int customerId;
        private String itemNo;
        private int type;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * customer_id and type are always sent, as "0" when unset; with customerId 7, type 1 and
         * itemNo "A01" the map holds customer_id "7", type "1" and item_no "A01".
         */
        public Map<String, String> getCustomerParam() {
            Map<String, String> map = new HashMap<>();
            map.put("customer_id", String.valueOf(customerId));
            map.put("type", String.valueOf(type));
            if (!StringUtils.isEmpty(itemNo)) {
                map.put("item_no", itemNo);
            }
            return map;
        }
    }

    /**
     * 按更新时间下载条码
     */
    public static class Label implements Serializable {
        private int shop_id;
        private String update_time;
        private int page;
        private int perpage;

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * shop_id, page and perpage are always sent, for example shop_id 3, page 1 and perpage 50
         * give "3", "1" and "50"; update_time joins only when StringUtils.isEmpty reports it
         * non-empty.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("shop_id", String.valueOf(shop_id));
            if (!StringUtils.isEmpty(update_time)) {
                map.put("update_time", update_time);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 常用货号
     */
    public static class ItemNo implements Serializable {
        private int shop_id;
        private int warehouse_id;
        private int supplier_id;

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        /**
         * All three ids are sent unconditionally, so an unset warehouse or supplier goes out as
         * "0" rather than being left out.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("shop_id", String.valueOf(shop_id));
            map.put("warehouse_id", String.valueOf(warehouse_id));
            map.put("supplier_id", String.valueOf(supplier_id));
            return map;
        }
    }

    /**
     * 退货提醒检查 (JSON body)
     */
    public static class Return implements Serializable {
        /**
         * Carries the merchant, shop, customer and user ids together with goodsInfo, the goods to
         * check; only goodsInfo has a getter.
         */
        private int merchantId;
        private int shopId;
        private int customerId;
        private int uid;
        private List<GoodsInfoDTO> goodsInfo;

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public List<GoodsInfoDTO> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoDTO> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Identifies one goods entry three ways, skuId as a long, shopsGoodsId as an int and
         * itemNo as a string; no code here requires any of them.
         */
        public static class GoodsInfoDTO implements Serializable {
            private long skuId;
            private int shopsGoodsId;
            private String itemNo;

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public void setShopsGoodsId(int shopsGoodsId) {
                this.shopsGoodsId = shopsGoodsId;
            }

            public void setItemNo(String itemNo) {
                this.itemNo = itemNo;
            }
        }
    }

    /**
     * 挂单检查 (JSON body)
     */
    public static class Draft implements Serializable {
        /**
         * sn is set only through the constructor and has no setter or getter, so a Draft keeps the
         * value it was built with.
         */
        private String sn;

        public Draft(String sn) {
            this.sn = sn;
        }
    }

    /**
     * 生成条码 (JSON body)
     */
    public static class Attr implements Serializable {
        /**
         * getCodes returns the stored list itself, so changes made through it change this holder.
         */
        private List<GoodsCode> codes;

        public List<GoodsCode> getCodes() {
            return codes;
        }

        public void setCodes(List<GoodsCode> codes) {
            this.codes = codes;
        }

        public static class GoodsCode implements Serializable {
            /**
             * Each GoodsCode pairs one SKU, held as a long, with a type and a code string.
             */
            private long sku_id;
            private int type;
            private String code;

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }

    /**
     * 按 sku 查询条码 (JSON body)
     */
    public static class Code implements Serializable {
        private int shop_id;
        /**
         * sku_ids is a single String rather than a list, so several ids travel as one value.
         */
        private String sku_ids;

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setSku_ids(String sku_ids) {
            this.sku_ids = sku_ids;
        }
    }
}
