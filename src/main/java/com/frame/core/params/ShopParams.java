/*
 * Groups two request beans for shop settings as static nested classes of a final holder. Title
 * uses getter and setter pairs. Hide uses public fields that have setters but no getters, and it
 * stores every flag as a String.
 */
package com.frame.core.params;

import java.io.Serializable;

public final class ShopParams {


    public static class Title implements Serializable {
        private int shop_id;
        private String title_sync; // 0不同步 1同步

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getTitle_sync() {
            return title_sync;
        }

        public void setTitle_sync(String title_sync) {
            this.title_sync = title_sync;
        }
    }

    /**
     * The fields are public and there are no getters, so code that reads these flags uses the
     * fields directly. The setters only assign, with no checks, and each flag stays a String
     * rather than a number.
     */
    public static class Hide implements Serializable {
        public int id;
        public String is_hide_order_sn;
        public String is_hide_price;

        public String is_hide_discount_price;
        //单品列表是否显示优惠价
        public String is_hide_sku_info;
        //是否显示sku信息（1:显示；0：隐藏）

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_hide_price(String is_hide_price) {
            this.is_hide_price = is_hide_price;
        }

        public void setIs_hide_discount_price(String is_hide_discount_price) {
            this.is_hide_discount_price = is_hide_discount_price;
        }

        public void setIs_hide_order_sn(String is_hide_order_sn) {
            this.is_hide_order_sn = is_hide_order_sn;
        }

        public void setIs_hide_sku_info(String is_hide_sku_info) {
            this.is_hide_sku_info = is_hide_sku_info;
        }
    }
}
