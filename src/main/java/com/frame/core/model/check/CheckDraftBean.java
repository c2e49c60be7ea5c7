/*
 * Describes one stock-check draft returned by the shop service and carries it between Android
 * components as a Parcel, while its static methods send the related shop requests. Each request
 * method builds a ShopApi client through RetroFactory.custom and takes the current shop id from
 * AppHelper.getShopId() rather than from the caller. It then passes the call to
 * RxHelper.subscribe, so the result reaches the given publisher: a draft, a list of drafts, a
 * CheckGatherBean or an EmptyEntity. The parcel methods depend on writing and reading all 23
 * fields in one matching order.
 */
package com.frame.core.model.check;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.CheckParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 盘点草稿列表
 */
public class CheckDraftBean implements Parcelable {

    private int id;
    private int inventory_id;
    private int inventory_child;// 盘点子单ID
    private int merchant_id;// 商号ID
    private int shop_id;// 门店ID
    private int warehouse_id;// 仓库ID
    private int status;// 盘点单状态
    private int create_uid;
    private String create_username;
    private int inventory_goods_num;
    private int inventory_stock_num;
    private String item_no;
    /**
     * Kept as a String although create_uid is an int, so it is parcelled with writeString and may
     * be null.
     */
    private String finish_uid;
    private String finish_username;
    private String finish_time;
    private String remark;
    private int sort;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String child_order_sn;
    private String order_sn;
    /**
     * Held as raw text and parcelled as one string; nothing in this class parses it.
     */
    private String json_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(int inventory_id) {
        this.inventory_id = inventory_id;
    }

    public int getInventory_child() {
        return inventory_child;
    }

    public void setInventory_child(int inventory_child) {
        this.inventory_child = inventory_child;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_username() {
        return create_username;
    }

    public void setCreate_username(String create_username) {
        this.create_username = create_username;
    }

    public int getInventory_goods_num() {
        return inventory_goods_num;
    }

    public void setInventory_goods_num(int inventory_goods_num) {
        this.inventory_goods_num = inventory_goods_num;
    }

    public int getInventory_stock_num() {
        return inventory_stock_num;
    }

    public void setInventory_stock_num(int inventory_stock_num) {
        this.inventory_stock_num = inventory_stock_num;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getFinish_uid() {
        return finish_uid;
    }

    public void setFinish_uid(String finish_uid) {
        this.finish_uid = finish_uid;
    }

    public String getFinish_username() {
        return finish_username;
    }

    public void setFinish_username(String finish_username) {
        this.finish_username = finish_username;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public String getChild_order_sn() {
        return child_order_sn;
    }

    public void setChild_order_sn(String child_order_sn) {
        this.child_order_sn = child_order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, so the constructor below must read the same types in the
        // same order. Swapping or inserting a field on one side only misaligns every value after
        // it, for example an int read where a string was written.
        dest.writeInt(this.id);
        dest.writeInt(this.inventory_id);
        dest.writeInt(this.inventory_child);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.warehouse_id);
        dest.writeInt(this.status);
        dest.writeInt(this.create_uid);
        dest.writeString(this.create_username);
        dest.writeInt(this.inventory_goods_num);
        dest.writeInt(this.inventory_stock_num);
        dest.writeString(this.item_no);
        dest.writeString(this.finish_uid);
        dest.writeString(this.finish_username);
        dest.writeString(this.finish_time);
        dest.writeString(this.remark);
        dest.writeInt(this.sort);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.child_order_sn);
        dest.writeString(this.order_sn);
        dest.writeString(this.json_data);
    }

    public CheckDraftBean() {
    }

    protected CheckDraftBean(Parcel in) {
        this.id = in.readInt();
        this.inventory_id = in.readInt();
        this.inventory_child = in.readInt();
        this.merchant_id = in.readInt();
        this.shop_id = in.readInt();
        this.warehouse_id = in.readInt();
        this.status = in.readInt();
        this.create_uid = in.readInt();
        this.create_username = in.readString();
        this.inventory_goods_num = in.readInt();
        this.inventory_stock_num = in.readInt();
        this.item_no = in.readString();
        this.finish_uid = in.readString();
        this.finish_username = in.readString();
        this.finish_time = in.readString();
        this.remark = in.readString();
        this.sort = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.child_order_sn = in.readString();
        this.order_sn = in.readString();
        this.json_data = in.readString();
    }

    /**
     * Android finds this field by name when it recreates a CheckDraftBean from a Parcel, such as
     * one received as an Intent extra.
     */
    public static final Creator<CheckDraftBean> CREATOR = new Creator<CheckDraftBean>() {
        @Override
        public CheckDraftBean createFromParcel(Parcel source) {
            return new CheckDraftBean(source);
        }

        @Override
        public CheckDraftBean[] newArray(int size) {
            return new CheckDraftBean[size];
        }
    };

    public static void createInventory(CheckParams.Create param, ResponseFlowable<CheckDraftBean> publisher) {
        // Overwrites any shop id the caller set on param with the current shop id, converted to
        // text. This call therefore changes the caller's object, and any earlier value is lost.
        param.setShop_id(String.valueOf(AppHelper.getShopId()));
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createInventory(param), publisher);
    }

    public static void createInventoryTXT(int inventory_id, int warehouse_id, MultipartBody.Part file, ResponseFlowable<CheckDraftBean> publisher) {
        // Sends the caller-built multipart file part together with the inventory id, the current
        // shop id and the warehouse id.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createInventoryTXT(
                inventory_id, AppHelper.getShopId(), warehouse_id, file), publisher);
    }

    public static void checkDraftList(CheckParams.Order param, ResponseFlowable<List<CheckDraftBean>> publisher) {
        // The publisher is typed to a List of drafts rather than a single draft; the filter values
        // come from param.getParam().
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).checkDraftList(AppHelper.getShopId(), param.getParam()), publisher);
    }

    public static void deleteChildId(int child_id, int warehouse_id, ResponseFlowable<CheckDraftBean> publisher) {
        // The Java parameters are child id then warehouse id, but the API call takes shop id,
        // warehouse id and child id, in that order. All are ints, so a swap while editing would
        // compile and fail silently.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteChildId(AppHelper.getShopId(), warehouse_id, child_id), publisher);
    }

    public static void deleteInventory(int inventory_id, int warehouse_id, ResponseFlowable<CheckDraftBean> publisher) {
        // Same reordering as deleteChildId: inventory_id is the first Java parameter but the last
        // value sent, after the shop and warehouse ids.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteInventory(AppHelper.getShopId(), warehouse_id, inventory_id), publisher);
    }

    public static void getGatherData(int inventory_id, int warehouse_id, ResponseFlowable<CheckGatherBean> publisher) {
        // Uses the same argument order as deleteInventory, but the publisher is typed to
        // CheckGatherBean instead of a draft.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getGatherData(AppHelper.getShopId(), warehouse_id, inventory_id), publisher);
    }

    public static void finshCheckeOrder(int inventory_id, int warehouse_id, String remark, ResponseFlowable<EmptyEntity> publisher) {
        // remark is sent after the three ids without any change. The publisher is typed to
        // EmptyEntity, so completion delivers no draft fields.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).finshCheckeOrder(AppHelper.getShopId(), warehouse_id, inventory_id, remark), publisher);
    }
}
