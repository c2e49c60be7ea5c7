/*
 * Builds requests for shortage orders. Summary and Get each produce a fresh Map<String, Object>
 * from getParams. They add the merchant and shop ids from AppHelper at call time and leave out
 * optional strings when these are empty. Edit is a full bean that carries its own merchant, shop,
 * warehouse and user ids, and it holds its goods lines as a list of nested DetailsDTO objects.
 * Edit has no getParams, so its fields are used through the getters. The only setter in the file
 * that changes its input is setPhone, which normalizes the number through AppHelper.unifyPhone.
 */
package com.frame.core.params;

import android.text.TextUtils;

import com.frame.core.AppHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShortageParams {


    public static class Summary {

        private String item_no;
        private int order_mode;
        private String shortageOrderIds;

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getShortageOrderIds() {
            return shortageOrderIds;
        }

        public void setShortageOrderIds(String shortageOrderIds) {
            this.shortageOrderIds = shortageOrderIds;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
        }

        /**
         * order_mode is always put in the map, as 0 if it was never set. item_no and
         * shortageOrderIds are added only when TextUtils.isEmpty reports them as neither null nor
         * empty. The map values keep their types: the ints stay Integer objects and are not turned
         * into strings.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            // The merchant and shop ids come from AppHelper on each call, not from fields, so the
            // map follows the current merchant and shop at the moment it is built.
            map.put("merchant_id", AppHelper.getMerchantId());
            map.put("shop_id", AppHelper.getShopId());
            map.put("order_mode", order_mode);
            if (!TextUtils.isEmpty(item_no))
                map.put("item_no", item_no);
            if (!TextUtils.isEmpty(shortageOrderIds))
                map.put("shortageOrderIds", shortageOrderIds);
            return map;
        }
    }

    public static class Get {
        private String buyer_user;
        private int order_mode;
        private int history_type;
        private Integer page;
        private Integer perpage;

        public String getBuyer_user() {
            return buyer_user;
        }

        public void setBuyer_user(String buyer_user) {
            this.buyer_user = buyer_user;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
        }

        public int getHistory_type() {
            return history_type;
        }

        public void setHistory_type(int history_type) {
            this.history_type = history_type;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getPerpage() {
            return perpage;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        /**
         * buyer_user is the only optional key, and it is left out when empty. order_mode and
         * history_type are always sent, as 0 when unset. page and perpage are Integer objects, so
         * they may be null.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("merchant_id", AppHelper.getMerchantId());
            map.put("shop_id", AppHelper.getShopId());
            if (!TextUtils.isEmpty(buyer_user))
                map.put("buyer_user", buyer_user);
            map.put("order_mode", order_mode);
            map.put("history_type", history_type);
            // Unlike the other keys, page and perpage are put in without a null check. A HashMap
            // accepts null values, so an unset page appears as the key page with the value null.
            map.put("page", page);
            map.put("perpage", perpage);
            return map;
        }
    }

    /**
     * Holds all the data for one shortage order, including its ids. Unlike Summary and Get,
     * merchant_id and shop_id are fields set by the caller here, not values read from AppHelper.
     * Its int fields default to 0 when never set.
     */
    public static class Edit {

        private int merchant_id;
        private int shop_id;
        private String shop_name;
        private int warehouse_id;
        private int user_id;
        private String user_name;
        private int buyer_id;
        private String buyer_user;
        private String phone;
        private String remark;
        private String item_no;
        /**
         * A double, so fractional shortage quantities are kept as given.
         */
        private double shortage_num;
        private int order_mode;
        private List<DetailsDTO> details;
        /**
         * Stays 0 until setShortage_order_id is called, because it is a primitive int.
         */
        private int shortage_order_id;

        public int getShortage_order_id() {
            return shortage_order_id;
        }

        public void setShortage_order_id(int shortage_order_id) {
            this.shortage_order_id = shortage_order_id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_user() {
            return buyer_user;
        }

        public void setBuyer_user(String buyer_user) {
            this.buyer_user = buyer_user;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The number is passed through AppHelper.unifyPhone with false before it is stored, so
         * getPhone returns the result of that call and not the raw input.
         */
        public void setPhone(String phone) {
            this.phone = AppHelper.unifyPhone(phone, false);
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public double getShortage_num() {
            return shortage_num;
        }

        public void setShortage_num(double shortage_num) {
            this.shortage_num = shortage_num;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
        }

        public List<DetailsDTO> getDetails() {
            return details;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
         * in this object. A null list stays null.
         */
        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        /**
         * Describes one goods line of an Edit. It is a plain bean whose setters only assign, with
         * no checks or conversion. Its numeric fields are primitives, so unset ones read as 0 and
         * unset strings read as null.
         */
        public static class DetailsDTO {
            /**
             * A long, while the other ids in this class are ints.
             */
            private long sku_id;
            /**
             * A double, so fractional quantities are kept as given.
             */
            private double num;
            private int goods_id;
            private int shops_goods_id;
            private String item_no;
            private String short_title;
            private String properties_name;
            private double original_price;
            private int display_type;
            private String pic;
            private int unit_id;
            private int unit_base_num;
            private int unit_num;
            private String unit_name;
            private int sub_unit_num;
            private String sub_unit_name;

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShops_goods_id() {
                return shops_goods_id;
            }

            public void setShops_goods_id(int shops_goods_id) {
                this.shops_goods_id = shops_goods_id;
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

            public String getProperties_name() {
                return properties_name;
            }

            public void setProperties_name(String properties_name) {
                this.properties_name = properties_name;
            }

            public double getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(double original_price) {
                this.original_price = original_price;
            }

            public int getDisplay_type() {
                return display_type;
            }

            public void setDisplay_type(int display_type) {
                this.display_type = display_type;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public int getUnit_base_num() {
                return unit_base_num;
            }

            public void setUnit_base_num(int unit_base_num) {
                this.unit_base_num = unit_base_num;
            }

            public int getUnit_num() {
                return unit_num;
            }

            public void setUnit_num(int unit_num) {
                this.unit_num = unit_num;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public int getSub_unit_num() {
                return sub_unit_num;
            }

            public void setSub_unit_num(int sub_unit_num) {
                this.sub_unit_num = sub_unit_num;
            }

            public String getSub_unit_name() {
                return sub_unit_name;
            }

            public void setSub_unit_name(String sub_unit_name) {
                this.sub_unit_name = sub_unit_name;
            }
        }
    }
}
