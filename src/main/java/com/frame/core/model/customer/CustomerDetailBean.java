/*
 * Holds one customer's sales and payment statistics for a shop. getSaleStatistic fills it from the
 * report endpoint, and it can move between Android components either as a Parcelable or through
 * Java serialization. Most money amounts arrive as decimal strings. getRealAmount and
 * getTotalAmount combine them with BigDecimal, which adds the parsed text exactly, without binary
 * floating-point rounding. Counts that can be fractional, such as item totals, are kept as
 * doubles. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two lists must always change together.
 */
package com.frame.core.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ReportApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerDetailBean implements Parcelable, Serializable {
    private int id;
    private int merchantid;
    private int shopid;
    //客户id
    private int uid;
    //线下订单实收(以下单实收保持一致)
    private String order_real_income;
    /**
     * cash, alipay, wechat_pay, bank_pay and online_pay are the only inputs to getTotalAmount, so
     * each must hold a parseable decimal string before that method is called.
     */
    private String cash;
    private String alipay;
    private String wechat_pay;
    private String bank_pay;
    private String online_pay;
    private String online_pay_commission;
    /**
     * getRealAmount reads this field together with order_real_income, repayment_income and
     * refund_pay. A null or non-numeric value in any of the four makes that method throw.
     */
    private String onlime_order_pay;
    //聚合支付
    private String repayment_income;
    //顾客减免总额
    private double repayment_discount;
    //销售统计
    private String sell_amount_total;
    //退货总额
    private String refund_amount_total;
    //顾客临时加收实收
    private String additional_free_total;
    //退货总额
    private String refund_pay;
    //累计销售订单数量
    private int order_total;
    //累计退货订单数量
    private int return_order_total;
    //销售商品数
    private double sale_total;
    //退货商品数
    private double return_total;
    //未消账订单数量
    private double un_send_num;
    private String created_at;
    private String updated_at;
    //顾客利润率方案
    private int shop_profit_type;
    //订单毛利率
    private String order_cost_profit;
    //订单利润率
    private String order_profit;
    //余额
    private String charge;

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

    /**
     * 线下订单实收(以下单实收保持一致)
     */
    public String getOrder_real_income() {
        return order_real_income;
    }

    /**
     * 线下订单实收(以下单实收保持一致)
     */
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

    /**
     * 银行卡
     */
    public String getBank_pay() {
        return bank_pay;
    }

    /**
     * 银行卡
     */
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

    public String getOnlime_order_pay() {
        return onlime_order_pay;
    }

    public void setOnlime_order_pay(String onlime_order_pay) {
        this.onlime_order_pay = onlime_order_pay;
    }

    /**
     * 聚合支付
     */
    public String getRepayment_income() {
        return repayment_income;
    }

    /**
     * 聚合支付
     */
    public void setRepayment_income(String repayment_income) {
        this.repayment_income = repayment_income;
    }

    public double getRepayment_discount() {
        return repayment_discount;
    }

    /**
     * 顾客减免总额
     */
    public String getRepayment_discount_str() {
        // String.valueOf on a double always shows a fractional part: 12.5 gives "12.5" and 3 gives
        // "3.0". Magnitudes of ten million or more switch to exponent form, such as "1.0E7".
        return String.valueOf(repayment_discount);
    }

    public void setRepayment_discount(double repayment_discount) {
        this.repayment_discount = repayment_discount;
    }

    /**
     * 累计销售
     */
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

    /**
     * 累计下单数
     */
    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    /**
     * 累计退单数
     */
    public int getReturn_order_total() {
        return return_order_total;
    }

    public void setReturn_order_total(int return_order_total) {
        this.return_order_total = return_order_total;
    }

    /**
     * 销售商品数
     */
    public double getSale_total() {
        return sale_total;
    }

    public void setSale_total(double sale_total) {
        this.sale_total = sale_total;
    }

    /**
     * 退货商品数
     */
    public double getReturn_total() {
        return return_total;
    }

    public void setReturn_total(double return_total) {
        this.return_total = return_total;
    }

    /**
     * 未消账订单数量
     */
    public double getUn_send_num() {
        return un_send_num;
    }

    public void setUn_send_num(double un_send_num) {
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

    /**
     * 顾客利润率方案
     */
    public int getShop_profit_type() {
        return shop_profit_type;
    }

    public void setShop_profit_type(int shop_profit_type) {
        this.shop_profit_type = shop_profit_type;
    }

    /**
     * 订单毛利率
     */
    public String getOrder_cost_profit() {
        return order_cost_profit;
    }

    public void setOrder_cost_profit(String order_cost_profit) {
        this.order_cost_profit = order_cost_profit;
    }

    /**
     * 订单利润率
     */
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
     * 实收
     */
    public String getRealAmount() {
        // Each of the four strings must be a plain decimal number. new BigDecimal throws
        // NullPointerException on null and NumberFormatException on empty or non-numeric text, and
        // nothing here catches either. For example, "100.50" + "20" + "5" gives 125.50.
        BigDecimal _cash = new BigDecimal(order_real_income)
                .add(new BigDecimal(onlime_order_pay))
                .add(new BigDecimal(repayment_income));
        // Refunds are subtracted after the three incomes are summed. Continuing the example,
        // 125.50 minus "10.5" gives "115.00", because BigDecimal addition and subtraction keep the
        // larger scale of their operands.
        return _cash.subtract(new BigDecimal(refund_pay)).toString();
    }

    /**
     * 总入账
     */
    public String getTotalAmount() {
        // The five channel amounts are added. online_pay_commission and onlime_order_pay take no
        // part in this total. With alipay "1.1", wechat_pay "2", cash "3.00", bank_pay "0" and
        // online_pay "4", the result is "10.10". Any null or non-numeric channel throws, just as
        // in getRealAmount.
        BigDecimal _cash = new BigDecimal(alipay)
                .add(new BigDecimal(wechat_pay))
                .add(new BigDecimal(cash))
                .add(new BigDecimal(bank_pay))
                .add(new BigDecimal(online_pay));
        return _cash.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 29 fields are written in declaration order. A Parcel carries no field names, so the
        // Parcel constructor must read them back with the same types in the same sequence, or
        // every later field is misread.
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
        dest.writeString(this.onlime_order_pay);
        dest.writeString(this.repayment_income);
        dest.writeDouble(this.repayment_discount);
        dest.writeString(this.sell_amount_total);
        dest.writeString(this.refund_amount_total);
        dest.writeString(this.additional_free_total);
        dest.writeString(this.refund_pay);
        dest.writeInt(this.order_total);
        dest.writeInt(this.return_order_total);
        dest.writeDouble(this.sale_total);
        dest.writeDouble(this.return_total);
        dest.writeDouble(this.un_send_num);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.shop_profit_type);
        dest.writeString(this.order_cost_profit);
        dest.writeString(this.order_profit);
        dest.writeString(this.charge);
    }

    /**
     * Strings start null and numbers zero here, so getRealAmount and getTotalAmount throw until
     * their amount fields are set.
     */
    public CustomerDetailBean() {
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel. Being protected, it is reached
     * through CREATOR or from subclass constructors.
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
        this.onlime_order_pay = in.readString();
        this.repayment_income = in.readString();
        this.repayment_discount = in.readDouble();
        this.sell_amount_total = in.readString();
        this.refund_amount_total = in.readString();
        this.additional_free_total = in.readString();
        this.refund_pay = in.readString();
        this.order_total = in.readInt();
        this.return_order_total = in.readInt();
        this.sale_total = in.readDouble();
        this.return_total = in.readDouble();
        this.un_send_num = in.readDouble();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.shop_profit_type = in.readInt();
        this.order_cost_profit = in.readString();
        this.order_profit = in.readString();
        this.charge = in.readString();
    }

    /**
     * Android finds this field by its name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
        @Override
        public CustomerDetailBean createFromParcel(Parcel source) {
            return new CustomerDetailBean(source);
        }

        @Override
        public CustomerDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the Parcel machinery to fill.
            return new CustomerDetailBean[size];
        }
    };

    /**
     * 获取顾客销售数据
     */
    public static void getSaleStatistic(int uid, String start, String end, ResponseFlowable<CustomerDetailBean> observer) {
        // Sends the shop id from AppHelper.getShopId(), customer uid and the start and end bounds
        // to the report API. RxHelper.subscribe then hands the parsed bean or the error to
        // observer.
        RxHelper.subscribe(
                RetroFactory.custom(ReportApi.class).getSaleStatistic(
                        AppHelper.getShopId(), uid, start, end),
                observer);
    }
}
