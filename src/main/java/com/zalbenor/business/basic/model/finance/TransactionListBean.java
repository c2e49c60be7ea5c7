/*
 * Models one page of shop transaction records plus one block of aggregate figures, and also hosts
 * static helpers that fetch those records and download export files. TransactionListBean extends
 * PageBean and adds a list of TransactionBean rows and one TotoDataBean. All three types are
 * Parcelable, and each writeToParcel must write its fields in exactly the order its Parcel
 * constructor reads them. The two fetch methods pass a PaymentService call and a ResponseObserver
 * to RxHelper.subscribe. Each download method builds an ExportService call, moves work off the
 * main thread, hands each emitted item to the observer's saveFile, and subscribes the same
 * observer to the result.
 */
package com.zalbenor.business.basic.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ExportService;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.FileDownLoadObserver;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SeniorParam;
import com.zalbenor.business.basic.params.TransactionParam;
import com.zalbenor.business.util.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A paged result: the fields inherited from PageBean travel first in the Parcel, and this subclass
 * adds its own list and totals after them, so any change to the superclass layout shifts where
 * these two values are read from.
 */
public class TransactionListBean extends PageBean {

    /**
     * Rows of this page. The field stays null until setData runs, and a null list is rebuilt as
     * null after parcelling, so readers must check for null as well as for an empty list.
     */
    private List<TransactionBean> data;
    /**
     * Aggregate figures for the same query. The value may be null, because writeParcelable and
     * readParcelable carry a null reference through unchanged.
     */
    private TotoDataBean toto_data;

    public List<TransactionBean> getData() {
        return data;
    }

    public void setData(List<TransactionBean> data) {
        this.data = data;
    }

    public TotoDataBean getToto_data() {
        return toto_data;
    }

    public void setToto_data(TotoDataBean toto_data) {
        this.toto_data = toto_data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the PageBean fields, so the Parcel constructor reads super first, then
        // this list, then the totals. writeTypedList stores no class names, so elements come back only as
        // TransactionBean through its CREATOR. A null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.data);
        // writeParcelable stores the class name before the fields, which is why the reading side
        // must supply a class loader that can resolve TotoDataBean. The flags received here are
        // forwarded unchanged.
        dest.writeParcelable(this.toto_data, flags);
    }

    /**
     * No file descriptors are written by this class or its nested types, so the content mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves data and toto_data null until the setters run. Only the inherited state is set up by
     * the superclass.
     */
    public TransactionListBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel. super(in) must run first because the superclass
     * consumed the first part of the Parcel when writing.
     */
    protected TransactionListBean(Parcel in) {
        super(in);
        // Must follow the same order as writeToParcel: the PageBean fields first, then the list,
        // then the totals. A
        // list written as null comes back null, and an empty list comes back empty.
        this.data = in.createTypedArrayList(TransactionBean.CREATOR);
        // The class loader of TotoDataBean lets readParcelable find the nested class and its
        // CREATOR from the name that writeParcelable stored.
        this.toto_data = in.readParcelable(TotoDataBean.class.getClassLoader());
    }

    /**
     * Rebuilds the page through the Parcel constructor, which restores the PageBean fields,
     * then the list and then the totals.
     */
    public static final Parcelable.Creator<TransactionListBean> CREATOR = new Parcelable.Creator<TransactionListBean>() {
        @Override
        public TransactionListBean createFromParcel(Parcel source) {
            return new TransactionListBean(source);
        }

        @Override
        public TransactionListBean[] newArray(int size) {
            // Only allocates the array; every slot starts null until the framework fills it.
            return new TransactionListBean[size];
        }
    };

    /**
     * One transaction row. Identifiers, type codes and counts are ints, which default to 0 when
     * never set. Money figures, timestamps and names are Strings, so they round-trip through a
     * Parcel as the same text that was set, null included.
     */
    public static class TransactionBean implements Parcelable {

        private int id;
        private int merchantid;
        private int shopid;
        private int tran_entity_type;
        private int tran_entity_id;
        /**
         * Kept as text rather than a number, so no parsing or rounding happens in this class. Any
         * code that needs arithmetic must parse the value itself and handle null or malformed
         * text.
         */
        private String amount;
        private int paytype;
        private int vouchertype;
        private String voucherid;
        private int operatorid;
        private String operatorname;
        private String paytime;
        private String created_at;
        private String updated_at;
        private int status;
        private String pre_arrears; // 还款前余额
        private String new_arrears; // 还款后余额
        private String repayment;
        private String total_arrears;

