package com.zalbenor.data.entity.dao;

import java.util.List;

/**
 * Same shape as AllocationListEntity, a string total plus a list of children, but the child type
 * differs.
 */
public class DraftListEntity {


    /**
     * Held as a string and never checked against the size of data.
     */
    public String total;
    /**
     * Stays null unless set, so check it before iterating.
     */
    public List<DraftEntityChild> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DraftEntityChild> getData() {
        return data;
    }

    public void setData(List<DraftEntityChild> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing DraftListEntity and
     * cannot be created without one.
     */
    public class DraftEntityChild {

        /**
         * The id is an int here but a String in DraftEntity, so matching them needs parsing.
         */
        private int id;
        private String receive_shop_name;
        private String r_warehouse_name;
        private String i_warehouse_name;
        /**
         * This child has create_name and no user_name field, unlike
         * AllocationListEntity.EntityChild.
         */
        private String create_name;
        private String quantity;
        private String initiate_shop_name;
        private String item_no;
        private String created_at;
        /**
         * Defaults to false and changes only through setCheck.
         */
        private boolean check;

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

        /**
         * Declared after its accessors. Java resolves fields regardless of declaration order.
         */
        private String r_warehouse_id;

        private String i_warehouse_id;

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
