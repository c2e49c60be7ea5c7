/*
 * Carries the payload for a create request: a warehouse id, order amounts before and after, a
 * remark, and two SkusBean lists that give the SKU lines before and after. Each SkusBean pairs a
 * sku id with a quantity, and every field has a plain getter and setter.
 */
package com.frame.core.params;

import java.util.List;

@SuppressWarnings("ALL")
public final class RecodeParams {


    public static class Create {

        private int warehouse_id;
        /**
         * The amounts are primitive ints, so an amount that was never set reads as 0 rather than
         * null.
         */
        private int before_order_amount;
        private int after_order_amount;
        private List<SkusBean> before_skus;
        private List<SkusBean> after_skus;
        private String remark;

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public int getBefore_order_amount() {
            return before_order_amount;
        }

        public void setBefore_order_amount(int before_order_amount) {
            this.before_order_amount = before_order_amount;
        }

        public int getAfter_order_amount() {
            return after_order_amount;
        }

        public void setAfter_order_amount(int after_order_amount) {
            this.after_order_amount = after_order_amount;
        }

        public List<SkusBean> getBefore_skus() {
            return before_skus;
        }

        public void setBefore_skus(List<SkusBean> before_skus) {
            this.before_skus = before_skus;
        }

        public List<SkusBean> getAfter_skus() {
            return after_skus;
        }

        public void setAfter_skus(List<SkusBean> after_skus) {
            this.after_skus = after_skus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class SkusBean {
        /**
         * sku_id is a boxed Long and may be null, while quantity is an int that defaults to 0.
         */
        private Long sku_id;
        private int quantity;

        public Long getSku_id() {
            return sku_id;
        }

        public void setSku_id(Long sku_id) {
            this.sku_id = sku_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