        private String oc_id;   //零售单号
        private int num;   //零售商品件数
        private String vouchertype_name;   //类型名称
        private String merge_order_sn;   //合并付款号
        private int sale_order_num;   //合并订单数量
        private int return_order_num;   //合并退货单数量
        /**
         * Unlike the String money fields, this value is an int: it is parcelled with writeInt and
         * reads as 0 when it was never set.
         */
        private int additional_free;   //附加费用

        /**
         * Last field both written and read. A new field must be added at the same position in
         * writeToParcel and in the Parcel constructor, or every value after it is read from the
         * wrong slot.
         */
        private int online_pay_status; //在线支付状态

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public int getTran_entity_type() {
            return tran_entity_type;
        }

        public void setTran_entity_type(int tran_entity_type) {
            this.tran_entity_type = tran_entity_type;
        }

        public int getTran_entity_id() {
            return tran_entity_id;
        }

        public void setTran_entity_id(int tran_entity_id) {
            this.tran_entity_id = tran_entity_id;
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

        public int getVouchertype() {
            return vouchertype;
        }

        public void setVouchertype(int vouchertype) {
            this.vouchertype = vouchertype;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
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

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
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

        public String getPre_arrears() {
            return pre_arrears;
        }

        public void setPre_arrears(String pre_arrears) {
            this.pre_arrears = pre_arrears;
        }

        public String getNew_arrears() {
            return new_arrears;
        }

        public void setNew_arrears(String new_arrears) {
            this.new_arrears = new_arrears;
        }

        public String getRepayment() {
            return repayment;
        }

        public void setRepayment(String repayment) {
            this.repayment = repayment;
        }

        public String getTotal_arrears() {
            return total_arrears;
        }

        public void setTotal_arrears(String total_arrears) {
            this.total_arrears = total_arrears;
        }

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getVouchertype_name() {
            return vouchertype_name;
        }

        public void setVouchertype_name(String vouchertype_name) {
            this.vouchertype_name = vouchertype_name;
        }

        public String getMerge_order_sn() {
            return merge_order_sn;
        }

        public void setMerge_order_sn(String merge_order_sn) {
            this.merge_order_sn = merge_order_sn;
        }

        public int getSale_order_num() {
            return sale_order_num;
        }

        public void setSale_order_num(int sale_order_num) {
            this.sale_order_num = sale_order_num;
        }

        public int getReturn_order_num() {
            return return_order_num;
        }

        public void setReturn_order_num(int return_order_num) {
            this.return_order_num = return_order_num;
        }

        public int getAdditional_free() {
            return additional_free;
        }

        public void setAdditional_free(int additional_free) {
            this.additional_free = additional_free;
        }

        public int getOnline_pay_status() {
            return online_pay_status;
        }

        public void setOnline_pay_status(int online_pay_status) {
            this.online_pay_status = online_pay_status;
        }

        /**
         * Every int starts at 0 and every String at null until the setters run.
         */
        public TransactionBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 27 fields in declaration order, 14 ints and 13 Strings interleaved. A
            // Parcel keeps no field names, so swapping two lines on only one side would shift
            // every later value; for example, moving writeInt(num) ahead of writeString(oc_id)
            // alone would make the reader take the count as the start of a String.
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.shopid);
            dest.writeInt(this.tran_entity_type);
            dest.writeInt(this.tran_entity_id);
            // writeString accepts null and readString returns it as null, so an unset amount stays
            // null after parcelling instead of turning into empty text.
            dest.writeString(this.amount);
            dest.writeInt(this.paytype);
            dest.writeInt(this.vouchertype);
            dest.writeString(this.voucherid);
            dest.writeInt(this.operatorid);
            dest.writeString(this.operatorname);
            dest.writeString(this.paytime);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeInt(this.status);
            dest.writeString(this.pre_arrears);
            dest.writeString(this.new_arrears);
            dest.writeString(this.repayment);
            dest.writeString(this.total_arrears);
            dest.writeString(this.oc_id);
            dest.writeInt(this.num);
            dest.writeString(this.vouchertype_name);
            dest.writeString(this.merge_order_sn);
            dest.writeInt(this.sale_order_num);
            dest.writeInt(this.return_order_num);
            dest.writeInt(this.additional_free);
            dest.writeInt(this.online_pay_status);
        }

