/*
 * Holds one page of transfer drafts, with the paging fields from PageBean and the rows in data. It
 * offers the two calls on that list: loading a page and deleting drafts. Both go through ShopApi
 * and RxHelper, which hands the outcome to the given observer. Each row is a DataBean with shop
 * and warehouse names, warehouse ids as text, quantity, creator and creation time, plus a local
 * check flag for selection.
 */
package com.frame.core.model.allot;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;
import java.util.Map;

/**
 * 调拨草稿列表
 */
public class AllotDraftListBean extends PageBean {

    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static void getAllotDraftList(int shopId, Map<String, Object> params, ResponseFlowable<AllotDraftListBean> observer) {
        // params goes to the API as given, so the query values come only from the caller's map.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAllocatDraft(shopId, params), observer);
    }

    /**
     * ids: comma-separated draft ids
     */
    public static void deleteDraftOrder(String ids, int shopId, int warehouseId, ResponseFlowable<EmptyEntity> observer) {
        // The arguments are reordered for the API, which takes the shop id, then the warehouse id,
        // then the id list.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteAlloctDraft(shopId, warehouseId, ids), observer);
    }

    /**
     * Unlike the detail bean, each row has setters as well as getters, so it can be built or
     * edited locally.
     */
    public static class DataBean {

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
        /**
         * quantity arrives as text, not a number, so it must be parsed before any arithmetic.
         */
        private String quantity;
        private String initiate_shop_name;
        private String item_no;
        private String created_at;
        /**
         * Defaults to false and changes only through setCheck.
         */
        private boolean check;

        /**
         * Warehouse ids are text in this row, while AllotDraftDetailBean holds them as ints.
         */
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

        /**
         * The initiating warehouse id, kept as text like r_warehouse_id.
         */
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
