/*
 * Holds one page of transfer records from the shop service and carries it between Android
 * components as a Parcel. AllotListBean parcels its parent's paging data and then a list of nested
 * Allot records. getAllotList is the only fetch here: it builds a ShopApi client through
 * RetroFactory.custom, passes the shop id and the query values from a SeniorParam, and hands the
 * call to RxHelper.subscribe together with the caller's publisher. Allot is a flat record whose
 * parcel layout depends on writing and reading its fields in one fixed order.
 */
package com.frame.core.model.allot;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.params.SeniorParam;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

/**
 * 调拨列表
 */
public class AllotListBean extends PageBean {

    /**
     * Stays null until set or unparcelled. Parcel writes a null list as a marker and reads it back
     * as null, not as an empty list, so callers of getData must handle both null and empty.
     */
    private List<Allot> data;

    public List<Allot> getData() {
        return data;
    }

    public void setData(List<Allot> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's paging fields go first and the list after. The Parcel constructor reads in
        // the same order, so a field added on one side must be added on the other at the same
        // position, or every later read is shifted.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public AllotListBean() {
    }

    protected AllotListBean(Parcel in) {
        super(in);
        // Each element is rebuilt through Allot.CREATOR, so the list content depends on Allot's
        // own write and read order staying aligned.
        this.data = in.createTypedArrayList(Allot.CREATOR);
    }

    /**
     * The Parcelable contract requires this field. Android looks it up by name to recreate the
     * bean from a Parcel, for example when the bean arrives as an Intent extra or in a Bundle.
     */
    public static final Creator<AllotListBean> CREATOR = new Creator<AllotListBean>() {
        @Override
        public AllotListBean createFromParcel(Parcel source) {
            return new AllotListBean(source);
        }

        @Override
        public AllotListBean[] newArray(int size) {
            return new AllotListBean[size];
        }
    };

    /**
     * The shop id goes as its own argument and the remaining query values come from getParams. The
     * method returns nothing, so success or failure reaches the caller only through publisher.
     */
    public static void getAllotList(SeniorParam param, ResponseFlowable<AllotListBean> publisher) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAllotList(param.getShop_id(), param.getParams()), publisher);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Implements Parcelable for Intent and Bundle transport, and also Serializable. No
     * serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
     * retyping a field changes that id, and older serialized copies will no longer read back.
     */
    public static class Allot implements Parcelable, Serializable {

        private int id;
        private String order_sn;
        private int merchant_id;
        private int initiate_shop_id;
        private int receive_shop_id;
        private int status;
        private int quantity;
        private int org_quantity;
        private int lack_quantity;
        private int lose_quantity;
        private String initiate_remark;
        private String receive_remark;
        private int stock_in_id;
        private int stock_out_id;
        private String finish_time;
        private String initiate_shop_name;
        private String receive_shop_name;
        private String item_no;
        private String created_at;
        private String updated_at;
        private String deleted_at;
        private String user_name;
        private String receive_warehouse_name;
        private String initiate_warehouse_name;
        /**
         * These two warehouse ids are Strings, unlike the int shop ids. They are parcelled with
         * writeString and may be null, while the int fields start at 0 on a new Allot().
         */
        private String r_warehouse_id;
        private String i_warehouse_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getStock_in_id() {
            return stock_in_id;
        }

        public void setStock_in_id(int stock_in_id) {
            this.stock_in_id = stock_in_id;
        }

        public int getStock_out_id() {
            return stock_out_id;
        }

        public void setStock_out_id(int stock_out_id) {
            this.stock_out_id = stock_out_id;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getInitiate_shop_name() {
            return initiate_shop_name;
        }

        public void setInitiate_shop_name(String initiate_shop_name) {
            this.initiate_shop_name = initiate_shop_name;
        }

        public String getReceive_shop_name() {
            return receive_shop_name;
        }

        public void setReceive_shop_name(String receive_shop_name) {
            this.receive_shop_name = receive_shop_name;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 26 values in a fixed sequence that mixes ints and strings. Parcel stores no
            // field names, so the Parcel constructor must read the same types in the same order.
            // For example, swapping merchant_id and order_sn here alone would make the reader take
            // a string's bytes as an int and misread every field after it.
            dest.writeInt(this.id);
            dest.writeString(this.order_sn);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.initiate_shop_id);
            dest.writeInt(this.receive_shop_id);
            dest.writeInt(this.status);
            dest.writeInt(this.quantity);
            dest.writeInt(this.org_quantity);
            dest.writeInt(this.lack_quantity);
            dest.writeInt(this.lose_quantity);
            dest.writeString(this.initiate_remark);
            dest.writeString(this.receive_remark);
            dest.writeInt(this.stock_in_id);
            dest.writeInt(this.stock_out_id);
            dest.writeString(this.finish_time);
            dest.writeString(this.initiate_shop_name);
            dest.writeString(this.receive_shop_name);
            dest.writeString(this.item_no);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
            dest.writeString(this.user_name);
            dest.writeString(this.receive_warehouse_name);
            dest.writeString(this.initiate_warehouse_name);
            dest.writeString(this.r_warehouse_id);
            dest.writeString(this.i_warehouse_id);
        }

        public Allot() {
        }

        protected Allot(Parcel in) {
            // Mirrors writeToParcel with one read per write. The constructor is protected, so
            // outside code normally goes through CREATOR.
            this.id = in.readInt();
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
            this.stock_in_id = in.readInt();
            this.stock_out_id = in.readInt();
            this.finish_time = in.readString();
            this.initiate_shop_name = in.readString();
            this.receive_shop_name = in.readString();
            this.item_no = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
            this.user_name = in.readString();
            this.receive_warehouse_name = in.readString();
            this.initiate_warehouse_name = in.readString();
            this.r_warehouse_id = in.readString();
            this.i_warehouse_id = in.readString();
        }

        /**
         * Used by AllotListBean's constructor through createTypedArrayList, and by Android
         * whenever a single Allot is unparcelled.
         */
        public static final Creator<Allot> CREATOR = new Creator<Allot>() {
            @Override
            public Allot createFromParcel(Parcel source) {
                return new Allot(source);
            }

            @Override
            public Allot[] newArray(int size) {
                return new Allot[size];
            }
        };
    }
}
