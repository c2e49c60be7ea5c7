/*
 * Holds one page of a list as a total plus a list of row objects. Each row is a plain holder of
 * String fields, an int id and a boolean flag, with matching getters and setters. No method
 * computes anything, and every accessor only reads or writes its field.
 */
package com.zalbenor.data.entity.dao;

import java.util.List;

/**
 * 调拨单
 */
public class AllocationListEntity {


    /**
     * Kept as a String and never derived from data.size(), so callers must parse it before doing
     * arithmetic and must not expect it to match the list length.
     */
    public String total;
    /**
     * Null until set; getData() hands back this same list reference, so changes made through it
     * show up in this object.
     */
    public List<EntityChild> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<EntityChild> getData() {
        return data;
    }

    public void setData(List<EntityChild> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing instance, as
     * in outer.new EntityChild().
     */
    public class EntityChild {
        /**
         * Defaults to false and is not set from or tied to any other field here; it follows the
         * JavaBeans boolean pattern isCheck/setCheck.
         */
        private boolean check;

        public String getReceive_remark() {
            return receive_remark;
        }

        public void setReceive_remark(String receive_remark) {
            this.receive_remark = receive_remark;
        }

        private String receive_remark;

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        private String finish_time;


        public String getR_warehouse_id() {
            return r_warehouse_id;
        }

        public void setR_warehouse_id(String r_warehouse_id) {
            this.r_warehouse_id = r_warehouse_id;
        }

        /**
         * Like every field in this class it is private, so it can be reached only through its
         * accessors, unlike the public fields of the outer class.
         */
        private String r_warehouse_id;
        public String getI_warehouse_id() {
            return i_warehouse_id;
        }

        public void setI_warehouse_id(String i_warehouse_id) {
            this.i_warehouse_id = i_warehouse_id;
        }

        private String i_warehouse_id;
        /**
         * An int, unlike the String ids in DraftEntity and OrderTransferEntity, so an id that was
         * never set reads 0 and cannot be told apart from a real 0.
         */
        private int id;
        /**
         * Text, not a number; for example "3" and "03" are different values here until a caller
         * parses them.
         */
        private String quantity;
        private String initiate_shop_name;
        private String receive_shop_name;
        private String receive_warehouse_name;
        private String initiate_warehouse_name;
        private String user_name;
        private String created_at;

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

        /**
         * Declared between accessors; Java fields are in scope for the whole class, so getItem_no
         * works wherever this line sits.
         */
        private String item_no;

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setReceive_shop_name(String receive_shop_name) {
            this.receive_shop_name = receive_shop_name;
        }

    }
}
