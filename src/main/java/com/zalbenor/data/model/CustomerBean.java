/*
 * Holds one customer record and carries it between Android components through a Parcel, and also
 * marks it Serializable. getId is the single source of identity: it falls back to customerId when
 * id is 0, and equals, hashCode and writeToParcel all read through it. writeToParcel and the
 * Parcel constructor must list fields in exactly the same order, and the fields they skip come
 * back as defaults. Static helpers turn a missing or generic customer into a placeholder. Two
 * static calls pass bind and unbind requests from RetroFactory to RxHelper.subscribe, which
 * reports to the caller's observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import java.io.Serializable;
import java.util.Objects;

public class CustomerBean implements Parcelable, Serializable {


    /**
     * Either id or customerId may carry the customer id; getId prefers id and setId writes both,
     * so code should read it through getId rather than the field.
     */
    private int id;
    private int customerId;
    private int merchantid;
    private int shopid;
    private int uid;
    private String alias;
    private String phone;
    private int vipgrade;
    private String created_at;
    private String updated_at;
    private String lasttrade_at;
    private String receivable;
    private String discount_name;
    private int default_price_down;
    private String shop_name;
    private String pinyin;
    private String pinyin_abbr;
    private String remark;
    /**
     * Nullable Integer, unlike the int fields; it is not written to the Parcel, so it is null
     * after a round trip.
     */
    private Integer group_id;
    /**
     * Nullable Integer; writeToParcel uses writeValue for it so that a null survives the round
     * trip, where writeInt could not carry it.
     */
    private Integer oc_id;
    private int last_sale_paytype;
    private int last_return_paytype;
    private String receive_phone;
    private String receive_address;
    private int topNumber;
    private int sale_num;
    private int return_num;
    private int profit;
    /**
     * Exposed only through getGroupBean, with no setter here, and not written to the Parcel.
     */
    private CustomerGroupBean group_name;
    /**
     * 是否选中
     */
    private boolean is_check;
    private int individual;

    private int individual_type;
    private int third_bind_user_id; // 绑定上的用户 id
    private int wechat_order_bin_uid;
    private String nhb_phone;
    private int nhb_uid;
    private int shop_id;

    public boolean isCheck() {
        return is_check;
    }

    public void setCheck(boolean check) {
        is_check = check;
    }

    public String getLasttrade_at() {
        return lasttrade_at;
    }

    public void setLasttrade_at(String lasttrade_at) {
        this.lasttrade_at = lasttrade_at;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }


    public int getId() {
        // Falls back to customerId only when id is exactly 0: id 0 with customerId 42 returns 42,
        // while id 7 returns 7 whatever customerId holds.
        return id == 0 ? customerId : id;
    }

    public void setId(int id) {
        // Writing both fields keeps getId consistent, so setId(0) really makes getId return 0
        // instead of an older customerId.
        this.id = id;
        this.customerId = id;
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVipgrade() {
        return vipgrade;
    }

    public void setVipgrade(int vipgrade) {
        this.vipgrade = vipgrade;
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

    public String getDiscountName() {
        return discount_name;
    }

    public void setDiscountName(String discount_name) {
        this.discount_name = discount_name;
    }

    public int getDefaultPriceDown() {
        return default_price_down;
    }

    public void setDefaultPriceDown(int default_price_down) {
        this.default_price_down = default_price_down;
    }

    public String getShopName() {
        return shop_name;
    }

    public void setShopName(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinAbbr() {
        return pinyin_abbr;
    }

    public void setPinyinAbbr(String pinyin_abbr) {
        this.pinyin_abbr = pinyin_abbr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getOc_id() {
        return oc_id;
    }

    public void setOc_id(Integer oc_id) {
        this.oc_id = oc_id;
    }

    public int getLast_sale_paytype() {
        return last_sale_paytype;
    }

    public void setLast_sale_paytype(int last_sale_paytype) {
        this.last_sale_paytype = last_sale_paytype;
    }

    public int getLast_return_paytype() {
        return last_return_paytype;
    }

    public void setLast_return_paytype(int last_return_paytype) {
        this.last_return_paytype = last_return_paytype;
    }

    public String getReceive_phone() {
        return receive_phone;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public int getTopNumber() {
        return topNumber;
    }

    public void setTopNumber(int topNumber) {
        this.topNumber = topNumber;
    }

    public Integer getGroup_id() {
        return group_id;
    }
    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public int getReturn_num() {
        return return_num;
    }

    public void setReturn_num(int return_num) {
        this.return_num = return_num;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    /**
     * The field named group_name holds a whole CustomerGroupBean, not a name string.
     */
    public CustomerGroupBean getGroupBean() {
        return group_name;
    }
    public int getIndividual() {
        return individual;
    }

    public void setIndividual(int individual) {
        this.individual = individual;
    }


    public int getIndividual_type() {
        return individual_type;
    }

    public void setIndividual_type(int individual_type) {
        this.individual_type = individual_type;
    }

    public int getThird_bind_user_id() {
        return third_bind_user_id;
    }

    public void setThird_bind_user_id(int third_bind_user_id) {
        this.third_bind_user_id = third_bind_user_id;
    }

    public int getWechat_order_bin_uid() {
        return wechat_order_bin_uid;
    }

    public void setWechat_order_bin_uid(int wechat_order_bin_uid) {
        this.wechat_order_bin_uid = wechat_order_bin_uid;
    }

    public String getNhb_phone() {
        return nhb_phone;
    }

    public void setNhb_phone(String nhb_phone) {
        this.nhb_phone = nhb_phone;
    }

    public int getNhb_uid() {
        return nhb_uid;
    }

    public void setNhb_uid(int nhb_uid) {
        this.nhb_uid = nhb_uid;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes getId() rather than the raw id, so a bean whose id arrived only in customerId
        // still rebuilds with id set; customerId itself is not written.
        dest.writeInt(getId());
        dest.writeInt(this.merchantid);
        dest.writeInt(this.shopid);
        dest.writeInt(this.uid);
        // Strings go through writeString, which can carry null, so null text fields come back as
        // null.
        dest.writeString(this.alias);
        dest.writeString(this.phone);
        dest.writeInt(this.vipgrade);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.lasttrade_at);
        dest.writeString(this.receivable);
        dest.writeString(this.discount_name);
        dest.writeInt(this.default_price_down);
        dest.writeString(this.shop_name);
        dest.writeString(this.pinyin);
        dest.writeString(this.pinyin_abbr);
        dest.writeString(this.remark);
        // Paired with readValue in the Parcel constructor; writeValue adds a type tag so null and
        // non-null both round-trip.
        dest.writeValue(this.oc_id);
        dest.writeInt(this.last_sale_paytype);
        dest.writeInt(this.last_return_paytype);
        dest.writeString(this.receive_phone);
        dest.writeString(this.receive_address);
        dest.writeInt(this.topNumber);
        dest.writeInt(this.sale_num);
        dest.writeInt(this.return_num);
        dest.writeInt(this.profit);
        // From here the order must keep matching the constructor read by read; adding a field
        // means adding it at the same position in both methods.
        dest.writeInt(this.individual);
        dest.writeInt(this.individual_type);
        dest.writeInt(this.third_bind_user_id);
        dest.writeInt(this.wechat_order_bin_uid);
        dest.writeString(this.nhb_phone);
        dest.writeInt(this.nhb_uid);
        dest.writeInt(this.shop_id);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument one;
     * optCustomerBean relies on it.
     */
    public CustomerBean() {
    }

    protected CustomerBean(Parcel in) {
        // Reads in the same order writeToParcel wrote. customerId stays 0, which is harmless
        // because getId then returns this id.
        this.id = in.readInt();
        this.merchantid = in.readInt();
        this.shopid = in.readInt();
        this.uid = in.readInt();
        this.alias = in.readString();
        this.phone = in.readString();
        this.vipgrade = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.lasttrade_at = in.readString();
        this.receivable = in.readString();
        this.discount_name = in.readString();
        this.default_price_down = in.readInt();
        this.shop_name = in.readString();
        this.pinyin = in.readString();
        this.pinyin_abbr = in.readString();
        this.remark = in.readString();
        // Reads back the tagged value written by writeValue and casts it, so a written null
        // becomes a null Integer.
        this.oc_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.last_sale_paytype = in.readInt();
        this.last_return_paytype = in.readInt();
        this.receive_phone = in.readString();
        this.receive_address = in.readString();
        this.topNumber = in.readInt();
        this.sale_num = in.readInt();
        this.return_num = in.readInt();
        this.profit = in.readInt();
        this.individual = in.readInt();
        this.individual_type = in.readInt();
        this.third_bind_user_id = in.readInt();
        this.wechat_order_bin_uid = in.readInt();
        this.nhb_phone = in.readString();
        this.nhb_uid = in.readInt();
        this.shop_id = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild beans and arrays from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel source) {
            return new CustomerBean(source);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only getId, so two beans with different aliases but the same effective id
        // are equal, and any two placeholders with id 0 are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomerBean)) {
            return false;
        }
        CustomerBean bean = (CustomerBean) obj;
        return getId() == bean.getId();

    }

    @Override
    public int hashCode() {
        // Hashes the same getId value equals compares, so beans that are equal always land in the
        // same hash bucket.
        return Objects.hash(getId());
    }

    public String getFirstLetter() {
        // "#" is the bucket for anything that does not start with a Latin letter.
        String firstLetter = "#";
        if (!StringUtils.isEmpty(pinyin_abbr)) {
            // Only the first character of the upper-cased abbreviation counts: "zs" gives 'Z' and
            // returns "Z", while "3ab" gives '3' and keeps "#".
            char firstChar = pinyin_abbr.toUpperCase().charAt(0);
            if (firstChar >= 'A' && firstChar <= 'Z') {
                firstLetter = String.valueOf(firstChar);
            }
        }
        return firstLetter;
    }

    /**
     * 无客户或客户名为“客户”/“散客”时返回默认客户，否则返回原客户
     */
    public static CustomerBean optCustomerModel(CustomerBean bean) {
        if (bean == null) {
            return optCustomerBean(null);
        }
        // TextUtils.equals matches the exact text and treats a null alias as unequal, so a bean
        // with a null alias is returned unchanged.
        if (TextUtils.equals(bean.alias, "客户") || TextUtils.equals(bean.alias, "散客") ) {
            // Returns a fresh placeholder on every call, never the bean passed in.
            return optCustomerBean(null);
        }
        return bean;
    }

    /**
     * A non-null bean comes back unchanged. Null yields a new placeholder with id 0, uid -1, an
     * empty discount name, the alias "客户", a phone string of eleven zeros and the current shop id
     * from DataHelper. optCustomerModel treats that alias as generic, so passing a placeholder
     * through it again gives another new placeholder.
     */
    public static CustomerBean optCustomerBean(CustomerBean bean) {
        if (bean == null) {
            bean = new CustomerBean();
            bean.setDiscountName("");
            bean.setId(0);
            bean.setAlias("客户");
            bean.setUid(-1);
            bean.setShopid(DataHelper.getShopId());
            bean.setPhone("00000000000");
        }
        return bean;
    }


    public static void bindCustomer(CustomerParams.bindThird params, ResponseObserver<CustomerBean> observer) {
        // Builds the request body from params.getParams() and hands the resulting observable and
        // the caller's observer to RxHelper.subscribe, which delivers the outcome.
        RxHelper.subscribe(RetroFactory.getInstance().bindCustomer(params.getParams()), observer);
    }

    public static void unBindCustomer(int type,int hh_id,int type_user_id, ResponseObserver<CustomerBean> observer) {

        // The three ints go to the request unchanged; this method does not check or convert them.
        RxHelper.subscribe(RetroFactory.getInstance().unBindCustomer(type,hh_id,type_user_id), observer);
    }
}
