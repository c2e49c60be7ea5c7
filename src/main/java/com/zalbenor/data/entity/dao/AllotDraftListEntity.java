/*
 * One page of transfer drafts, delivered to the observer of getDraftTvOrderList: a total, a page
 * size and the rows. The rows are DraftEntityChild objects with private fields and accessors,
 * unlike the public fields of the outer class.
 */
package com.zalbenor.data.entity.dao;

import java.util.List;

/**
 * desc：草稿列表数据
 */
public class AllotDraftListEntity {

    /**
     * total is text while per_page is an int, so any arithmetic between them needs total parsed
     * first.
     */
    public String total;
    public int per_page;
    /**
     * Starts null and stays null unless setData or direct assignment fills it, so check it before
     * iterating.
     */
    public List<DraftEntityChild> data;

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

    public List<DraftEntityChild> getData() {
        return data;
    }

    public void setData(List<DraftEntityChild> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an AllotDraftListEntity instance, unlike
     * AllotListEntity.EntityChild.
     */
    public static class DraftEntityChild {

        private String i_warehouse_id;
        /**
         * Unlike AllotDraftEntity, this row carries both the i_ and r_ warehouse ids along with
         * their names.
         */
        private String r_warehouse_id;
        private String i_warehouse_name;
        private String r_warehouse_name;
        private String created_at;
        private String receive_shop_name;
        private String initiate_shop_name;
        private String item_no;
        /**
         * An int here, unlike the String id of AllotDraftEntity.
         */
        private int id;
        /**
         * quantity is held as text, not as a number.
         */
        private String quantity;
        /**
         * Defaults to false. Nothing in this class touches it beyond its accessors.
         */
        private boolean check;
        private String create_name;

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

        public String getI_warehouse_name() {
            return i_warehouse_name;
        }

        public void setI_warehouse_name(String i_warehouse_name) {
            this.i_warehouse_name = i_warehouse_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getR_warehouse_name() {
            return r_warehouse_name;
        }

        public void setR_warehouse_name(String r_warehouse_name) {
            this.r_warehouse_name = r_warehouse_name;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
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
