/*
 * Collects the fields of one request that names an initiating shop and warehouse and a receiving
 * shop and warehouse, plus a remark, a draft id, a separate warehouse_id and shop_id, and a list
 * of OrderBean lines that each give an SKU and a quantity. Every field is a plain value with a
 * getter and setter. Nothing validates or links the fields, so callers fill in whichever ones a
 * given request needs. OrderBean also implements Serializable, which the allocation list's
 * elements need for the whole object to serialize.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.List;

public class AllotParams implements Serializable {

    /**
     * These id and name fields are public as well as having accessors, so code may set them
     * directly. Nothing keeps a name matched to its id.
     */
    public String initiate_shop_id;
    public String initiate_shop_name;
    public String i_warehouse_id;
    public String i_warehouse_name;
    public String receive_shop_id;
    public String receive_shop_name;
    public String r_warehouse_id;
    public String r_warehouse_name;
    private String remark;
    private List<OrderBean> allocation;

    /**
     * warehouse_id and shop_id stand apart from the i_ and r_ pairs. Setting one of them here
     * never changes the others.
     */
    public String warehouse_id;
    public String shop_id;
    private String draft_id;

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
     * One allocation line. sku_id and quantity are primitive longs, so an unset line reads 0
     * rather than null.
     */
    public static class OrderBean implements Serializable {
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
