/*
 * Carries one customer's sales and payment figures, with money amounts kept as decimal strings and
 * counts as ints, and passes them between Android components through Parcelable. getRealAmount and
 * getTotalAmount parse those strings with BigDecimal on every call to produce combined amounts, so
 * each field they read must hold a numeric string. writeToParcel and the Parcel constructor must
 * keep one shared field order, and that order differs from the order in which the fields are
 * declared.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * customer detail bean
 */
public class CustomerDetailBean implements Parcelable {

    private int id;
    private int merchantid;
    private int shopid;
    private int uid;
    /**
     * Amounts are stored as strings. Only getRealAmount and getTotalAmount parse them, and every
     * other amount is returned exactly as stored.
     */
    private String order_real_income;
    private String cash;
    private String alipay;
    private String wechat_pay;
    private String bank_pay;
    private String online_pay;
    private String online_pay_commission;
    private String repayment_income;
    private String sell_amount_total;
    private String refund_amount_total;
    private String additional_free_total;
    private String refund_pay;
    /**
     * Counts default to 0 when unset, unlike the string amounts, which default to null.
     */
    private int order_total;
    private int return_order_total;
    private String created_at;
    private String updated_at;
    private int shop_profit_type;
    private String order_cost_profit;
    private String order_profit;
    /**
     * Parcelled last; it takes no part in either computed total.
     */
    private String charge;
    private int sale_total;
    private int return_total;
    private int un_send_num;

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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOrder_real_income() {
        return order_real_income;
    }

