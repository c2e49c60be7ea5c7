/*
 * Models one page of allocation orders, the type that AllotOrderBean.getAllocationList passes to
 * its observer. The paging numbers sit on the outer object, and each EntityChild row describes one
 * order: its shops, warehouses, remarks, creator and finish time. The outer fields are public and
 * also have accessors, while the row fields are private and can only be reached through accessors.
 */
package com.zalbenor.business.basic.model.allot;

import java.util.List;

/**
 * 调拨列表
 */
public class AllotListEntity {
    /**
     * This uses the same paging shape as AllotDraftListEntity: total is a String and per_page is
     * an int. A page count therefore needs total parsed first; for example, 41 rows at 20 per page
     * round up to 3 pages.
     */
    public String total;
    public int per_page;
    /**
     * The list is null until set, so readers must check for null as well as for an empty list.
     */
    public List<EntityChild> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public List<EntityChild> getData() {
        return data;
    }

    public void setData(List<EntityChild> data) {
        this.data = data;
    }

    /**
     * EntityChild is declared without static, so under Java rules each instance is tied to an
     * enclosing AllotListEntity. Building one directly needs an outer instance, as in outer.new
     * EntityChild().
     */
    public class EntityChild {
        private int id;
        private String created_at;
        /**
         * The warehouse names here use the initiate_ and receive_ prefixes, while the warehouse
         * ids keep the i_ and r_ prefixes that the draft rows use for both.
         */
        private String initiate_warehouse_name; //发货方仓库
        private String item_no;
        private String i_warehouse_id; //发货方仓库id
        private String quantity;
        /**
         * Starts false and changes only through setCheck, and no other field depends on it.
         */
        private boolean check;
        private String initiate_shop_name;
        private String receive_shop_name;
        private String receive_warehouse_name;
        private String user_name;
        /**
         * initiate_remark and receive_remark are kept apart, and neither is copied into the other.
         */
        private String initiate_remark;
        private String receive_remark;
        private String r_warehouse_id;    //申请方仓库id
        /**
         * Finish time is plain text and null until set. Nothing here parses it or orders it
         * against created_at.
         */
        private String finish_time;

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getR_warehouse_id() {
            return r_warehouse_id;
        }

        public void setR_warehouse_id(String r_warehouse_id) {
            this.r_warehouse_id = r_warehouse_id;
        }

        public String getI_warehouse_id() {
            return i_warehouse_id;
        }

        public void setI_warehouse_id(String i_warehouse_id) {
            this.i_warehouse_id = i_warehouse_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getInitiate_remark() {
            return initiate_remark;
        }

        public void setInitiate_remark(String initiate_remark) {
            this.initiate_remark = initiate_remark;
        }

        public String getReceive_remark() {
            return receive_remark;
        }

        public void setReceive_remark(String receive_remark) {
            this.receive_remark = receive_remark;
        }

        public String getInitiate_shop_name() {
            return initiate_shop_name;
        }

        public void setInitiate_shop_name(String initiate_shop_name) {
            this.initiate_shop_name = initiate_shop_name;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getReceive_warehouse_name() {
            return receive_warehouse_name;
        }

        public void setReceive_warehouse_name(String receive_warehouse_name) {
            this.receive_warehouse_name = receive_warehouse_name;
        }

        public String getInitiate_warehouse_name() {
            return initiate_warehouse_name;
        }

        public void setInitiate_warehouse_name(String initiate_warehouse_name) {
            this.initiate_warehouse_name = initiate_warehouse_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getReceive_shop_name() {
            return receive_shop_name;
        }

        public void setReceive_shop_name(String receive_shop_name) {
            this.receive_shop_name = receive_shop_name;
        }
    }
}
