/*
 * Models one transfer order between shops and holds the static calls that create, update and count
 * such orders. Instances can pass through an Android Parcel or through Java serialization. The
 * Parcel path writes and reads all fifteen fields in one fixed order, which writeToParcel and the
 * Parcel constructor must both follow. Every request method builds a ShopApi proxy through
 * RetroFactory.custom and subscribes the caller's ResponseFlowable through RxHelper.subscribe;
 * only updateAllot adds the current shop id from AppHelper.
 */
package com.frame.core.model.allot;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.AllotParams;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.Map;

public class AllotBean implements Parcelable, Serializable {
    /**
     * id : 23
     * merchant_id : 3
     * initiate_shop_id : 16
     * receive_shop_id : 16
     * stock_in_id : 767
     * quantity : 1030
     * org_quantity : 1030
     * lack_quantity : 0
     * lose_quantity : 0
     * initiate_remark : 发起方备注
     * receive_remark : 收货方备注
     * order_sn : TO2010010007410
     * created_at : 2020-01-01 09:08:14
     * updated_at : 2020-01-01 10:45:44
     * status : 10
     */

    private int id;
    private int merchant_id;
    private int initiate_shop_id;
    private int receive_shop_id;
    private int stock_in_id;
    private int quantity;
    private int org_quantity;
    private int lack_quantity;
    private int lose_quantity;
    private String initiate_remark;
    private String receive_remark;
    private String order_sn;
    private String created_at;
    private String updated_at;
    /**
     * Kept as a raw int; no constants for its values are defined in this class.
     */
    private int status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getInitiate_shop_id() {
        return initiate_shop_id;
    }

    public void setInitiate_shop_id(int initiate_shop_id) {
        this.initiate_shop_id = initiate_shop_id;
    }

    public int getReceive_shop_id() {
        return receive_shop_id;
    }

    public void setReceive_shop_id(int receive_shop_id) {
        this.receive_shop_id = receive_shop_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getOrg_quantity() {
        return org_quantity;
    }

    public void setOrg_quantity(int org_quantity) {
        this.org_quantity = org_quantity;
    }

    public int getLack_quantity() {
        return lack_quantity;
    }

    public void setLack_quantity(int lack_quantity) {
        this.lack_quantity = lack_quantity;
    }

    public int getLose_quantity() {
        return lose_quantity;
    }

    public void setLose_quantity(int lose_quantity) {
        this.lose_quantity = lose_quantity;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStock_in_id() {
        return stock_in_id;
    }

    public void setStock_in_id(int stock_in_id) {
        this.stock_in_id = stock_in_id;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which matches a layout of only
        // ints and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout: order_sn first, then the shop and quantity
        // ints, then the remarks and dates, with id and stock_in_id last. It differs from the
        // order in which the fields are declared. A field added or moved here but not in the
        // Parcel constructor shifts every later read. For example, a new int written after status
        // would be read into quantity.
        dest.writeString(this.order_sn);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.initiate_shop_id);
        dest.writeInt(this.receive_shop_id);
        dest.writeInt(this.status);
        dest.writeInt(this.quantity);
        dest.writeInt(this.org_quantity);
        dest.writeInt(this.lack_quantity);
        dest.writeInt(this.lose_quantity);
        // writeString accepts null and readString returns null for it, so unset remarks and dates
        // come back as null.
        dest.writeString(this.initiate_remark);
        dest.writeString(this.receive_remark);
        dest.writeString(this.updated_at);
        dest.writeString(this.created_at);
        dest.writeInt(this.id);
        dest.writeInt(this.stock_in_id);
    }

    /**
     * Leaves every int at 0 and every string at null until the setters fill them.
     */
    public AllotBean() {
    }

    /**
     * Must read in exactly the sequence written above. Because the constructor is protected, code
     * outside this package or its subclasses rebuilds instances through CREATOR instead.
     */
    protected AllotBean(Parcel in) {
        this.order_sn = in.readString();
        this.merchant_id = in.readInt();
        this.initiate_shop_id = in.readInt();
        this.receive_shop_id = in.readInt();
        this.status = in.readInt();
        this.quantity = in.readInt();
        this.org_quantity = in.readInt();
        this.lack_quantity = in.readInt();
        this.lose_quantity = in.readInt();
        this.initiate_remark = in.readString();
        this.receive_remark = in.readString();
        this.updated_at = in.readString();
        this.created_at = in.readString();
        this.id = in.readInt();
        this.stock_in_id = in.readInt();
    }

    /**
     * Android's Parcel machinery finds this public static field named CREATOR to rebuild
     * instances; it delegates to the protected constructor.
     */
    public static final Parcelable.Creator<AllotBean> CREATOR = new Parcelable.Creator<AllotBean>() {
        @Override
        public AllotBean createFromParcel(Parcel source) {
            return new AllotBean(source);
        }

        @Override
        public AllotBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            return new AllotBean[size];
        }
    };