    public void setOrder_real_income(String order_real_income) {
        this.order_real_income = order_real_income;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWechat_pay() {
        return wechat_pay;
    }

    public void setWechat_pay(String wechat_pay) {
        this.wechat_pay = wechat_pay;
    }

    public String getBank_pay() {
        return bank_pay;
    }

    public void setBank_pay(String bank_pay) {
        this.bank_pay = bank_pay;
    }

    public String getOnline_pay() {
        return online_pay;
    }

    public void setOnline_pay(String online_pay) {
        this.online_pay = online_pay;
    }

    public String getOnline_pay_commission() {
        return online_pay_commission;
    }

    public void setOnline_pay_commission(String online_pay_commission) {
        this.online_pay_commission = online_pay_commission;
    }

    public String getRepayment_income() {
        return repayment_income;
    }

    public void setRepayment_income(String repayment_income) {
        this.repayment_income = repayment_income;
    }

    public String getSell_amount_total() {
        return sell_amount_total;
    }

    public void setSell_amount_total(String sell_amount_total) {
        this.sell_amount_total = sell_amount_total;
    }

    public String getRefund_amount_total() {
        return refund_amount_total;
    }

    public void setRefund_amount_total(String refund_amount_total) {
        this.refund_amount_total = refund_amount_total;
    }

    public String getAdditional_free_total() {
        return additional_free_total;
    }

    public void setAdditional_free_total(String additional_free_total) {
        this.additional_free_total = additional_free_total;
    }

    public String getRefund_pay() {
        return refund_pay;
    }

    public void setRefund_pay(String refund_pay) {
        this.refund_pay = refund_pay;
    }

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    public int getReturn_order_total() {
        return return_order_total;
    }

    public void setReturn_order_total(int return_order_total) {
        this.return_order_total = return_order_total;
    }

    public int getSale_total() {
        return sale_total;
    }

    public void setSale_total(int sale_total) {
        this.sale_total = sale_total;
    }

    public int getReturn_total() {
        return return_total;
    }

    public void setReturn_total(int return_total) {
        this.return_total = return_total;
    }

    public int getUn_send_num() {
        return un_send_num;
    }

    public void setUn_send_num(int un_send_num) {
        this.un_send_num = un_send_num;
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

    public int getShop_profit_type() {
        return shop_profit_type;
    }

    public void setShop_profit_type(int shop_profit_type) {
        this.shop_profit_type = shop_profit_type;
    }

    public String getOrder_cost_profit() {
        return order_cost_profit;
    }

    public void setOrder_cost_profit(String order_cost_profit) {
        this.order_cost_profit = order_cost_profit;
    }

    public String getOrder_profit() {
        return order_profit;
    }

    public void setOrder_profit(String order_profit) {
        this.order_profit = order_profit;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * Computes order_real_income plus repayment_income minus refund_pay. Example: "100.50", "20"
     * and "5.5" give 120.50 and then 115.00, returned as "115.00" because add and subtract keep
     * the larger scale. A null field throws NullPointerException, and a non-numeric one throws
     * NumberFormatException.
     */
    public String getRealAmount(){
        return new BigDecimal(order_real_income).add(new BigDecimal(repayment_income))
                .subtract(new BigDecimal(refund_pay)).toString();
    }

    /**
     * Sums alipay, wechat_pay, cash, bank_pay and online_pay, leaving out online_pay_commission
     * and refund_pay. Example: "10", "2.5", "0", "0" and "1" give "13.5". Null or non-numeric
     * values throw as in getRealAmount.
     */
    public String getTotalAmount(){
        return new BigDecimal(alipay).add(new BigDecimal(wechat_pay))
                .add(new BigDecimal(cash)).add(new BigDecimal(bank_pay))
                .add(new BigDecimal(online_pay)).toString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; any change on one side needs the
     * same change on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.merchantid);
        dest.writeInt(this.shopid);
        dest.writeInt(this.uid);
        dest.writeString(this.order_real_income);
        dest.writeString(this.cash);
        dest.writeString(this.alipay);
        dest.writeString(this.wechat_pay);
        dest.writeString(this.bank_pay);
        dest.writeString(this.online_pay);
        dest.writeString(this.online_pay_commission);
        dest.writeString(this.repayment_income);
        dest.writeString(this.sell_amount_total);
        dest.writeString(this.refund_amount_total);
        dest.writeString(this.additional_free_total);
        dest.writeString(this.refund_pay);
        // The five counts are written here, between refund_pay and created_at, so sale_total,
        // return_total and un_send_num are not in declaration order.
        dest.writeInt(this.order_total);
        dest.writeInt(this.return_order_total);
        dest.writeInt(this.sale_total);
        dest.writeInt(this.return_total);
        dest.writeInt(this.un_send_num);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.shop_profit_type);
        dest.writeString(this.order_cost_profit);
        dest.writeString(this.order_profit);
        dest.writeString(this.charge);
    }

    public CustomerDetailBean() {
    }

    /**
     * Reads back in writeToParcel's order. If the two sides differ, a count lands in the wrong
     * field, or string data is read as an int.
     */
    protected CustomerDetailBean(Parcel in) {
        this.id = in.readInt();
        this.merchantid = in.readInt();
        this.shopid = in.readInt();
        this.uid = in.readInt();
        this.order_real_income = in.readString();
        this.cash = in.readString();
        this.alipay = in.readString();
        this.wechat_pay = in.readString();
        this.bank_pay = in.readString();
        this.online_pay = in.readString();
        this.online_pay_commission = in.readString();
        this.repayment_income = in.readString();
        this.sell_amount_total = in.readString();
        this.refund_amount_total = in.readString();
        this.additional_free_total = in.readString();
        this.refund_pay = in.readString();
        this.order_total = in.readInt();
        this.return_order_total = in.readInt();
        this.sale_total = in.readInt();
        this.return_total = in.readInt();
        this.un_send_num = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.shop_profit_type = in.readInt();
        this.order_cost_profit = in.readString();
        this.order_profit = in.readString();
        this.charge = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array.
     */
    public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
        @Override
        public CustomerDetailBean createFromParcel(Parcel source) {
            return new CustomerDetailBean(source);
        }

        @Override
        public CustomerDetailBean[] newArray(int size) {
            return new CustomerDetailBean[size];
        }
    };
}