        /**
         * Mirror of writeToParcel: each read matches the write at the same position, both in order
         * and in type (readInt for writeInt, readString for writeString).
         */
        protected TransactionBean(Parcel in) {
            this.id = in.readInt();
            this.merchantid = in.readInt();
            this.shopid = in.readInt();
            this.tran_entity_type = in.readInt();
            this.tran_entity_id = in.readInt();
            this.amount = in.readString();
            this.paytype = in.readInt();
            this.vouchertype = in.readInt();
            this.voucherid = in.readString();
            this.operatorid = in.readInt();
            this.operatorname = in.readString();
            this.paytime = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.status = in.readInt();
            this.pre_arrears = in.readString();
            this.new_arrears = in.readString();
            this.repayment = in.readString();
            this.total_arrears = in.readString();
            this.oc_id = in.readString();
            this.num = in.readInt();
            this.vouchertype_name = in.readString();
            this.merge_order_sn = in.readString();
            this.sale_order_num = in.readInt();
            this.return_order_num = in.readInt();
            this.additional_free = in.readInt();
            this.online_pay_status = in.readInt();
        }

        /**
         * No file descriptors among the fields, so 0 is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each row.
         * Because writeTypedList stored no class names, this CREATOR is the only way those rows
         * are read back.
         */
        public static final Parcelable.Creator<TransactionBean> CREATOR = new Parcelable.Creator<TransactionBean>() {
            @Override
            public TransactionBean createFromParcel(Parcel source) {
                return new TransactionBean(source);
            }

            @Override
            public TransactionBean[] newArray(int size) {
                return new TransactionBean[size];
            }
        };
    }


    /**
     * Aggregate figures for the queried range, grouped as in the field comments into sale-side
     * figures, purchase-side figures and per-payment-channel amounts. Counts are ints and amounts
     * are Strings, so amounts are passed on as the text that was set.
     */
    public static class TotoDataBean implements Parcelable {

        private int sale_order_total; //零售单总数
        private int return_order_total; //零售单退货单总数
        private int collection_total; //应收
        private int payment_total;  //应付
        private int sale_num_total;  //零售宝贝总件数
        private int return_num_total;//零售宝贝总退货件数
        private String sale_amount;//零售宝贝总金额
        private String return_amount;//零售宝贝总退货金额
        private String collection_amount;//总应收金额
        private String payment_amount; //总应付金额


        private int purchases_order_total;//采购单总数
        private int purchases_return_order_total;//采购退货单总数
        private int purchases_collection_total;
        private int purchases_payment_total;
        private int purchases_sale_num_total;//采购宝贝总件数
        private int purchases_return_num_total;//采购宝贝总退货件数
        private String purchases_amount;//采购宝贝总金额
        private String purchases_return_amount;  //采购宝贝总退货金额
        private String purchases_collection_amount;//总收入
        private String purchases_payment_amount; //总支出

        private String wechat;  //微信
        private String alipay;  //支付宝
        private String cash;  //现金
        private String charge;  //信用挂账
        private String bank;  //银行卡
        private String total_amount;  //总实收款

        public int getSale_order_total() {
            return sale_order_total;
        }

        public void setSale_order_total(int sale_order_total) {
            this.sale_order_total = sale_order_total;
        }

        public int getReturn_order_total() {
            return return_order_total;
        }

        public void setReturn_order_total(int return_order_total) {
            this.return_order_total = return_order_total;
        }

        public int getCollection_total() {
            return collection_total;
        }

        public void setCollection_total(int collection_total) {
            this.collection_total = collection_total;
        }

        public int getPayment_total() {
            return payment_total;
        }

        public void setPayment_total(int payment_total) {
            this.payment_total = payment_total;
        }

        public int getSale_num_total() {
            return sale_num_total;
        }

        public void setSale_num_total(int sale_num_total) {
            this.sale_num_total = sale_num_total;
        }

        public int getReturn_num_total() {
            return return_num_total;
        }

