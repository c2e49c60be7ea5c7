/*
 * Describes a stock allocation request. It holds an initiating shop id and name, an i_warehouse id
 * and name, a receiving shop id and name, an r_warehouse id and name, a further shop_id and
 * warehouse_id pair, an optional draft id and remark, and a list of OrderBean lines of SKU id and
 * quantity. Most fields are public and also have getters and setters that add no checks, so both
 * routes set the same value. The class and its line type are Serializable.
 */
package com.zalbenor.business.basic.params;

import java.io.Serializable;
import java.util.List;

public class AllotParams implements Serializable {

    /**
     * Public fields: callers may assign them directly or through the matching setter below.
     */
    public String shop_id;
    public String warehouse_id;
    public String initiate_shop_id;
    public String initiate_shop_name;
    public String i_warehouse_id;
    public String i_warehouse_name;
    public String receive_shop_id;
    public String receive_shop_name;
    public String r_warehouse_id;
    public String r_warehouse_name;
    /**
     * Private, unlike the fields above, so draft_id, remark and allocation are reachable only
     * through their accessors.
     */
    private String draft_id;
    private String remark;

    /**
     * The setter stores the caller's list, not a copy.
     */
    private List<OrderBean> allocation;

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getInitiate_shop_id() {
        return initiate_shop_id;
    }

    public void setInitiate_shop_id(String initiate_shop_id) {
        this.initiate_shop_id = initiate_shop_id;
    }

    public String getInitiate_shop_name() {
        return initiate_shop_name;
    }

    public void setInitiate_shop_name(String initiate_shop_name) {
        this.initiate_shop_name = initiate_shop_name;
    }

    public String getI_warehouse_id() {
        return i_warehouse_id;
    }

    public void setI_warehouse_id(String i_warehouse_id) {
        this.i_warehouse_id = i_warehouse_id;
    }

    public String getI_warehouse_name() {
        return i_warehouse_name;
    }

    public void setI_warehouse_name(String i_warehouse_name) {
        this.i_warehouse_name = i_warehouse_name;
    }

    public String getReceive_shop_id() {
        return receive_shop_id;
    }

    public void setReceive_shop_id(String receive_shop_id) {
        this.receive_shop_id = receive_shop_id;
    }

    public String getReceive_shop_name() {
        return receive_shop_name;
    }

    public void setReceive_shop_name(String receive_shop_name) {
        this.receive_shop_name = receive_shop_name;
    }

    public String getR_warehouse_id() {
        return r_warehouse_id;
    }

    public void setR_warehouse_id(String r_warehouse_id) {
        this.r_warehouse_id = r_warehouse_id;
    }

    public String getR_warehouse_name() {
        return r_warehouse_name;
    }

    public void setR_warehouse_name(String r_warehouse_name) {
        this.r_warehouse_name = r_warehouse_name;
    }

    public List<OrderBean> getAllocation() {
        return allocation;
    }

    public void setAllocation(List<OrderBean> allocation) {
        this.allocation = allocation;
    }

    /**
     * Serializable too; otherwise serializing an AllotParams with a non-empty allocation list
     * would throw NotSerializableException.
     */
    public static class OrderBean implements Serializable {
        /**
         * Primitive longs, so an unset SKU id or quantity reads as 0 instead of null.
         */
        private long sku_id;
        private long quantity;

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public long getQuantity() {
            return quantity;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }
    }
}
