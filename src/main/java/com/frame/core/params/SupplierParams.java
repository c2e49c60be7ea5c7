/*
 * Builds supplier request data for listing, adding and editing suppliers, supplier goods,
 * payments, discounts and per-goods details. Most nested holders are filled through setters and
 * read through getParams, which maps their fields to snake_case keys in a Map<String, String>;
 * numbers are turned into text with String.valueOf, and optional strings are left out when
 * StringUtils.isEmpty reports them empty. Add builds two maps from the same fields, with getParams
 * layering ini_arrears on top of getUpdateParams. UploadDiscount2 has no map builder and nests
 * DiscountBean and SkuPriceBean lists.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商相关请求参数
 */
public class SupplierParams implements Serializable {
    /**
     * 供应商列表
     */
    public static class Get implements Serializable {
        private String mobile;
        private int sort;
        private int page;
        /**
         * The field is camelCase perPage but goes out under the key "perpage".
         */
        private int perPage;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        /**
         * sort, page and perpage are always sent, so sort 1, page 1 and perPage 20 give "1", "1"
         * and "20"; mobile is added only when non-empty.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (!StringUtils.isEmpty(mobile)) {
                map.put("mobile", mobile);
            }
            map.put("sort", String.valueOf(sort));
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perPage));
            return map;
        }
    }

    /**
     * 新增 / 修改供应商 (province, city and district -1 when not chosen)
     */
    public static class Add implements Serializable {
        private String name;
        private String contact;
        private String mobile;
        private int status;
        private String iniArrears;
        private String region;
        /**
         * province, city and district use -1 for not chosen; they are always written, so -1 goes
         * out as "-1".
         */
        private int province;
        private int city;
        private int district;
        private String address;
        private int sort;
        private String remark;

        public void setName(String name) {
            this.name = name;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIniArrears(String iniArrears) {
            this.iniArrears = iniArrears;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Starts from the map getUpdateParams returns and adds ini_arrears only when non-empty;
         * getUpdateParams makes a new HashMap on each call, so this does not alter a map another
         * caller holds.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = getUpdateParams();
            if (!StringUtils.isEmpty(iniArrears)) {
                map.put("ini_arrears", iniArrears);
            }
            return map;
        }

        /**
         * 修改时期初欠款不可改
         */
        public Map<String, String> getUpdateParams() {
            Map<String, String> map = new HashMap<>();
            // name, contact and mobile are put even when null; HashMap accepts null values, so the
            // key is then present with no value.
            map.put("name", name);
            map.put("contact", contact);
            map.put("mobile", mobile);
            map.put("status", String.valueOf(status));
            // region is filtered through StringUtils.isEmpty, whereas address and remark below are
            // checked only against null, so an empty address or remark string is still sent.
            if (!StringUtils.isEmpty(region)) {
                map.put("region", region);
            }
            map.put("province", String.valueOf(province));
            map.put("city", String.valueOf(city));
            map.put("district", String.valueOf(district));
            if (address != null) {
                map.put("address", address);
            }
            map.put("sort", String.valueOf(sort));
            if (remark != null) {
                map.put("remark", remark);
            }
            return map;
        }
    }

