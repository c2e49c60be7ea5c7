/*
 * Holds request parameters for customer calls, filled through setters. The query classes turn
 * their fields into a key-to-value map in getParams. A null Integer, or a string that
 * StringUtils.isEmpty rejects, is left out, while int fields such as page and perpage are always
 * sent, as 0 when never set. UploadDiscount, SaveRate and CheckDiscount have no getParams and
 * carry nested list items instead. GetRate and History build maps with Object values, and the
 * others build maps with string values.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户相关请求参数
 */
public class CustomerParams implements Serializable {
    /**
     * 客户列表
     */
    public static class Get implements Serializable {
        /**
         * Integer rather than int, so null leaves the key out of getParams instead of sending 0.
         */
        private Integer group_id;
        private String phone;
        /**
         * Like group_id, a null here leaves order_sort out of the request, and is_receivable below
         * works the same way.
         */
        private Integer order_sort;
        private Integer is_receivable;
        /**
         * An int, so a page that was never set is still sent as 0.
         */
        private int page;
        private int perpage;

        public Integer getGroup_id() {
            return group_id;
        }

        public void setGroup_id(Integer group_id) {
            this.group_id = group_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setOrder_sort(Integer order_sort) {
            this.order_sort = order_sort;
        }

        public void setIs_receivable(Integer is_receivable) {
            this.is_receivable = is_receivable;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Worked case: group_id 3, order_sort null, is_receivable 0, page 2 and perpage 20 give
         * group_id 3, is_receivable 0, page 2 and perpage 20, all as strings, plus phone when it
         * is not empty. A 0 in an Integer is sent; only null is left out.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (group_id != null) {
                map.put("group_id", group_id.toString());
            }
            // Phone is optional here, checked with isEmpty, while Add sends any non-null phone.
            if (!StringUtils.isEmpty(phone)) {
                map.put("phone", phone);
            }
            if (order_sort != null) {
                map.put("order_sort", order_sort.toString());
            }
            if (is_receivable != null) {
                map.put("is_receivable", is_receivable.toString());
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 按更新时间下载客户
     */
    public static class Search implements Serializable {
        /**
         * Left out of getParams when StringUtils.isEmpty holds for it, which leaves only page and
         * perpage.
         */
        private String update_time;
        private int page;
        private int perpage;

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
            if (!StringUtils.isEmpty(update_time)) {
                map.put("update_time", update_time);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 新增 / 修改客户
     */
    public static class Add implements Serializable {
        /**
         * All seven fields are optional, and getParams sends each one only when it is set.
         */
        private String alias;
        private String phone;
        private String remark;
        private String prefix_title_shop;
        private String prefix_title_item_no;
        /**
         * Integer, so null keeps group_id and vipgrade out of the request.
         */
        private Integer group_id;
        private Integer vipgrade;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPrefix_title_shop(String prefix_title_shop) {
            this.prefix_title_shop = prefix_title_shop;
        }

        public void setPrefix_title_item_no(String prefix_title_item_no) {
            this.prefix_title_item_no = prefix_title_item_no;
        }

        public void setGroup_id(Integer group_id) {
            this.group_id = group_id;
        }

        public void setVipgrade(Integer vipgrade) {
            this.vipgrade = vipgrade;
        }

        /**
         * Unlike the other classes, this uses plain null checks. An empty alias, phone or remark
         * is still sent as an empty value, and only null leaves a key out.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (alias != null) {
                map.put("alias", alias);
            }
            if (phone != null) {
                map.put("phone", phone);
            }
            if (remark != null) {
                map.put("remark", remark);
            }
            if (prefix_title_shop != null) {
                map.put("prefix_title_shop", prefix_title_shop);
            }
            if (prefix_title_item_no != null) {
                map.put("prefix_title_item_no", prefix_title_item_no);
            }
            if (group_id != null) {
                map.put("group_id", group_id.toString());
            }
            if (vipgrade != null) {
                map.put("vipgrade", vipgrade.toString());
            }
            return map;
        }
    }

    /**
     * 收款 / 付款 (amount in fen)
     */
    public static class AddPay implements Serializable {
        /**
         * Kept as text. The class comment gives its unit as fen, so 1.50 yuan is passed as "150".
         */
        private String amount;
        /**
         * paytype and uid are ints, so both are sent as 0 when never set.
         */
        private int paytype;
        private int uid;
        private String remark;
        private String password;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // amount, paytype and uid go in unconditionally; remark and password go in only when
            // not empty.
            map.put("amount", amount);
            map.put("paytype", String.valueOf(paytype));
            map.put("uid", String.valueOf(uid));
            if (!StringUtils.isEmpty(remark)) {
                map.put("remark", remark);
            }
            if (!StringUtils.isEmpty(password)) {
                map.put("password", password);
            }
            return map;
        }
    }

    /**
     * 绑定第三方客户
     */
    public static class BindThird implements Serializable {
        /**
         * The four ids and order_from are ints and always sent, as 0 when unset. Only nhb_phone is
         * optional.
         */
        private int customer_id;
        private int un_customer_id;
        private int shop_id;
        private int nhb_uid;
        private String nhb_phone;
        private int order_from;

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setUn_customer_id(int un_customer_id) {
            this.un_customer_id = un_customer_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setNhb_uid(int nhb_uid) {
            this.nhb_uid = nhb_uid;
        }

        public void setNhb_phone(String nhb_phone) {
            this.nhb_phone = nhb_phone;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("customer_id", String.valueOf(customer_id));
            map.put("un_customer_id", String.valueOf(un_customer_id));
            map.put("shop_id", String.valueOf(shop_id));
            map.put("nhb_uid", String.valueOf(nhb_uid));
            if (!StringUtils.isEmpty(nhb_phone)) {
                map.put("nhb_phone", nhb_phone);
            }
            map.put("order_from", String.valueOf(order_from));
            return map;
        }
    }

    /**
     * 下载客户优惠价
     */
    public static class DownloadDiscount implements Serializable {
        /**
         * Optional, like update_time; each is left out when empty.
         */
        private String uids;
        /**
         * Always sent, as 0 when never set.
         */
        private int type;
        private String update_time;
        private int page;
        private int perpage;

        public void setUids(String uids) {
            this.uids = uids;
        }

        public void setType(int type) {
            this.type = type;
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
            if (!StringUtils.isEmpty(uids)) {
                map.put("uids", uids);
            }
            // The map is a HashMap, so its iteration order does not follow the order of these
            // puts.
            map.put("type", String.valueOf(type));
            if (!StringUtils.isEmpty(update_time)) {
                map.put("update_time", update_time);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 批量上传优惠价 (JSON body): ids picked customers, group_ids whole groups, cancel_ids customers
     * left out of those groups
     */
    public static class UploadDiscount implements Serializable {
        /**
         * This class has no getParams, and apart from the setters only shopId can be read back.
         */
        private int shopId;
        private String ids;
        private String group_ids;
        private String cancel_ids;
        /**
         * One entry per SKU price to upload.
         */
        private List<Discount> discount;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public void setGroup_ids(String group_ids) {
            this.group_ids = group_ids;
        }

        public void setCancel_ids(String cancel_ids) {
            this.cancel_ids = cancel_ids;
        }

        public void setDiscount(List<Discount> discount) {
            this.discount = discount;
        }

        /**
         * skuid and price are strings, and price is not parsed or checked here.
         */
        public static class Discount implements Serializable {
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

    /**
     * 退货率列表
     */
    public static class GetRate implements Serializable {
        /**
         * The three id fields map to snake_case keys in getParams: customerIds to customer_ids,
         * customerGroupIds to customer_group_ids, and customerGroupNoIds to customer_group_no_ids.
         */
        private String customerIds;
        private String customerGroupIds;
        private String customerGroupNoIds;
        private int page;
        private int perpage;

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public void setCustomerGroupIds(String customerGroupIds) {
            this.customerGroupIds = customerGroupIds;
        }

        public void setCustomerGroupNoIds(String customerGroupNoIds) {
            this.customerGroupNoIds = customerGroupNoIds;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * All five keys are always put, even when an id string is null. page and perpage stay
         * boxed Integers rather than strings, which is why the map holds Object values.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("customer_ids", customerIds);
            map.put("customer_group_ids", customerGroupIds);
            map.put("customer_group_no_ids", customerGroupNoIds);
            // Autoboxed to Integer, unlike the string values built in Get.
            map.put("page", page);
            map.put("perpage", perpage);
            return map;
        }
    }

    /**
     * 保存退货率提醒 (JSON body)
     */
    public static class SaveRate implements Serializable {
        /**
         * No getParams. shopId, merchantId and the per-customer rate list are only set here, and
         * the list can also be read back.
         */
        private int shopId;
        private int merchantId;
        private List<ReturnRatesDTO> returnRates;

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public List<ReturnRatesDTO> getReturnRates() {
            return returnRates;
        }

        public void setReturnRates(List<ReturnRatesDTO> returnRates) {
            this.returnRates = returnRates;
        }

        /**
         * One reminder setting per customer. The month counts and thresholds are strings, and
         * goods_reminder is an int.
         */
        public static class ReturnRatesDTO implements Serializable {
            /**
             * cus_id and uid are ints, so a value never set stays 0.
             */
            private int cus_id;
            private int uid;
            private String months_number;
            private String reminder_threshold;
            private int goods_reminder;
            private String goods_months_number;
            private String goods_threshold;

            public void setCus_id(int cus_id) {
                this.cus_id = cus_id;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setMonths_number(String months_number) {
                this.months_number = months_number;
            }

            public void setReminder_threshold(String reminder_threshold) {
                this.reminder_threshold = reminder_threshold;
            }

            public void setGoods_reminder(int goods_reminder) {
                this.goods_reminder = goods_reminder;
            }

            public void setGoods_months_number(String goods_months_number) {
                this.goods_months_number = goods_months_number;
            }

            public void setGoods_threshold(String goods_threshold) {
                this.goods_threshold = goods_threshold;
            }
        }
    }

    /**
     * 客户 / 供应商商品统计
     */
    public static class Statistic implements Serializable {
        /**
         * Has a getter but no key in getParams, so it never enters the map built there.
         */
        private int warehouseId;
        /**
         * An int, so a sort of 0 is sent when never set.
         */
        private int sort;
        private String starttime;
        private String endtime;
        private String item_no;
        private int page;
        private int perpage;

        public int getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(int warehouseId) {
            this.warehouseId = warehouseId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Worked case: sort 1, with starttime, endtime and item_no set, page 1 and perpage 50 give
         * six string keys: sort, starttime, endtime, item_no, page and perpage. warehouseId is not
         * one of them.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // Put without a check, since an int cannot be null.
            map.put("sort", String.valueOf(sort));
            if (!StringUtils.isEmpty(starttime)) {
                map.put("starttime", starttime);
            }
            if (!StringUtils.isEmpty(endtime)) {
                map.put("endtime", endtime);
            }
            if (!StringUtils.isEmpty(item_no)) {
                map.put("item_no", item_no);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 检查客户优惠价 (JSON body)
     */
    public static class CheckDiscount implements Serializable {
        /**
         * No getParams. The ids and the goods list are only set here, and the list can be read
         * back.
         */
        private int merchantId;
        private int shopId;
        private int customerId;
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

        public List<GoodsInfoDTO> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoDTO> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * One priced goods line: price is a double, skuId is a long, shopGoodsId is an int, and
         * the rest are strings.
         */
        public static class GoodsInfoDTO implements Serializable {
            private String attrValue;
            private String itemNo;
            private double price;
            private long skuId;
            private int shopGoodsId;

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public void setItemNo(String itemNo) {
                this.itemNo = itemNo;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public void setShopGoodsId(int shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }
        }
    }

    /**
     * 客户历史优惠价
     */
    public static class History implements Serializable {
        private int customerId;
        /**
         * Integer, so null, like any negative value, keeps user_id out of the request.
         */
        private Integer user_id;
        private String starttime;
        private String endtime;
        private String item_no;
        private int page;
        private int perpage;

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Worked case: customerId 7, user_id -1, page 1 and perpage 20 give customer_id 7, page 1
         * and perpage 20 as Integer values, plus any non-empty times or item_no. A user_id of 0
         * would be sent.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("customer_id", customerId);
            // The null test comes first, so the unboxing in user_id >= 0 never meets null.
            if (user_id != null && user_id >= 0) {
                map.put("user_id", user_id);
            }
            if (!StringUtils.isEmpty(starttime)) {
                map.put("starttime", starttime);
            }
            if (!StringUtils.isEmpty(endtime)) {
                map.put("endtime", endtime);
            }
            if (!StringUtils.isEmpty(item_no)) {
                map.put("item_no", item_no);
            }
            map.put("page", page);
            map.put("perpage", perpage);
            return map;
        }
    }
}
