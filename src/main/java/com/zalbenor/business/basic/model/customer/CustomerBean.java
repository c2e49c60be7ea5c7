/*
 * Models one customer record and lets it travel between Android components through Parcelable and
 * Java serialization. It holds identifiers, contact data, receivable amounts stored as strings,
 * last payment types and sale and return counts. Identity comes from getId, which prefers id and
 * falls back to customerId; setId writes both, and equals and hashCode use only that value.
 * optCustomerModel replaces a null bean, or one whose alias AppHelper.checkSanKe accepts, with a
 * freshly built default customer. getFirstLetter derives an index letter from the pinyin
 * abbreviation, and two static calls send bind and unbind requests through the payment service via
 * RxHelper.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.Objects;

/**
 * 客户
 */
public class CustomerBean implements Parcelable, Serializable {

    /**
     * Primary identifier; it can be 0 while customerId holds the value, so reads should go through
     * getId rather than this field.
     */
    private int id;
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
    private String online_receivable;
    private String discount_name;
    private int default_price_down;
    private String shop_name;
    private String pinyin;
    private String pinyin_abbr;
    private String remark;
    /**
     * Boxed so an absent value stays null rather than 0; group_id is boxed the same way, and both
     * are parcelled with writeValue/readValue for that reason.
     */
    private Integer oc_id;
    private int last_sale_paytype;
    private int last_return_paytype;
    private String receive_phone;
    private String receive_address;
    private int topNumber;
    private Integer group_id;
    private int sale_num;
    private int return_num;
    /**
     * Second source of the identifier: getId uses it when id is 0, and every setId call overwrites
     * it; it is parcelled near the end, after shop_id.
     */
    private int customerId;
    /**
     * Group object reachable only through getGroupBean; this class has no setter for it.
     */
    private CustomerGroupBean group_name;
    /**
     * Flag exposed as isCheck/setCheck; it takes no part in equals or hashCode.
     */
    private boolean is_check;
    private int individual;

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

    public String getOnline_receivable() {
        return online_receivable;
    }

    public void setOnline_receivable(String online_receivable) {
        this.online_receivable = online_receivable;
    }

    // falls back to customerId when id is unset
    public int getId() {
        // Example: id 0 with customerId 57 returns 57; id 12 returns 12 whatever customerId holds.
        return id == 0 ? customerId : id;
    }

