/*
 * Holds the result of saving an allocation draft, since AllotOrderBean.saveDraftOrder hands an
 * instance of this type to its observer. Every field is a public String with its own getter and
 * setter, so callers can go through either and both see the same value. Nothing here is checked or
 * converted, and any field that is never set stays null.
 */
package com.zalbenor.business.basic.model.allot;

/**
 * 保存草稿返回实体
 */
public class AllotDraftEntity {
    /**
     * The id is kept as a String, unlike the int id of AllotDraftListEntity.DraftEntityChild, so
     * code that needs a number must parse it and deal with null or non-numeric text.
     */
    public String id;
    /**
     * Timestamp text is kept as it is, with no date parsing here.
     */
    public String created_at;
    public String r_warehouse_name;
    public String i_warehouse_name;
    /**
     * Status is free text, and nothing here limits it to a fixed set of values.
     */
    public String status;
    public String item_no;
    /**
     * warehouse_id sits beside i_warehouse_id, and shop_id beside the two shop-specific ids. Each
     * is set on its own and none is filled from another.
     */
    public String receive_shop_id;
    public String initiate_shop_id;
    public String warehouse_id;
    public String receive_shop_name;
    public String initiate_shop_name;
    public String i_warehouse_id;
    public String shop_id;
    public String merchant_id;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getR_warehouse_name() {
        return r_warehouse_name;
    }

    public void setR_warehouse_name(String r_warehouse_name) {
        this.r_warehouse_name = r_warehouse_name;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getReceive_shop_id() {
        return receive_shop_id;
    }

    public void setReceive_shop_id(String receive_shop_id) {
        this.receive_shop_id = receive_shop_id;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
