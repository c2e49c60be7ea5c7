/*
 * Models a shop customer as a data holder that can pass between Android components as a Parcel and
 * is also marked Serializable, together with a placeholder customer and two binding requests.
 * Identity comes from getId(), which uses id and falls back to customerId when id is 0; equals,
 * hashCode and the first parcel slot all use that value. writeToParcel and the Parcel constructor
 * move the same fields in the same order, and a few fields stay out of that stream.
 * optCustomerModel turns null, or a bean whose alias AppHelper.checkSanKe matches, into a new
 * placeholder from createCustomerBean. bindCustomer and unBindCustomer send their request through
 * PaymentApi and deliver the returned bean to the observer.
 */
package com.frame.core.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.Objects;

public class CustomerBean implements Parcelable, Serializable {

    /**
     * from, is_check and is_select live only on this object: writeToParcel leaves them out, so a
     * parcelled copy starts with 0 and false whatever the original held.
     */
    private int from = 0;
    private boolean is_check;
    private boolean is_select;

    private int id;
    private int merchantid;
    private int shopid;
    private int uid;
    private String alias; //备注名, 客户名称
    private String phone;
    private int vipgrade; //会员等级
    private String created_at;
    private String updated_at;
    private String lasttrade_at;
    private String last_repayment_time;
    private String receivable; //应收款合计
    private String online_receivable;
    private String discount_name;//扣率
    private String shop_name;
    private String pinyin;//姓名拼音
    private String pinyin_abbr;//姓名拼音首字母
    private String remark;
    /**
     * The three Integer fields are boxed so null can stand apart from 0; they go through
     * writeValue and readValue, which carry null across the parcel.
     */
    private Integer oc_id;
    private Integer default_price_down;
    private Integer group_id;
    /**
     * Backup identity, read by getId() only when id is 0; setId writes both fields, and the parcel
     * never carries this one.
     */
    private int customerId;
    private int last_sale_paytype;
    private int last_return_paytype;
    private String prefix_title_shop;
    private String prefix_title_item_no;

    private String receive_phone;//收货人电话
    private String receive_address;//收货地址
    private int topNumber;

    private double sale_num;
    private double return_num;
    /**
     * Holds a CustomerGroupBean despite the name; there is no setter here, getGroupBean only reads
     * it, and it is not written to the parcel.
     */
    private CustomerGroupBean group_name;

    private int individual;//是否绑定散客账户
    private int individual_type;
    private int third_bind_user_id;//小程序绑定账户
    private int wechat_order_bin_uid;//下单的绑定账户
    private int online_unpay_count;//小程序待收款订单数
    private String nhb_phone;
    private int nhb_uid;
    /**
     * Distinct from shopid; both are parcelled in their own slots, and createCustomerBean fills
     * only shopid, leaving this at 0.
     */
    private int shop_id;

    public CustomerBean() {
    }

    /**
     * Falls back to customerId when id is 0: with id 0 and customerId 42 the result is 42; with id
     * 7 it is 7 whatever customerId holds.
     */
    public int getId() {
        return id == 0 ? customerId : id;
    }