    /**
     * 创建调拨单
     *
     * @param createOrderParams
     * @param observer
     */
    public static void createAllot(AllotParams.Create createOrderParams, ResponseFlowable<AllotBean> observer) {
        // Sends the caller's parameters as built; no shop id is added from AppHelper, so the
        // parameters must already name the shops involved.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .createAllot(createOrderParams), observer);
    }

    /**
     * 收货方创建调拨单
     *
     * @param createOrderParams
     * @param observer
     */
    public static void recCreateAllot(AllotParams.Create createOrderParams, ResponseFlowable<AllotBean> observer) {
        // Takes the same parameter type as createAllot but goes to the separate ShopApi endpoint
        // recCreateAllot, so the caller decides which endpoint applies.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .recCreateAllot(createOrderParams), observer);
    }



    /**
     * 创建并验收入库调拨单
     *
     * @param createOrderParams
     * @param observer
     */
    public static void createFinishAllot(AllotParams.Create createOrderParams, ResponseFlowable<AllotBean> observer) {
        // Uses the same parameters and result type as createAllot but calls the createFinishAllot
        // endpoint; creating and finishing happen in this one request.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .createFinishAllot(createOrderParams), observer);
    }

    /**
     * 收货方创建并验收入库调拨单
     *
     * @param createOrderParams
     * @param observer
     */
    public static void recCreateFinishAllot(AllotParams.Create createOrderParams, ResponseFlowable<AllotBean> observer) {
        // The receiving-side counterpart of createFinishAllot, again with the same parameter
        // object and AllotBean result.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .recCreateFinishAllot(createOrderParams), observer);
    }
    /**
     * 更新调拨单
     *
     * @param orderId       调拨单id
     * @param createOrderParams
     * @param observer
     */
    public static void updateAllot(int orderId, AllotParams.Create createOrderParams, ResponseFlowable<AllotBean> observer) {
        // The current shop id from AppHelper and orderId are passed ahead of the body, so the
        // order is addressed within whichever shop is active at call time.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .updateAllot(AppHelper.getShopId(), orderId, createOrderParams), observer);
    }

    /**
     * Issues exactly the same request as getAllotCounts below, with both shop id and filter map
     * taken from mExportParam.
     */
    public static void getStockCounts(SeniorParam mExportParam, ResponseFlowable<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .getAllotCounts(mExportParam.getShop_id(), mExportParam.getParams()), observer);
    }

    /**
     * 获取调拨单统计信息
     */
    public static void getAllotCounts(SeniorParam mExportParam, ResponseFlowable<Map<String, String>> observer){
        // The shop id comes from mExportParam and not from AppHelper, so the counts follow
        // whatever shop the filter names. A null mExportParam throws NullPointerException before
        // any request is built. The result arrives as a map from string to string.
        RxHelper.subscribe(RetroFactory
                .custom(ShopApi.class)
                .getAllotCounts(mExportParam.getShop_id(), mExportParam.getParams()), observer);
    }

}
