/*
 * Carries a stock transfer between shops and warehouses: the draft it comes from, an outbound
 * warehouse, a remark, a shop id, the sending and receiving shop and warehouse pairs with their
 * names, and the SKU lines in allocation. Every value is a string except the SKU ids and
 * quantities of the lines, which are longs. The class and its OrderBean lines implement
 * Serializable, so the whole object can go through Java serialization as long as the list assigned
 * to allocation is itself serializable.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.List;

public class OrderTransferParam implements Serializable {
    private String draft_id;//草稿箱id
    /**
     * Some fields here are public and also have getters and setters, so a value can be changed
     * without going through its setter.
     */
    public String warehouse_id;//出库仓库
    private String remark;
    public String shop_id;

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

    /**
     * Each entry is one SKU and the quantity moved; the list is held by reference, so a caller
     * that later edits the list it passed in also changes this object.
     */
    private List<OrderBean> allocation;

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    /**
     * 出库发起方
     */
    public String initiate_shop_id;
    /**
     * Ids and names are kept as separate pairs; nothing here keeps a name in step with its id, so
     * set both together.
     */
    public String initiate_shop_name;
    /**
     * 出库仓库
     */
    public String i_warehouse_id;
    public String i_warehouse_name;
    /**
     * 入库收货方
     */
    public String receive_shop_id;
    public String receive_shop_name;
    /**
     * 入库仓库
     */
    public String r_warehouse_id;
    public String r_warehouse_name;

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
     * A line holds only the SKU id and quantity, both longs, unlike the lines in OrderDamageParam
     * that also carry a goods id.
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
