/*
 * Groups the bodies of transfer requests between stores and warehouses. Create describes a new
 * transfer with the operating, sending and receiving shop and warehouse ids and names, a remark, a
 * draft id and the item lines. Update carries only a warehouse id, a remark and item lines. Both
 * hold their lines as AllocationBean objects, each a sku_id and a quantity kept as strings.
 */
package com.frame.core.params;

import java.io.Serializable;
import java.util.List;

/**
 * description : 调拨相关参数
 */
public class AllotParams {

    /**
     * The id and name fields up to r_warehouse_name are public and can be set directly or through
     * their setters. remark, draft_id and allocation are private and reachable only through
     * accessors.
     */
    public static class Create implements Serializable {
        //	string	操作门店ID
        public String shop_id;

        //	string	操作仓库ID
        public String warehouse_id;

        //发起门店id
        public String initiate_shop_id;

        //发起门店名称
        public String initiate_shop_name;

        //	string	调拨出仓库ID
        public String i_warehouse_id;
        //发起仓库名称
        public String i_warehouse_name;

        //接收门店id
        public String receive_shop_id;

        //接收门店名称
        public String receive_shop_name;

        //	string	调拨入仓库ID
        public String r_warehouse_id;
        //接收仓库名称
        public String r_warehouse_name;
        //	string	备注
        private String remark;
        //	string	调拨草稿id
        private String draft_id;
        //	array[Allocation]	调拨列表

        private List<AllocationBean> allocation;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * Create's warehouse_id is a String while Update's is an Integer, so values copied between
         * the two need converting.
         */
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDraft_id() {
            return draft_id;
        }

        public void setDraft_id(String draft_id) {
            this.draft_id = draft_id;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this object; it
         * is null until setAllocation is called.
         */
        public List<AllocationBean> getAllocation() {
            return allocation;
        }

        /**
         * Keeps the caller's list by reference rather than copying it.
         */
        public void setAllocation(List<AllocationBean> allocation) {
            this.allocation = allocation;
        }
    }

    /**
     * Unlike Create, the warehouse id here is a boxed Integer rather than a String, and there are
     * no shop, name or draft fields.
     */
    public static class Update implements Serializable {
        //	integer	操作部门入仓库ID
        private Integer warehouse_id;

        //	string	备注
        private String remark;

        //array[Allocation]	调拨列表
        private List<AllocationBean> allocation;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<AllocationBean> getAllocation() {
            return allocation;
        }

        public void setAllocation(List<AllocationBean> allocation) {
            this.allocation = allocation;
        }

        /**
         * Returns null when no warehouse has been set, since the field is boxed.
         */
        public Integer getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(Integer warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }

    /**
     * One allocation line; Serializable, so a Create or Update with lines can be serialized.
     */
    public static class AllocationBean implements Serializable {
        private String sku_id;
        /**
         * Quantity is kept as a string, like sku_id, and nothing here checks that it is numeric.
         */
        private String quantity;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