    /**
     * Writing both fields keeps getId() equal to the argument even when it is 0, since customerId
     * is zeroed too.
     */
    public void setId(int id) {
        this.id = id;
        this.customerId = id;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isCheck() {
        return is_check;
    }

    public void setCheck(boolean check) {
        is_check = check;
    }

    public boolean isSelect() {
        return is_select;
    }

    public void setSelect(boolean select) {
        is_select = select;
    }

    public String getLasttrade_at() {
        return lasttrade_at;
    }

    public void setLasttrade_at(String lasttrade_at) {
        this.lasttrade_at = lasttrade_at;
    }

    public String getLast_repayment_time() {
        return last_repayment_time;
    }

    public void setLast_repayment_time(String last_repayment_time) {
        this.last_repayment_time = last_repayment_time;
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

    public Integer getDefaultPriceDown() {
        return default_price_down;
    }

    public void setDefaultPriceDown(Integer default_price_down) {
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

    public String getPrefix_title_shop() {
        return prefix_title_shop;
    }

    public void setPrefix_title_shop(String prefix_title_shop) {
        this.prefix_title_shop = prefix_title_shop;
    }

    public String getPrefix_title_item_no() {
        return prefix_title_item_no;
    }

    public void setPrefix_title_item_no(String prefix_title_item_no) {
        this.prefix_title_item_no = prefix_title_item_no;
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

    public double getSale_num() {
        return sale_num;
    }

    public void setSale_num(double sale_num) {
        this.sale_num = sale_num;
    }

    public double getReturn_num() {
        return return_num;
    }

    public void setReturn_num(double return_num) {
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

    ///////////////////////////////////////////////////////////////////////////
    // 序列化、反序列化
    ///////////////////////////////////////////////////////////////////////////

    protected CustomerBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a field added on one side and not the
        // other shifts every later value. Fields left out of the stream keep their declared
        // defaults.
        id = in.readInt();
        merchantid = in.readInt();
        shopid = in.readInt();
        uid = in.readInt();
        alias = in.readString();
        phone = in.readString();
        vipgrade = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        lasttrade_at = in.readString();
        last_repayment_time = in.readString();
        receivable = in.readString();
        online_receivable = in.readString();
        discount_name = in.readString();
        shop_name = in.readString();
        pinyin = in.readString();
        pinyin_abbr = in.readString();
        remark = in.readString();
        // readValue with Integer's class loader pairs with writeValue, so a null written for these
        // three comes back as null, not 0.
        oc_id = (Integer) in.readValue(Integer.class.getClassLoader());
        default_price_down = (Integer) in.readValue(Integer.class.getClassLoader());
        group_id = (Integer) in.readValue(Integer.class.getClassLoader());
        last_sale_paytype = in.readInt();
        last_return_paytype = in.readInt();
        prefix_title_shop = in.readString();
        prefix_title_item_no = in.readString();
        receive_phone = in.readString();
        receive_address = in.readString();
        topNumber = in.readInt();

        // The two doubles sit between topNumber and individual in both methods; readDouble and
        // writeDouble must keep that place.
        sale_num = in.readDouble();
        return_num = in.readDouble();
        individual = in.readInt();
        individual_type = in.readInt();
        third_bind_user_id = in.readInt();
        wechat_order_bin_uid = in.readInt();
        online_unpay_count = in.readInt();
        nhb_phone = in.readString();
        nhb_uid = in.readInt();
        shop_id = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor above. getId() is written in the id slot
        // and customerId is not, so a copy keeps getId() through id.
        dest.writeInt(getId());
        dest.writeInt(merchantid);
        dest.writeInt(shopid);
        dest.writeInt(uid);
        dest.writeString(alias);
        dest.writeString(phone);
        dest.writeInt(vipgrade);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(lasttrade_at);
        dest.writeString(last_repayment_time);
        dest.writeString(receivable);
        dest.writeString(online_receivable);
        dest.writeString(discount_name);
        dest.writeString(shop_name);
        dest.writeString(pinyin);
        dest.writeString(pinyin_abbr);
        dest.writeString(remark);
        dest.writeValue(oc_id);
        dest.writeValue(default_price_down);
        dest.writeValue(group_id);
        dest.writeInt(last_sale_paytype);
        dest.writeInt(last_return_paytype);
        dest.writeString(prefix_title_shop);
        dest.writeString(prefix_title_item_no);
        dest.writeString(receive_phone);
        dest.writeString(receive_address);
        dest.writeInt(topNumber);

        dest.writeDouble(sale_num);
        dest.writeDouble(return_num);
        dest.writeInt(individual);
        dest.writeInt(individual_type);
        dest.writeInt(third_bind_user_id);
        dest.writeInt(wechat_order_bin_uid);
        dest.writeInt(online_unpay_count);
        dest.writeString(nhb_phone);
        dest.writeInt(nhb_uid);
        dest.writeInt(shop_id);
    }

    /**
     * Android rebuilds beans through this static field; createFromParcel delegates to the
     * protected constructor and newArray only allocates an empty array of the given size.
     */
    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel in) {
            return new CustomerBean(in);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Equality rests on getId() alone, so two beans with different names but id 5 are equal.
        // Every bean whose id and customerId are both 0, each placeholder included, equals every
        // other such bean.
        if (this == o) return true;
        if (!(o instanceof CustomerBean)) return false;
        CustomerBean that = (CustomerBean) o;
        return this.getId() == that.getId();
    }

    @Override
    public int hashCode() {
        // Hashes the same getId() value that equals compares, so equal beans share a hash code in
        // sets and maps.
        return Objects.hash(getId());
    }

    /**
     * Upper-cases the first character of pinyin_abbr and returns it when it falls in A–Z: "zs"
     * gives "Z". "1a", a first character outside A–Z, or an abbreviation that StringUtils.isEmpty
     * reports empty all give "#".
     */
    public String getFirstLetter() {
        if (!StringUtils.isEmpty(pinyin_abbr)) {
            char letter = pinyin_abbr.toUpperCase().charAt(0);
            if (letter >= 'A' && letter <= 'Z') {
                return String.valueOf(letter);
            }
        }
        return "#";
    }

    /**
     * 返回optCustomerModel
     *
     * @param customerModel 客户，可为 null
     * @return 如果 customerModel 等于null 或名字是散客，则返回散客的构造模式（id=0,shopid=当前门店id,uid=-1,alias="客户",discountName="",phone="00000000000"）；否则返回 customerModel
     */
    public static CustomerBean optCustomerModel(CustomerBean customerModel) {
        // Both fallback branches call createCustomerBean, so each call makes a new placeholder; a
        // bean that passes both checks is returned as the same reference, not copied.
        if (customerModel == null) {
            return createCustomerBean();
        } else {
            // AppHelper.checkSanKe decides from the alias alone, so a bean with a nonzero id whose
            // alias it matches is replaced by the placeholder too.
            if (AppHelper.checkSanKe(customerModel.getAlias())) {
                return createCustomerBean();
            }
        }
        return customerModel;
    }

    private static CustomerBean createCustomerBean() {
        CustomerBean customerModel = new CustomerBean();
        customerModel.setDiscountName("");
        // setId(0) sets both id and customerId to 0, so getId() returns 0 for the placeholder.
        customerModel.setId(0);
        customerModel.setAlias("客户");
        customerModel.setUid(-1);
        // The shop id is read when the placeholder is built, so it reflects AppHelper.getShopId()
        // at that moment.
        customerModel.setShopid(AppHelper.getShopId());
        customerModel.setPhone("00000000000");
        return customerModel;
    }


    /**
     * No shop id is added here; every value sent comes from params.getParams(), and the observer
     * receives the returned CustomerBean.
     */
    public static void bindCustomer(CustomerParams.BindThird params, ResponseFlowable<CustomerBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .bindCustomer(params.getParams()), observer);
    }

    /**
     * shop_id and type pass through from the caller unchanged, instead of coming from
     * AppHelper.getShopId() as in the cost and receivable requests.
     */
    public static void unBindCustomer(int customer_id, int shop_id, int type, ResponseFlowable<CustomerBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .unBindCustomer(customer_id, shop_id, type), observer);
    }
}
