/*
 * Pairs a customer record with a nested block of sales and payment figures, and both travel
 * through a Parcel. Money amounts are kept as Strings and counts as ints. getCustomerInfo fetches
 * the pair for one customer, and getCustomerDetailInfo fetches only the figures for a date range.
 * Both build the same Rx chain: notify the observer on subscribe, apply the scheduler transformer,
 * bind to the observer's lifecycle, map errors through ResponseError, then deliver to response or
 * errorResponse. The shop id is read from DataHelper each time a request is made.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

public class CustomerDetailBean1 implements Parcelable {
    /**
     * Exposed read-only; it is filled only by the Parcel constructor here.
     */
    private CustomerBean customer;

    public CustomerBean getCustomer() {
        return customer;
    }



    public CustomerDetailBean getCustomer_detail() {
        return customer_detail;
    }

    /**
     * Declared after its getter, but its position in the Parcel comes from writeToParcel, not from
     * this declaration.
     */
    private CustomerDetailBean customer_detail;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name and accepts null, so either part may be
        // missing; the constructor must read the two in this same order.
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.customer_detail, flags);
    }

    protected CustomerDetailBean1(Parcel in) {
        // Each read uses the class loader of the expected type so the recorded class name can be
        // resolved.
        this.customer = in.readParcelable(CustomerBean.class.getClassLoader());
        this.customer_detail = in.readParcelable(CustomerDetailBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild the wrapper and arrays of it from a Parcel.
     */
    public static final Creator<CustomerDetailBean1> CREATOR = new Creator<CustomerDetailBean1>() {
        @Override
        public CustomerDetailBean1 createFromParcel(Parcel source) {
            return new CustomerDetailBean1(source);
        }

        @Override
        public CustomerDetailBean1[] newArray(int size) {
            return new CustomerDetailBean1[size];
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 详情
    ///////////////////////////////////////////////////////////////////////////

    public static class CustomerDetailBean implements Parcelable {
        /**
         * Ids and counts are ints; all money amounts below are Strings, so any arithmetic needs
         * parsing first.
         */
        private int id;
        private int merchantid;
        private int shopid;
        private int uid;
        private String order_real_income;
        private String cash;
        private String alipay;
        private String wechat_pay;
        private String bank_pay;
        private String repayment_income;
        private String sell_amount_total;
        private String refund_amount_total;
        /**
         * Declared before order_total, but the Parcel order differs; only writeToParcel and the
         * constructor need to agree.
         */
        private int return_total;
        private int order_total;
        private int return_order_total;
        private int sale_total;

        private String created_at;
        private String updated_at;

        private String order_cost_profit;
        private String order_profit;
        private String charge;

        private int shop_profit_type;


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

        @Override
        public int describeContents() {
            // Zero because the Parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here, including return_total after sale_total and shop_profit_type
            // before the profit strings, is mirrored read by read in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.shopid);
            dest.writeInt(this.uid);
            dest.writeString(this.order_real_income);
            dest.writeString(this.cash);
            dest.writeString(this.alipay);
            dest.writeString(this.wechat_pay);
            dest.writeString(this.bank_pay);
            dest.writeString(this.repayment_income);
            dest.writeString(this.sell_amount_total);
            dest.writeString(this.refund_amount_total);
            // The four counts are written in this order, which differs from the order they are
            // declared in.
            dest.writeInt(this.order_total);
            dest.writeInt(this.return_order_total);
            dest.writeInt(this.sale_total);
            dest.writeInt(this.return_total);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            // shop_profit_type sits between the date strings and the profit strings, and the
            // constructor reads it at that same point.
            dest.writeInt(this.shop_profit_type);
            dest.writeString(this.order_cost_profit);
            dest.writeString(this.order_profit);
            dest.writeString(this.charge);
        }

        /**
         * Public no-argument constructor, unlike the outer class, which declares only a protected
         * Parcel constructor.
         */
        public CustomerDetailBean() {
        }

        protected CustomerDetailBean(Parcel in) {
            // Must read in exactly the sequence writeToParcel wrote; any mismatch shifts every
            // later value into the wrong field.
            this.id = in.readInt();
            this.merchantid = in.readInt();
            this.shopid = in.readInt();
            this.uid = in.readInt();
            this.order_real_income = in.readString();
            this.cash = in.readString();
            this.alipay = in.readString();
            this.wechat_pay = in.readString();
            this.bank_pay = in.readString();
            this.repayment_income = in.readString();
            this.sell_amount_total = in.readString();
            this.refund_amount_total = in.readString();
            this.order_total = in.readInt();
            this.return_order_total = in.readInt();
            this.sale_total = in.readInt();
            this.return_total = in.readInt();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.shop_profit_type = in.readInt();
            this.order_cost_profit = in.readString();
            this.order_profit = in.readString();
            this.charge = in.readString();
        }

        /**
         * Android looks up this static field to rebuild CustomerDetailBean and its arrays from a
         * Parcel.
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

    ///////////////////////////////////////////////////////////////////////////
    // API
    ///////////////////////////////////////////////////////////////////////////

    public static void getCustomerInfo(int customerId, ResponseObserver<CustomerDetailBean1> observer) {
        // Read when the call is made, so the request targets whichever shop DataHelper reports at
        // that moment.
        int shopId = DataHelper.getShopId();
        // doOnSubscribe notifies the observer first. The call is then tied to the observer's
        // lifecycle, and errors are mapped by ResponseError.exceptionTransformer before reaching
        // errorResponse, while successes go to response.
        RetroFactory.getInstance()
                .getCustomerInfo(shopId, customerId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * fromDate and toDate are passed through as Strings without any checking here; the result
     * holds only the figures, not the customer record.
     */
    public static void getCustomerDetailInfo(int customerId, String fromDate, String toDate, ResponseObserver<CustomerDetailBean> observer) {
        // Uses the same chain as getCustomerInfo but calls getSaleStatistic, so the observer sees
        // the same subscribe, lifecycle and error handling.
        RetroFactory.getInstance()
                .getSaleStatistic(DataHelper.getShopId(), customerId, fromDate, toDate)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);

    }
}