    /**
     * Both fields are written so getId stays consistent. setId(0), as used in createCustomerBean,
     * therefore leaves getId at 0 instead of falling back to an older customerId.
     */
    public void setId(int id) {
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

    public int getOnline_unpay_count() {
        return online_unpay_count;
    }

    public void setOnline_unpay_count(int online_unpay_count) {
        this.online_unpay_count = online_unpay_count;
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

    //    客户身份
    private int individual_type;
    private int third_bind_user_id;
    private int wechat_order_bin_uid;

    //    独立微商-未支付订单
    private int online_unpay_count;

    //    对接内容同步
    private String nhb_phone;
    private int nhb_uid;
    /**
     * Separate from shopid: both are parcelled as distinct ints, shopid near the start and shop_id
     * near the end.
     */
    private int shop_id;

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back identically;
     * adding, removing or moving one line here without the same change there shifts every later
     * value. group_name and is_check are not written, so after a round trip they hold their
     * defaults (null, false).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.merchantid);
        dest.writeInt(this.shopid);
        dest.writeInt(this.uid);
        dest.writeString(this.alias);
        dest.writeString(this.phone);
        dest.writeInt(this.vipgrade);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.lasttrade_at);
        dest.writeString(this.receivable);
        dest.writeString(this.online_receivable);
        dest.writeString(this.discount_name);
        dest.writeInt(this.default_price_down);
        dest.writeString(this.shop_name);
        dest.writeString(this.pinyin);
        dest.writeString(this.pinyin_abbr);
        dest.writeString(this.remark);
        // writeValue lets a null oc_id survive the round trip, which writeInt could not; group_id
        // uses the same pair as the last value.
        dest.writeValue(this.oc_id);
        dest.writeInt(this.last_sale_paytype);
        dest.writeInt(this.last_return_paytype);
        dest.writeString(this.receive_phone);
        dest.writeString(this.receive_address);
        dest.writeInt(this.topNumber);
        dest.writeInt(this.sale_num);
        dest.writeInt(this.return_num);
        dest.writeInt(this.individual);
        dest.writeInt(this.individual_type);
        dest.writeInt(this.third_bind_user_id);
        dest.writeInt(this.wechat_order_bin_uid);
        dest.writeInt(this.online_unpay_count);
        dest.writeString(this.nhb_phone);
        dest.writeInt(this.nhb_uid);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.customerId);
        dest.writeValue(this.group_id);
    }

    public CustomerBean() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. If one read is missing or
     * extra, every later field is filled from the wrong slot.
     */
    protected CustomerBean(Parcel in) {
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
        this.online_receivable = in.readString();
        this.discount_name = in.readString();
        this.default_price_down = in.readInt();
        this.shop_name = in.readString();
        this.pinyin = in.readString();
        this.pinyin_abbr = in.readString();
        this.remark = in.readString();
        // The cast is needed because readValue returns Object; a null that was written comes back
        // as null.
        this.oc_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.last_sale_paytype = in.readInt();
        this.last_return_paytype = in.readInt();
        this.receive_phone = in.readString();
        this.receive_address = in.readString();
        this.topNumber = in.readInt();
        this.sale_num = in.readInt();
        this.return_num = in.readInt();
        this.individual = in.readInt();
        this.individual_type = in.readInt();
        this.third_bind_user_id = in.readInt();
        this.wechat_order_bin_uid = in.readInt();
        this.online_unpay_count = in.readInt();
        this.nhb_phone = in.readString();
        this.nhb_uid = in.readInt();
        this.shop_id = in.readInt();
        this.customerId = in.readInt();
        this.group_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * protected constructor, and newArray only allocates.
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

    /**
     * Equality rests only on getId. Two beans with different aliases are equal when both have id 0
     * and customerId 0, and a bean with id 0 and customerId 5 equals one with id 5.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomerBean)) return false;
        CustomerBean that = (CustomerBean) o;
        return getId() == that.getId();
    }

    /**
     * Hashes the same getId value that equals compares. Changing id or customerId while the bean
     * sits in a hashed set or map moves it to a different bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Example: pinyin_abbr "zs" gives "Z"; "1ab" gives "#" because '1' is outside A to Z; a null
     * or empty abbreviation also gives "#".
     */
    public String getFirstLetter() {
        if (!StringUtils.isEmpty(pinyin_abbr)) {
            char firstLetter = pinyin_abbr.toUpperCase().charAt(0);
            if (firstLetter >= 'A' && firstLetter <= 'Z')
                return String.valueOf(firstLetter);
        }
        return "#";
    }

    /**
     * Returns the given bean unchanged unless it is null or AppHelper.checkSanKe accepts its
     * alias. In those two cases a new default bean is built on each call, so callers never share
     * one instance.
     */
    public static CustomerBean optCustomerModel(CustomerBean customerBean){
        return customerBean == null? createCustomerBean() : (AppHelper.checkSanKe(customerBean.getAlias())?createCustomerBean() : customerBean);
    }

    /**
     * Default customer: getId is 0 because setId clears both id fields, uid is -1, the shop comes
     * from AppHelper, the discount name is empty, and the alias and phone are fixed values.
     */
    private static CustomerBean createCustomerBean(){
        CustomerBean model = new CustomerBean();
        model.setDiscountName("");
        model.setId(0);
        model.setAlias("客户");
        model.setUid(-1);
        model.setShopid(AppHelper.getShopId());
        model.setPhone("00000000000");
        return model;
    }

    // 绑定第三方独立微商
    public static void bindCustomer(CustomerParams.bindThird params, ResponseObserver<CustomerBean> observer) {
        // Builds the request body from params.getParams() and lets RxHelper.subscribe connect it
        // to the observer.
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).bindCustomer(params.getParams()), observer);
    }

    // 解绑第三方独立微商
    public static void unBindCustomer(int customerId, int type, int thirdUserId, ResponseObserver<CustomerBean> observer) {
        // Passes customerId, type and thirdUserId to the service in that order; the observer
        // receives a CustomerBean.
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).unBindCustomer(customerId, type, thirdUserId), observer);
    }

}
