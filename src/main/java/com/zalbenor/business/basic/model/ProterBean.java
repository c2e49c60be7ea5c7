/*
 * Holds one store-protection record (status ints, encryption flags, a day limit and string
 * timestamps) and moves it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order and types, because a Parcel
 * is read back by position. proterDetail fetches the record from the user service through
 * RxHelper.
 */
package com.zalbenor.business.basic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

/**
 * 门店保护
 */
public class ProterBean implements Parcelable {

    private int id;
    private int merchant_id;
    private int status;
    private String temporary_time;
    private int limit_day;
    private int order_status;
    private int shop_status;
    private int goods_status;
    private int customer_status;
    private int supplier_status;
    /**
     * The three encryption flags are kept as plain ints; no code here gives meaning to particular
     * values.
     */
    private int statis_encryption;
    private int order_encryption;
    private int arrear_encryption;
    private String created_at;
    private String updated_at;
    private String deleted_at;

    /**
     * Reads the fields in the same sequence writeToParcel writes them: twelve ints and four
     * strings, interleaved. Inserting, removing or reordering a field on one side only shifts
     * every later read, so values land in the wrong fields without any error. This is the only
     * constructor, and it is protected, so only the Creator, subclasses or same-package code can
     * build an instance with new.
     */
    protected ProterBean(Parcel in) {
        id = in.readInt();
        merchant_id = in.readInt();
        status = in.readInt();
        temporary_time = in.readString();
        limit_day = in.readInt();
        order_status = in.readInt();
        shop_status = in.readInt();
        goods_status = in.readInt();
        customer_status = in.readInt();
        supplier_status = in.readInt();
        statis_encryption = in.readInt();
        order_encryption = in.readInt();
        arrear_encryption = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        deleted_at = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays when unparceling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ProterBean> CREATOR = new Creator<ProterBean>() {
        @Override
        public ProterBean createFromParcel(Parcel in) {
            return new ProterBean(in);
        }

        @Override
        public ProterBean[] newArray(int size) {
            return new ProterBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(merchant_id);
        dest.writeInt(status);
        dest.writeString(temporary_time);
        dest.writeInt(limit_day);
        dest.writeInt(order_status);
        dest.writeInt(shop_status);
        dest.writeInt(goods_status);
        dest.writeInt(customer_status);
        dest.writeInt(supplier_status);
        dest.writeInt(statis_encryption);
        dest.writeInt(order_encryption);
        dest.writeInt(arrear_encryption);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(deleted_at);
    }

    /**
     * The accessors that follow neither validate nor convert, so the status and flag ints are
     * stored exactly as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTemporary_time() {
        return temporary_time;
    }

    public void setTemporary_time(String temporary_time) {
        this.temporary_time = temporary_time;
    }

    public int getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(int limit_day) {
        this.limit_day = limit_day;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getShop_status() {
        return shop_status;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public int getCustomer_status() {
        return customer_status;
    }

    public void setCustomer_status(int customer_status) {
        this.customer_status = customer_status;
    }

    public int getSupplier_status() {
        return supplier_status;
    }

    public void setSupplier_status(int supplier_status) {
        this.supplier_status = supplier_status;
    }

    public int getStatis_encryption() {
        return statis_encryption;
    }

    public void setStatis_encryption(int statis_encryption) {
        this.statis_encryption = statis_encryption;
    }

    public int getOrder_encryption() {
        return order_encryption;
    }

    public void setOrder_encryption(int order_encryption) {
        this.order_encryption = order_encryption;
    }

    public int getArrear_encryption() {
        return arrear_encryption;
    }

    public void setArrear_encryption(int arrear_encryption) {
        this.arrear_encryption = arrear_encryption;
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

    /**
     * 获取门店保护详情
     *
     * @param resultObserver 回调
     */
    public static void proterDetail(ResponseObserver<ProterBean> resultObserver) {
        // Takes no shop id, unlike the depot and report calls, and delivers the parsed record to
        // resultObserver through RxHelper.
        RxHelper.subscribe(RetroFactory.custom(UserService.class).proterDetail(), resultObserver);
    }


}
