/*
 * Holds a draft transfer order as the create and update draft calls return it, with every field,
 * ids included, kept as a String. Fields are public and also have getters and setters, so both
 * routes read and write the same value. The two static methods send an AllotParams.Create body
 * through a ShopApi client from RetroFactory.custom and deliver the reply as an AllotDraftEntity
 * through the caller's ResponseFlowable via RxHelper.subscribe.
 */
package com.frame.core.model.allot;

import com.frame.core.params.AllotParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

public class AllotDraftEntity {
    /**
     * A String here while AllotDetailBean uses int ids; upAllocat takes an int, so this value must
     * be converted before it can be passed there.
     */
    public String id;
    public String item_no;
    /**
     * Stored as text, so checks against the codes in this comment need String.equals, for example
     * "0".equals(status), not an int comparison.
     */
    public String status; //订单状态（0草稿1发起申请2撤销申请3同意申请(部分)4同意申请(全部)5拒绝申请8已调出9部分调入10已调入 ）
    public String initiate_shop_id;
    public String initiate_shop_name;
    public String receive_shop_id;
    public String receive_shop_name;  //接收仓库
    public String shop_id;
    public String warehouse_id;      //发出仓库
    public String i_warehouse_id;    //入库/收货
    public String merchant_id;
    public String r_warehouse_name;
    public String i_warehouse_name;
    public String created_at;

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


    /**
     * 新建调拨单
     */
    public static void createAllocat(AllotParams.Create params, ResponseFlowable<AllotDraftEntity> ResponseFlowable) {
        // Sends only the params object; no shop id is added here, unlike updateAllot in
        // AllotDetailBean.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createAllocatDraft(params), ResponseFlowable);
    }
    /**
     * 更新草稿
     */
    public static void upAllocat(int id, AllotParams.Create params, ResponseFlowable<AllotDraftEntity> ResponseFlowable) {
        // Targets the existing draft by its int id and reuses the same Create parameter type as a
        // new draft, so one filled params object can serve both calls.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).upAllocatDraft(id, params), ResponseFlowable);
    }


}