        public void setReturn_num_total(int return_num_total) {
            this.return_num_total = return_num_total;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        public String getCollection_amount() {
            return collection_amount;
        }

        public void setCollection_amount(String collection_amount) {
            this.collection_amount = collection_amount;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public int getPurchases_order_total() {
            return purchases_order_total;
        }

        public void setPurchases_order_total(int purchases_order_total) {
            this.purchases_order_total = purchases_order_total;
        }

        public int getPurchases_return_order_total() {
            return purchases_return_order_total;
        }

        public void setPurchases_return_order_total(int purchases_return_order_total) {
            this.purchases_return_order_total = purchases_return_order_total;
        }

        public int getPurchases_collection_total() {
            return purchases_collection_total;
        }

        public void setPurchases_collection_total(int purchases_collection_total) {
            this.purchases_collection_total = purchases_collection_total;
        }

        public int getPurchases_payment_total() {
            return purchases_payment_total;
        }

        public void setPurchases_payment_total(int purchases_payment_total) {
            this.purchases_payment_total = purchases_payment_total;
        }

        public int getPurchases_sale_num_total() {
            return purchases_sale_num_total;
        }

        public void setPurchases_sale_num_total(int purchases_sale_num_total) {
            this.purchases_sale_num_total = purchases_sale_num_total;
        }

        public int getPurchases_return_num_total() {
            return purchases_return_num_total;
        }

        public void setPurchases_return_num_total(int purchases_return_num_total) {
            this.purchases_return_num_total = purchases_return_num_total;
        }

        public String getPurchases_amount() {
            return purchases_amount;
        }

        public void setPurchases_amount(String purchases_amount) {
            this.purchases_amount = purchases_amount;
        }

        public String getPurchases_return_amount() {
            return purchases_return_amount;
        }

        public void setPurchases_return_amount(String purchases_return_amount) {
            this.purchases_return_amount = purchases_return_amount;
        }

        public String getPurchases_collection_amount() {
            return purchases_collection_amount;
        }

        public void setPurchases_collection_amount(String purchases_collection_amount) {
            this.purchases_collection_amount = purchases_collection_amount;
        }

        public String getPurchases_payment_amount() {
            return purchases_payment_amount;
        }

        public void setPurchases_payment_amount(String purchases_payment_amount) {
            this.purchases_payment_amount = purchases_payment_amount;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * All counts start at 0 and all amounts at null until set.
         */
        public TotoDataBean() {
        }

        /**
         * Declared before writeToParcel, but it must read exactly what that method writes: six
         * ints, four Strings, six ints, four Strings, then the six payment-channel Strings, which
         * makes 26 values in all.
         */
        protected TotoDataBean(Parcel in) {
            this.sale_order_total = in.readInt();
            this.return_order_total = in.readInt();
            this.collection_total = in.readInt();
            this.payment_total = in.readInt();
            this.sale_num_total = in.readInt();
            this.return_num_total = in.readInt();
            this.sale_amount = in.readString();
            this.return_amount = in.readString();
            this.collection_amount = in.readString();
            this.payment_amount = in.readString();
            this.purchases_order_total = in.readInt();
            this.purchases_return_order_total = in.readInt();
            this.purchases_collection_total = in.readInt();
            this.purchases_payment_total = in.readInt();
            this.purchases_sale_num_total = in.readInt();
            this.purchases_return_num_total = in.readInt();
            this.purchases_amount = in.readString();
            this.purchases_return_amount = in.readString();
            this.purchases_collection_amount = in.readString();
            this.purchases_payment_amount = in.readString();

            this.wechat = in.readString();
            this.alipay = in.readString();
            this.cash = in.readString();
            this.charge = in.readString();
            this.bank = in.readString();
            this.total_amount = in.readString();
        }

        /**
         * Writes in the same grouped order that the Parcel constructor reads. Adding a field to
         * only one side would shift every later read, so a String would be read where an int was
         * stored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sale_order_total);
            dest.writeInt(this.return_order_total);
            dest.writeInt(this.collection_total);
            dest.writeInt(this.payment_total);
            dest.writeInt(this.sale_num_total);
            dest.writeInt(this.return_num_total);
            dest.writeString(this.sale_amount);
            dest.writeString(this.return_amount);
            dest.writeString(this.collection_amount);
            dest.writeString(this.payment_amount);
            dest.writeInt(this.purchases_order_total);
            dest.writeInt(this.purchases_return_order_total);
            dest.writeInt(this.purchases_collection_total);
            dest.writeInt(this.purchases_payment_total);
            dest.writeInt(this.purchases_sale_num_total);
            dest.writeInt(this.purchases_return_num_total);

            dest.writeString(this.purchases_amount);
            dest.writeString(this.purchases_return_amount);
            dest.writeString(this.purchases_collection_amount);
            dest.writeString(this.purchases_payment_amount);

            dest.writeString(this.wechat);
            dest.writeString(this.alipay);
            dest.writeString(this.cash);
            dest.writeString(this.charge);
            dest.writeString(this.bank);
            dest.writeString(this.total_amount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable in the outer Parcel constructor through the class name that
         * writeParcelable stored before the fields.
         */
        public static final Parcelable.Creator<TotoDataBean> CREATOR = new Parcelable.Creator<TotoDataBean>() {
            @Override
            public TotoDataBean createFromParcel(Parcel source) {
                return new TotoDataBean(source);
            }

            @Override
            public TotoDataBean[] newArray(int size) {
                return new TotoDataBean[size];
            }
        };
    }

    /**
     * Requests one transaction for the current shop, identified by id and date. The shop id is
     * read from AppHelper.getShopId() when this method is called and is not stored anywhere. The
     * call returned by PaymentService is passed to RxHelper.subscribe, which delivers the outcome
     * to the observer.
     */
    public static void getTransaction(int id, String date, ResponseObserver<TransactionListBean.TransactionBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class).getTransaction(AppHelper.getShopId(), id, date),
                observer);
    }

