/*
 * Carries the profile of one merchant account: identity, contact details, sub-domain binding,
 * account-manager assignment, sign-up source, certification state and membership expiry. It has no
 * behaviour beyond accessors and serialization. It implements both Parcelable, for transfer in
 * Android Bundles and Intents, and Serializable, so it can also go where only java.io
 * serialization is accepted. writeToParcel writes all 29 fields and the Parcel constructor reads
 * them back in the same order, so the two must be edited together.
 */
package com.zalbenor.business.basic.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Java serialization covers every instance field, since none is transient, while the static
 * CREATOR is not serialized; with no serialVersionUID declared, the stream identifier is computed
 * from the class shape and changes when fields change.
 */
public class MerchantBean implements Parcelable, Serializable {
    /**
     * id
     */
    private int id;
    /**
     * 商家名称
     */
    private String name;
    /**
     * 商家创建者ID
     */
    private int founderid;
    /**
     * 创建者名称
     */
    private String founder;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 商家认证类型，1=旧版本，2=新版本
     */
    private int idtype;
    /**
     * 负责客户经理id
     */
    private int customer_manager_uid;
    /**
     * 二级域名
     */
    private String domain_name;
    /**
     * 二级域名登录账号
     */
    private String domain_user_name;
    /**
     * 二级域名绑定的店铺id
     */
    private int domain_shop_id;
    /**
     * 二级域名绑定的仓库id
     */
    private int domain_warehouse_id;
    /**
     * 创建时间
     */
    private String created_at;
    /**
     * 更新时间
     */
    private String updated_at;
    /**
     * 删除时间
     */
    private String deleted_at;
    /**
     * 商家来源平台 1:APP 2:web 3:官网 4:小程序
     */
    private int source_id;
    /**
     * 地址
     */
    private String addr;
    /**
     * 地区id
     */
    private int area_id;
    /**
     * 商圈id
     */
    private int business_district_id;
    /**
     * 客户公海id
     */
    private int customer_pool_id;
    /**
     * 旧负责客户经理id
     */
    private int old_customer_manager_uid;
    /**
     * 签约类型 1主仓店 2主商家 3其他
     */
    private int c_type;
    /**
     * 转交时间
     */
    private String handover_time;
    /**
     * 商家状态 1=身份认识中，2=已认证，3=认证失败
     */
    private int status;
    /**
     * 状态备注
     */
    private String status_remarks;
    /**
     * 会员到期时间
     */
    private String endtime;
    /**
     * 7天之内 是否已经收集了资料
     *    1 是 2 否 3 显示天数
     */
    private int update_data_info;
    /**
     * 客户微信二维码
     */
    private String wechat_pic;
    /**
     * 客户微信号
     */
    private String wechat_number;
    /**
     * 商家类型 1掌柜版 2特权版
     */
    private int merchant_type;

    public int getId() {
        // An unset int field reads as 0, so an id of 0 cannot be told apart from one never
        // assigned.
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        // String fields may be null; the parcel carries null strings through as null.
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
        // The date and time values (created_at, updated_at, deleted_at, handover_time, endtime)
        // are held as raw strings and never parsed in this class.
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
        // Accepts any int; the documented code set is not enforced here, so a reader branching on
        // status must handle values outside it.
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

    public int getMerchant_type() {
        return merchant_type;
    }

    public void setMerchant_type(int merchant_type) {
        this.merchant_type = merchant_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are written in field order. A new field needs its write here and its
        // read in the constructor at the same index: a field placed after phone must be the sixth
        // value on both sides.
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
        // source_id is the first value after the three timestamp strings; reading an int slot as a
        // string or the reverse would misalign every later field.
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
        // merchant_type is the last of the 29 values; anything appended after it must also be
        // appended at the end of the constructor.
        dest.writeInt(this.merchant_type);
    }

    /**
     * Reached from CREATOR.createFromParcel, and every field comes only from the parcel. As the
     * only declared constructor, it leaves the class with no no-argument constructor; Java
     * deserialization does not need one because Object is the first non-serializable superclass.
     */
    protected MerchantBean(Parcel in) {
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
        this.merchant_type = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild MerchantBean objects
     * from a Parcel, arrays included.
     */
    public static final Parcelable.Creator<MerchantBean> CREATOR = new Parcelable.Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel source) {
            return new MerchantBean(source);
        }

        @Override
        public MerchantBean[] newArray(int size) {
            // Returns a null-filled array of the requested size for typed-array reads.
            return new MerchantBean[size];
        }
    };
}
