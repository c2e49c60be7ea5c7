/*
 * Models a page of merged purchase records and the calls that manage them. PurchaseMergeListBean
 * adds a list of DataBean rows to the paging fields of PageBean. It travels as a Parcel with
 * PageBean's fields first and the list after. DataBean is a flat record of one purchase or return,
 * with its supplier, warehouse, quantities, amounts, linked document ids and a local checked flag.
 * The static methods each build a ShopApi request from a params object or a map and pass it, with
 * the caller's observer, to RxHelper.subscribe. draftList first adds the current shop and
 * warehouse to the map.
 */
package com.frame.core.model.replenish;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;
import java.util.Map;

/**
 * Paged list of merged purchases. data stays null until it is set, or until it is read from a
 * Parcel that held a null list.
 */
public class PurchaseMergeListBean extends PageBean {

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Row list. It is written after PageBean's fields, so it must also be read after them.
     */
    private List<DataBean> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first. The constructor below calls super(in) before it reads the
        // list, which keeps both sides in step.
        super.writeToParcel(dest, flags);
        // writeTypedList stores a count and then each DataBean through its own writeToParcel. A
        // null list is written as -1.
        dest.writeTypedList(this.data);
    }

    protected PurchaseMergeListBean(Parcel in) {
        super(in);
        // createTypedArrayList reads the count written above and rebuilds each row with
        // DataBean.CREATOR. It returns null for a list that was written as null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Required by Parcelable, so that Android can rebuild this page from a Parcel, for example
     * after it has been put in an Intent or a Bundle.
     */
    public static final Creator<PurchaseMergeListBean> CREATOR = new Creator<PurchaseMergeListBean>() {
        @Override
        public PurchaseMergeListBean createFromParcel(Parcel source) {
            return new PurchaseMergeListBean(source);
        }

        @Override
        public PurchaseMergeListBean[] newArray(int size) {
            return new PurchaseMergeListBean[size];
        }
    };

    /**
     * One merged purchase row. Ids and type codes are ints, quantities are doubles, money amounts
     * and dates are strings as received. writeToParcel and the Parcel constructor both go through
     * the fields from id to from in declaration order.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private int type;
        private int is_merge;
        private int shop_id;
        private int warehouse_id;
        private String warehouse_name;
        private int status;
        private int supplier_id;
        private String supplier_name;
        private String supplier_mobile;
        private int user_id;
        private String user_name;
        private String item_no;
        /**
         * Quantities are doubles, so a value such as 2.5 keeps its fraction. amount and
         * return_amount below are strings and pass through unchanged.
         */
        private double num;
        private double return_num;
        private String amount;
        private String return_amount;
        private int purchase_payment_type;
        private int return_payment_type;
        private String finish_time;
        private String created_at;
        private String updated_at;
        private String deleted_at;
        /**
         * The links to related purchase, return and stock documents are plain int ids, so an id
         * that was never set stays 0.
         */
        private int purchase_id;
        private int purchase_return_id;
        private int stock_in_id;
        private int stock_out_id;
        private String take_remark;
        private String return_remark;
        private String remark;
        private int send_type;
        private int from;

        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_merge() {
            return is_merge;
        }

        public void setIs_merge(int is_merge) {
            this.is_merge = is_merge;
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

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_mobile() {
            return supplier_mobile;
        }

        public void setSupplier_mobile(String supplier_mobile) {
            this.supplier_mobile = supplier_mobile;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }

        public double getReturn_num() {
            return return_num;
        }

        public void setReturn_num(double return_num) {
            this.return_num = return_num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        public int getPurchase_payment_type() {
            return purchase_payment_type;
        }

        public void setPurchase_payment_type(int purchase_payment_type) {
            this.purchase_payment_type = purchase_payment_type;
        }

        public int getReturn_payment_type() {
            return return_payment_type;
        }

        public void setReturn_payment_type(int return_payment_type) {
            this.return_payment_type = return_payment_type;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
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

        public int getPurchase_id() {
            return purchase_id;
        }

        public void setPurchase_id(int purchase_id) {
            this.purchase_id = purchase_id;
        }

        public int getPurchase_return_id() {
            return purchase_return_id;
        }

        public void setPurchase_return_id(int purchase_return_id) {
            this.purchase_return_id = purchase_return_id;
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

        public String getTake_remark() {
            return take_remark;
        }

        public void setTake_remark(String take_remark) {
            this.take_remark = take_remark;
        }

        public String getReturn_remark() {
            return return_remark;
        }

        public void setReturn_remark(String return_remark) {
            this.return_remark = return_remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        /**
         * Reports the selection made through setChecked. A newly built DataBean starts at false.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel keeps no field names, so the Parcel constructor must read the same types in
         * exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.type);
            dest.writeInt(this.is_merge);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.warehouse_id);
            dest.writeString(this.warehouse_name);
            dest.writeInt(this.status);
            dest.writeInt(this.supplier_id);
            dest.writeString(this.supplier_name);
            dest.writeString(this.supplier_mobile);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.item_no);
            // num and return_num go out as doubles and must be read back with readDouble. Reading
            // them as ints would misalign every field after them.
            dest.writeDouble(this.num);
            dest.writeDouble(this.return_num);
            dest.writeString(this.amount);
            dest.writeString(this.return_amount);
            dest.writeInt(this.purchase_payment_type);
            dest.writeInt(this.return_payment_type);
            dest.writeString(this.finish_time);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
            dest.writeInt(this.purchase_id);
            dest.writeInt(this.purchase_return_id);
            dest.writeInt(this.stock_in_id);
            dest.writeInt(this.stock_out_id);
            dest.writeString(this.take_remark);
            dest.writeString(this.return_remark);
            dest.writeString(this.remark);
            dest.writeInt(this.send_type);
            dest.writeInt(this.from);
        }

        /**
         * Lets a row be created empty and then filled through the setters.
         */
        public DataBean() {
        }

        /**
         * Used by CREATOR and, through it, by the typed-list read in the outer class. It mirrors
         * writeToParcel step by step, ending with send_type and from.
         */
        public DataBean(Parcel par) {
            id = par.readInt();
            type = par.readInt();
            is_merge = par.readInt();
            shop_id = par.readInt();
            warehouse_id = par.readInt();
            warehouse_name = par.readString();
            status = par.readInt();
            supplier_id = par.readInt();
            supplier_name = par.readString();
            supplier_mobile = par.readString();
            user_id = par.readInt();
            user_name = par.readString();
            item_no = par.readString();
            num = par.readDouble();
            return_num = par.readDouble();
            amount = par.readString();
            return_amount = par.readString();
            purchase_payment_type = par.readInt();
            return_payment_type = par.readInt();
            finish_time = par.readString();
            created_at = par.readString();
            updated_at = par.readString();
            deleted_at = par.readString();
            purchase_id = par.readInt();
            purchase_return_id = par.readInt();
            stock_in_id = par.readInt();
            stock_out_id = par.readInt();
            take_remark = par.readString();
            return_remark = par.readString();
            remark = par.readString();
            send_type = par.readInt();
            from = par.readInt();
        }

        /**
         * Passed to createTypedArrayList in the outer class. newArray only allocates an empty
         * array of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Sends the create params to the merge-create endpoint. The observer receives a
     * PurchaseMergeResultBean, not this list type.
     */
    public static void create(PurchaseParams.Create param, ResponseFlowable<PurchaseMergeResultBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeCreate(param), observer);
    }

    /**
     * Uses the same params type and result type as create, but calls the update endpoint.
     */
    public static void update(PurchaseParams.Create param, ResponseFlowable<PurchaseMergeResultBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeUpdate(param), observer);
    }

    /**
     * Takes a map with Object values, so entries may be numbers or strings. The reply is parsed as
     * EmptyEntity.
     */
    public static void delete(Map<String, Object> param, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeDelete(param), observer);
    }

    /**
     * Lists merges using only the filters the caller put in the map; nothing is added.
     */
    public static void mergeList(Map<String, String> param, ResponseFlowable<PurchaseMergeListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeList(param), observer);
    }

    /**
     * Calls the same list endpoint as mergeList, but first limits the query to the current shop
     * and warehouse.
     */
    public static void draftList(Map<String, String> param, ResponseFlowable<PurchaseMergeListBean> observer) {
        // Writes into the caller's map, so the map must allow put, and any shop_id already in it
        // is overwritten. The + "" turns the value into a string; for example 12 becomes "12".
        param.put("shop_id", AppHelper.getShopId() + "");
        // warehouse_id is handled the same way. After the call the map still holds both keys,
        // which matters if the caller reuses it.
        param.put("warehouse_id", AppHelper.getWarehouseId() + "");
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeList(param), observer);
    }

    /**
     * Counts purchases for the given filters. The reply arrives as a string-to-string map rather
     * than as a bean.
     */
    public static void countPurchases(Map<String, String> param, ResponseFlowable<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).countPurchase(param), observer);
    }
}
