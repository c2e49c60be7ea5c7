/*
 * Models one supplier payment record, used for prepayments, payments and quick collections, with
 * amounts kept as strings and nested transaction and supplier objects. It moves between Android
 * components as a Parcelable. Its static methods send create, delete and void requests through
 * PaymentApi for the shop id that AppHelper.getShopId() returns. Each method hands its request to
 * RxHelper.subscribe together with the caller's ResponseFlowable. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, because the Parcel carries no field
 * names.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

/**
 * 供货商预付款，付款
 */
public class SupplierCashBean implements Parcelable {

    /**
     * Rebuilds a bean through the protected Parcel constructor. SupPaymentListBean also uses this
     * creator to read its typed list.
     */
    public static final Creator<SupplierCashBean> CREATOR = new Creator<SupplierCashBean>() {
        @Override
        public SupplierCashBean createFromParcel(Parcel source) {
            return new SupplierCashBean(source);
        }

        @Override
        public SupplierCashBean[] newArray(int size) {
            return new SupplierCashBean[size];
        }
    };
    /**
     * id : 1
     * merchantid : 30
     * shopid : 30
     * supplier_id : 1
     * amount : 1
     * paytype : 1
     * status : 1
     * operatorid : 1
     * operatorname : 1
     * remark : 1
     * pic_url : 1
     * order_time : 1
     * transaction : {"type":"ipc预付款","payment":0}
     * supplier : {"id":1,"name":"11"}
     * shop_name": "自己添加", //快速应收账款字段
     * shop_phone": "10000000000",//快速应收账款字段
     */
    
    private int id;
    private int merchantid;
    private int shopid;
    private int supplier_id;
    /**
     * Held as a String, not a number, so any arithmetic needs it parsed first.
     */
    private String amount;
    private int paytype;
    private int status;
    private int operatorid;
    private String operatorname;
    private String remark;
    private String pic_url;
    private String order_time;
    private String shop_name;
    private String shop_phone;
    /**
     * Both nested objects are Parcelable and written with writeParcelable, so either may be null
     * when written and when read.
     */
    private TransactionListBean.TransactionBean transaction;
    private SupplierListBean.SupplierBean supplier;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public int getMerchantid() {
        return merchantid;
    }
    
    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }
    
    public int getShopid() {
        return shopid;
    }
    
    public void setShopid(int shopid) {
        this.shopid = shopid;
    }
    
    public int getSupplier_id() {
        return supplier_id;
    }
    
    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }
    
    public String getAmount() {
        return amount;
    }
    
    public void setAmount(String amount) {
        this.amount = amount;
    }
    
    public int getPaytype() {
        return paytype;
    }
    
    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public int getOperatorid() {
        return operatorid;
    }
    
    public void setOperatorid(int operatorid) {
        this.operatorid = operatorid;
    }
    
    public String getOperatorname() {
        return operatorname;
    }
    
    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getPic_url() {
        return pic_url;
    }
    
    public void setPic_url(String pir_url) {
        this.pic_url = pir_url;
    }
    
    public String getOrder_time() {
        return order_time;
    }
    
    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
    
    public TransactionListBean.TransactionBean getTransaction() {
        return transaction;
    }
    
    public void setTransaction(TransactionListBean.TransactionBean transaction) {
        this.transaction = transaction;
    }
    
    public SupplierListBean.SupplierBean getSupplier() {
        return supplier;
    }
    
    public void setSupplier(SupplierListBean.SupplierBean supplier) {
        this.supplier = supplier;
    }
    
    public String getShop_name() {
        return shop_name;
    }
    
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
    
    public String getShop_phone() {
        return shop_phone;
    }
    
    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }
    
    /**
     * No-arg constructor for code that fills the bean through its setters.
     */
    public SupplierCashBean() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are written in a fixed order. A field added here must be added at the
        // same position in the Parcel constructor, or every later field is read shifted.
        dest.writeInt(this.id);
        dest.writeInt(this.merchantid);
        dest.writeInt(this.shopid);
        dest.writeInt(this.supplier_id);
        dest.writeString(this.amount);
        dest.writeInt(this.paytype);
        dest.writeInt(this.status);
        dest.writeInt(this.operatorid);
        dest.writeString(this.operatorname);
        dest.writeString(this.remark);
        dest.writeString(this.pic_url);
        dest.writeString(this.order_time);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_phone);
        // writeParcelable records the concrete class name before the object's own fields, which is
        // why the reader needs a class loader.
        dest.writeParcelable(this.transaction, flags);
        dest.writeParcelable(this.supplier, flags);
    }
    
    /**
     * Reads in the same order as writeToParcel. String fields that were null when written come
     * back null.
     */
    protected SupplierCashBean(Parcel in) {
        this.id = in.readInt();
        this.merchantid = in.readInt();
        this.shopid = in.readInt();
        this.supplier_id = in.readInt();
        this.amount = in.readString();
        this.paytype = in.readInt();
        this.status = in.readInt();
        this.operatorid = in.readInt();
        this.operatorname = in.readString();
        this.remark = in.readString();
        this.pic_url = in.readString();
        this.order_time = in.readString();
        this.shop_name = in.readString();
        this.shop_phone = in.readString();
        // The class loaders of the declared nested types let readParcelable resolve the class name
        // that writeParcelable stored.
        this.transaction = in.readParcelable(TransactionListBean.TransactionBean.class.getClassLoader());
        this.supplier = in.readParcelable(SupplierListBean.SupplierBean.class.getClassLoader());
    }
    
    /**
     * 创建预付款
     */
    public static void createSupplierRePay(int id, SupplierParams.CreatePay params,
                                           ResponseFlowable<SupplierCashBean> observable) {
        // Sends id and params.getParams() with the shop id, and the reply is a single
        // SupplierCashBean.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .createSupplierRePay(AppHelper.getShopId(), id, params.getParams()), observable);
    }
    
    /**
     * 创建快速应收账款
     */
    public static void createSupplierCollection(int supplierId, SupplierParams.CreatePay params,
                                                ResponseFlowable<SupplierCashBean> observable) {
        // Follows the same pattern as createSupplierRePay, but calls the collection method of
        // PaymentApi with supplierId.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .createSupplierCollection(AppHelper.getShopId(), supplierId, params.getParams()), observable);
    }
    
    /**
     * 创建付款
     */
    public static void createSupplierPay(int id, SupplierParams.CreatePay params,
                                         ResponseFlowable<SupplierCashBean> observable) {
        // Differs from createSupplierRePay only in which PaymentApi method it calls.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .createSupplierPay(AppHelper.getShopId(), id, params.getParams()), observable);
    }
    
    /**
     * 删除预付款
     */
    public static void deleteSupplierRePay(int id, ResponseFlowable<SupplierCashBean> observable) {
        // The delete and void calls take only the record id and the shop id, with no params, yet
        // still expect a SupplierCashBean back.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .deleteSupplierRePay(AppHelper.getShopId(), id), observable);
    }
    
    /**
     * 作废预付款
     */
    public static void giveupSupplierPay(int id, ResponseFlowable<SupplierCashBean> observable) {
        // Voiding goes through its own PaymentApi method, separate from deleteSupplierRePay.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .giveupSupplierPay(AppHelper.getShopId(), id), observable);
    }
    
    /**
     * 删除快速应收账款
     */
    public static void deleteSupplierCollection(int id, ResponseFlowable<SupplierCashBean> observable) {
        // Takes only id and the shop id, like the other delete call.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .deleteSupplierCollection(AppHelper.getShopId(), id), observable);
    }
}