    /**
     * 供应商商品
     */
    public static class Goods implements Serializable {
        private int supplierId;
        private String shopGoodsIds;
        private String update_time;
        private int page;
        private int perpage;

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setShopGoodsIds(String shopGoodsIds) {
            this.shopGoodsIds = shopGoodsIds;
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

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // supplier_id goes in only when greater than 0, so an unset id of 0 or a negative id
            // leaves the key out.
            if (supplierId > 0) {
                map.put("supplier_id", String.valueOf(supplierId));
            }
            if (!StringUtils.isEmpty(shopGoodsIds)) {
                map.put("shop_goods_ids", shopGoodsIds);
            }
            if (!StringUtils.isEmpty(update_time)) {
                map.put("update_time", update_time);
            }
            // page and perpage are always sent, so supplierId 0 with page 1 and perpage 30 drops
            // supplier_id but still sends page "1" and perpage "30".
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 供应商付款 / 预付款记录
     */
    public static class GetRepay implements Serializable {
        /**
         * Takes no fields and returns a new empty HashMap on each call.
         */
        public Map<String, String> getParams() {
            return new HashMap<>();
        }
    }

    /**
     * 供应商付款 (amount in fen)
     */
    public static class CreatePay implements Serializable {
        /**
         * amount is kept as a String in fen and is put into the map as given, even when null.
         */
        private String amount;
        private int paytype;
        private String pic_url;
        private String remark;
        private String order_time;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("amount", amount);
            map.put("paytype", String.valueOf(paytype));
            // pic_url, remark and order_time are each optional and added only when
            // StringUtils.isEmpty reports them non-empty.
            if (!StringUtils.isEmpty(pic_url)) {
                map.put("pic_url", pic_url);
            }
            if (!StringUtils.isEmpty(remark)) {
                map.put("remark", remark);
            }
            if (!StringUtils.isEmpty(order_time)) {
                map.put("order_time", order_time);
            }
            return map;
        }
    }

    /**
     * 供应商折扣商品
     */
    public static class GetDiscount implements Serializable {
        /**
         * shop_id is not written by getParams and is reachable only through getShop_id.
         */
        private int shop_id;
        private int supplier_id;
        private String itemNo;
        /**
         * type and goods_type are Integer so null can mark them unset; getParams then leaves them
         * out, while 0 is still sent as "0".
         */
        private Integer type;
        private Integer goods_type;
        private int page;
        private int perpage;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(Integer goods_type) {
            this.goods_type = goods_type;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // supplier_id is always sent, even when 0, unlike Goods.getParams, which drops a
            // non-positive id; item_no joins only when non-empty.
            map.put("supplier_id", String.valueOf(supplier_id));
            if (!StringUtils.isEmpty(itemNo)) {
                map.put("item_no", itemNo);
            }
            if (type != null) {
                map.put("type", type.toString());
            }
            if (goods_type != null) {
                map.put("goods_type", goods_type.toString());
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 上传供应商折扣 (JSON body)
     */
    public static class UploadDiscount2 implements Serializable {
        /**
         * Each DiscountBean names a goods by s_item_no and shop_goods_id and carries its own list
         * of SkuPriceBean prices.
         */
        private int supplier_id;
        private List<DiscountBean> discount;

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setDiscount(List<DiscountBean> discount) {
            this.discount = discount;
        }

        public static class DiscountBean implements Serializable {
            private String s_item_no;
            private int shop_goods_id;
            private List<SkuPriceBean> sku_price;

            public void setS_item_no(String s_item_no) {
                this.s_item_no = s_item_no;
            }

            public void setShop_goods_id(int shop_goods_id) {
                this.shop_goods_id = shop_goods_id;
            }

            public void setSku_price(List<SkuPriceBean> sku_price) {
                this.sku_price = sku_price;
            }

            public static class SkuPriceBean implements Serializable {
                /**
                 * skuid and price are both Strings, so the price text passes through with no
                 * numeric check in this class.
                 */
                private String skuid;
                private String price;

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }

    /**
     * 供应商商品明细
     */
    public static class NhDetails implements Serializable {
        private String shops_goods_id;
        private int supplier_id;
        private int warehouse_id;
        private String starttime;
        private String endtime;

        public void setShops_goods_id(String shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * shops_goods_id is a String and is always put, even when null; supplier_id and
         * warehouse_id always go in as text, and starttime and endtime only when non-empty.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("shops_goods_id", shops_goods_id);
            map.put("supplier_id", String.valueOf(supplier_id));
            map.put("warehouse_id", String.valueOf(warehouse_id));
            if (!StringUtils.isEmpty(starttime)) {
                map.put("starttime", starttime);
            }
            if (!StringUtils.isEmpty(endtime)) {
                map.put("endtime", endtime);
            }
            return map;
        }
    }
}