    /**
     * Requests one page of transactions for the current shop, using the map produced by
     * param.getParams() as the query. The param argument must not be null, because getParams is
     * called on it directly before any request is built.
     */
    public static void getShopTransaction(TransactionParam param, ResponseObserver<TransactionListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentService.class)
                .getShopTransaction(AppHelper.getShopId(), param.getParams()), observer);
    }

    /**
     * subscribeOn(io) makes the request start on an I/O thread. Of the two observeOn calls, the
     * later one decides where the following steps run, so the transformer and saveFile both run on
     * a computation thread. The transformer is composed before map, so saveFile receives whatever
     * the transformer emits. The value saveFile returns is what the observer gets, on the Android
     * main thread.
     */
    public static void downloadTransactionExcel(Map<String, String> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downTransactionExcel(AppHelper.getShopId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Same threads as downloadTransactionExcel, but the steps come in a different order. Here map
     * runs first, then the switch to the main thread, and only then the transformer. The
     * transformer therefore wraps the whole chain above it, saveFile included, and any operators
     * it adds run after the switch to the main thread.
     */
    public static void downloadShopDataExcel(Map<String, String> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downShopDataExcel(AppHelper.getShopId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Same chain as downloadShopDataExcel, with the query map taken from param.getParams(). A null
     * param throws at call time, before any request is built.
     */
    public static void downloadDamageDataExcel(SeniorParam param, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downDamageDataExcel(AppHelper.getShopId(), param.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Same chain, used for the purchase export. The shop id and the SeniorParam map are both read
     * when this method is called, not when the download later runs on the I/O thread.
     */
    public static void downloadPurchaseExcel(SeniorParam param, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downPurchaseExcel(AppHelper.getShopId(), param.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Same chain as downloadShopDataExcel. The caller's map is passed to ExportService as given,
     * together with the current shop id.
     */
    public static void downloadSaleGoodsExcel(Map<String, String> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downSaleGoodsExcel(AppHelper.getShopId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Takes its filter as separate arguments instead of a map. Like downloadTransactionExcel, it
     * composes the transformer before map, so saveFile receives the transformer's output and the
     * transformer does not wrap the main-thread step.
     */
    public static void downloadOutInExcel(int classify, String customerKey, int customerId, String customerName, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downOutInExcel(AppHelper.getShopId(), classify, customerKey, customerId, customerName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the shop-scoped exports above, this one passes no shop id: only the map from
     * param.getParams() reaches ExportService.
     */
    public static void downloadStockinordersExcel(SeniorParam param, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downStockinordersExcel(param.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Same as downloadStockinordersExcel, but calls ExportService.downStockoutordersExcel with the
     * map from param.getParams() and passes no shop id.
     */
    public static void downloadStockoutordersExcel(SeniorParam param, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downStockoutordersExcel(param.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Passes the caller's map to ExportService with no shop id added, using the same thread order
     * as downloadShopDataExcel.
     */
    public static void downloadCustomerGoodsExcel(Map<String, String> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downCustomerGoodsExcel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Differs from downloadSaleGoodsExcel by one letter in its name, yet it calls a different
     * ExportService method, downSalesGoodsExcel, and passes no shop id. Pick between the two by
     * the service method each one calls.
     */
    public static void downloadSalesGoodsExcel(Map<String, String> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downSalesGoodsExcel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * The only export here whose map holds Object values rather than Strings. No shop id is added,
     * and the chain order matches downloadShopDataExcel.
     */
    public static void downloadGoodsCodeExcel(Map<String, Object> params, FileDownLoadObserver<File> observer) {
        RetroFactory.custom(ExportService.class).downGoodsCodeExcel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }
}
