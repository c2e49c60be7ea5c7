/*
 * Holds one merchant record as plain fields and makes it transferable both as an Android
 * Parcelable and through Java serialization. The accessors are plain get/set pairs with no checks
 * or conversions. writeToParcel writes all twenty-eight fields in declaration order, fourteen ints
 * and fourteen strings, and the Parcel constructor reads them back in exactly that order, so the
 * two lists must be changed together. Timestamps and similar values stay as text, and nothing here
 * parses them.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Declares no no-arg constructor. The only constructor reads a Parcel and is protected, so classes
 * outside the package that are not subclasses get instances through CREATOR or by deserializing.
 * Java deserialization of a Serializable class restores the fields without running that
 * constructor. The static CREATOR is not part of the serialized form.
 */
public class MerchantBean implements Parcelable, Serializable {

    /**
     * id : 1
     * name : 1
     * founder : 微信
     * founderid : 1
     * idtype : 1
     * customer_manager_uid : 272
     * domain_name :
     * domain_user_name : null
     * domain_shop_id : 0
     * domain_warehouse_id : 0
     * created_at : 2017-08-30 11:55:18
     * updated_at : 2017-08-30 11:55:18
     * deleted_at : null
     * source_id : 1
     * addr : null
     * area_id : null
     * business_district_id : null
     * customer_pool_id : null
     * old_customer_manager_uid : null
     * c_type : 1
     * handover_time : null
     * status : 0
     * status_remarks : null
     * endtime : null
     */

    private int id;
    private String name;
    private int founderid;
    private String founder;
    /**
     * Like update_data_info, wechat_pic and wechat_number, this field does not appear in the
     * sample above, yet it is written to and read from the parcel like the rest.
     */
    private String phone;
    private int idtype;
    private int customer_manager_uid;
    private String domain_name;
    private String domain_user_name;
    private int domain_shop_id;
    private int domain_warehouse_id;
    private String created_at;
    private String updated_at;
    /**
     * The sample shows null for this and several other text fields. writeString and readString
     * carry a null string through the parcel as null.
     */
    private String deleted_at;
    private int source_id;
    private String addr;
    /**
     * The sample gives null for area_id, business_district_id, customer_pool_id and
     * old_customer_manager_uid, yet these are ints, which cannot hold null. Any such null must
     * become some number before it is stored here.
     */
    private int area_id;
    private int business_district_id;
    private int customer_pool_id;
    private int old_customer_manager_uid;
    private int c_type;
    private String handover_time;
    private int status;
    private String status_remarks;
    private String endtime;
    private int update_data_info;
    private String wechat_pic;
    private String wechat_number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFounderid() {
        return founderid;
    }

    public void setFounderid(int founderid) {
        this.founderid = founderid;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIdtype() {
        return idtype;
    }

    public void setIdtype(int idtype) {
        this.idtype = idtype;
    }

    public int getCustomer_manager_uid() {
        return customer_manager_uid;
    }

    public void setCustomer_manager_uid(int customer_manager_uid) {
        this.customer_manager_uid = customer_manager_uid;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public String getDomain_user_name() {
        return domain_user_name;
    }

    public void setDomain_user_name(String domain_user_name) {
        this.domain_user_name = domain_user_name;
    }

    public int getDomain_shop_id() {
        return domain_shop_id;
    }

    public void setDomain_shop_id(int domain_shop_id) {
        this.domain_shop_id = domain_shop_id;
    }

    public int getDomain_warehouse_id() {
        return domain_warehouse_id;
    }

    public void setDomain_warehouse_id(int domain_warehouse_id) {
        this.domain_warehouse_id = domain_warehouse_id;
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

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getBusiness_district_id() {
        return business_district_id;
    }

    public void setBusiness_district_id(int business_district_id) {
        this.business_district_id = business_district_id;
    }

    public int getCustomer_pool_id() {
        return customer_pool_id;
    }

    public void setCustomer_pool_id(int customer_pool_id) {
        this.customer_pool_id = customer_pool_id;
    }

    public int getOld_customer_manager_uid() {
        return old_customer_manager_uid;
    }

    public void setOld_customer_manager_uid(int old_customer_manager_uid) {
        this.old_customer_manager_uid = old_customer_manager_uid;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public String getHandover_time() {
        return handover_time;
    }

    public void setHandover_time(String handover_time) {
        this.handover_time = handover_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getUpdate_data_info() {
        return update_data_info;
    }

    public void setUpdate_data_info(int update_data_info) {
        this.update_data_info = update_data_info;
    }

    public String getWechat_pic() {
        return wechat_pic;
    }

    public void setWechat_pic(String wechat_pic) {
        this.wechat_pic = wechat_pic;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    /**
     * Returns 0 because writeToParcel writes only ints and strings, never a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position matters, not names: MerchantBean(Parcel) mirrors this sequence of 28 calls. For
        // example, phone is the fifth value. Dropping its read there would make idtype read from
        // where phone's string sits and shift every later field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.founderid);
        dest.writeString(this.founder);
        dest.writeString(this.phone);
        dest.writeInt(this.idtype);
        dest.writeInt(this.customer_manager_uid);
        dest.writeString(this.domain_name);
        dest.writeString(this.domain_user_name);
        dest.writeInt(this.domain_shop_id);
        dest.writeInt(this.domain_warehouse_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeInt(this.source_id);
        dest.writeString(this.addr);
        dest.writeInt(this.area_id);
        dest.writeInt(this.business_district_id);
        dest.writeInt(this.customer_pool_id);
        dest.writeInt(this.old_customer_manager_uid);
        dest.writeInt(this.c_type);
        dest.writeString(this.handover_time);
        dest.writeInt(this.status);
        dest.writeString(this.status_remarks);
        dest.writeString(this.endtime);
        dest.writeInt(this.update_data_info);
        dest.writeString(this.wechat_pic);
        dest.writeString(this.wechat_number);
    }

    protected MerchantBean(Parcel in) {
        // At each position it uses the same typed call the writer used: readInt where writeInt was
        // used and readString where writeString was. A type mismatch at one slot misreads that
        // slot and everything after it.
        this.id = in.readInt();
        this.name = in.readString();
        this.founderid = in.readInt();
        this.founder = in.readString();
        this.phone = in.readString();
        this.idtype = in.readInt();
        this.customer_manager_uid = in.readInt();
        this.domain_name = in.readString();
        this.domain_user_name = in.readString();
        this.domain_shop_id = in.readInt();
        this.domain_warehouse_id = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.source_id = in.readInt();
        this.addr = in.readString();
        this.area_id = in.readInt();
        this.business_district_id = in.readInt();
        this.customer_pool_id = in.readInt();
        this.old_customer_manager_uid = in.readInt();
        this.c_type = in.readInt();
        this.handover_time = in.readString();
        this.status = in.readInt();
        this.status_remarks = in.readString();
        this.endtime = in.readString();
        this.update_data_info = in.readInt();
        this.wechat_pic = in.readString();
        this.wechat_number = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a MerchantBean from a Parcel and to
     * allocate typed arrays through newArray.
     */
    public static final Creator<MerchantBean> CREATOR = new Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel source) {
            return new MerchantBean(source);
        }

        @Override
        public MerchantBean[] newArray(int size) {
            return new MerchantBean[size];
        }
    };
}
