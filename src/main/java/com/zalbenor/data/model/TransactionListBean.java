/*
 * Models one page of transaction results: a list of transaction records plus one totals object,
 * with all three types Parcelable so a page can pass through a Parcel between Android components.
 * Each Parcel round trip depends on the writer and the reader handling the same fields in the same
 * order, starting with the PageBean part. The static helpers build requests through RetroFactory
 * and always pass the shop id read from DataHelper.getShopId(). The two queries hand the request
 * and observer to RxHelper.subscribe and return its Disposable. The four Excel downloads fetch on
 * the io scheduler, save the file through the observer on the computation scheduler and deliver
 * the result on the main thread.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.TransactionParam;
import com.zalbenor.data.net.FileDownLoadObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Inherits paging state from PageBean. The PageBean writeToParcel and Parcel constructor run first
 * here, so the PageBean values always come before this class's list and totals in the Parcel.
 */
public class TransactionListBean extends PageBean {

    /**
     * Records of the current page. This stays null until it is set, and it is also null after
     * unparcelling when a null list was written, because createTypedArrayList returns null for a
     * list that was written as null.
     */
    private List<TransactionBean> data;
    /**
     * Summary figures that accompany the page. This stays null unless set, and a null value comes
     * back as null after a Parcel round trip.
     */
    private TotoDataBean toto_data;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it change
     * this page.
     */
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

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is fixed: PageBean fields, then the record list, then the totals. The Parcel
     * constructor must read them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the list size, then each element through its own writeToParcel without a class
        // name, which is why reading needs TransactionBean.CREATOR. A null list is written as a
        // length of -1.
        dest.writeTypedList(this.data);
        // Stores the class name before the contents, so readParcelable can find the right CREATOR.
        // A null value writes only a null name.
        dest.writeParcelable(this.toto_data, flags);
    }

    /**
     * Leaves data and toto_data null until the setters run.
     */
    public TransactionListBean() {
    }

    /**
     * super(in) must come first because the PageBean fields sit at the front of the Parcel.
     * Reading the list before it would misalign every later value.
     */
    protected TransactionListBean(Parcel in) {
        super(in);
        // Each element is rebuilt through TransactionBean.CREATOR. A length of -1, which is
        // written for a null list, yields null instead of an empty list.
        this.data = in.createTypedArrayList(TransactionBean.CREATOR);
        // The TotoDataBean class loader is passed so readParcelable can resolve the class name
        // stored by writeParcelable and find its CREATOR.
        this.toto_data = in.readParcelable(TotoDataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when it rebuilds a TransactionListBean
     * from a Parcel.
     */
    public static final Parcelable.Creator<TransactionListBean> CREATOR = new Parcelable.Creator<TransactionListBean>() {
        @Override
        public TransactionListBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the PageBean part, then the list,
            // then the totals.
            return new TransactionListBean(source);
        }

        @Override
        public TransactionListBean[] newArray(int size) {
            return new TransactionListBean[size];
        }
    };


    /**
     * One transaction record that mixes int ids and codes with String money values, written to and
     * read from a Parcel field by field.
     */
    public static class TransactionBean implements Parcelable {

        private int id;
        private int merchantid;
        private int shopid;
        private int tran_entity_type;
        private int tran_entity_id;
        /**
         * Kept as text, so comparing or summing amounts needs parsing to a numeric type first. A
         * null here is written and read back as null.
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
        /**
         * The arrears and repayment values are text like amount, and nothing in this class ties
         * them together arithmetically.
         */
        private String pre_arrears;
        private String new_arrears;
        private String repayment;
        private String total_arrears;
        private String oc_id;
        private int num;
        private String vouchertype_name;
        private String merge_order_sn;//合并单号
        private int sale_order_num;//销售单数量
        private int return_order_num;//退货单数量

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

        /**
         * Leaves every int at 0 and every String null until set.
         */
        public TransactionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 25 fields in declaration order. Ints and Strings are interleaved, so the
         * reader must use the matching readInt or readString at each position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.shopid);
            dest.writeInt(this.tran_entity_type);
            dest.writeInt(this.tran_entity_id);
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
        }

        /**
         * Mirrors writeToParcel field by field. If a field is added on only one side, or in a
         * different slot, every later field reads the slot meant for its neighbour, for example
         * amount would receive an inserted int's position.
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
        }

        /**
         * Used by createTypedArrayList when TransactionListBean rebuilds its data list, and
         * available to any caller reading a single record.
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
     * Requests transactions for userId within the current shop, passing params through as one
     * String. The request and observer go to RxHelper.subscribe, and the Disposable it returns is
     * handed back so the caller can dispose it to stop delivery.
     */
    public static Disposable getTransaction(int userId,String params, ResponseObserver<TransactionBean> observer) {
        return RxHelper.subscribe(RetroFactory.getInstance().getTransaction(DataHelper.getShopId(),userId,params), observer);
    }

    /**
     * Fetches the current shop's transactions into a TransactionListBean with the query from
     * param.getParams(). The Excel download uses param.getParams2() for the same TransactionParam
     * type instead.
     */
    public static Disposable getShopTransaction(TransactionParam param, ResponseObserver<TransactionListBean> observer) {
        return RxHelper.subscribe(RetroFactory.getInstance().getShopTransaction(DataHelper.getShopId(),param.getParams()), observer);
    }
    /**
     * Downloads the transaction export for the current shop with the query from
     * param.getParams2(). Nothing is returned, so the observer is the only handle on the request.
     */
    public static void downloadTransactionExcel(TransactionParam param, FileDownLoadObserver<File> observer){
        // The request is subscribed on the io scheduler. The error transformer is composed before
        // map, so it wraps only the download stream and not saveFile. observer.saveFile then turns
        // the response into a File on the computation scheduler, and the File is delivered to the
        // observer on the main thread.
        RetroFactory.getInstance().downTransationExcel(DataHelper.getShopId(),param.getParams2())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests downShopDataExcel for the current shop and passes params to it unchanged.
     */
    public static void downloadShopDataExcel(Map<String,String> params, FileDownLoadObserver<File> observer){
        // Uses the same scheduler path as downloadTransactionExcel, but here the error transformer
        // is composed after saveFile and the main-thread switch, so it sits downstream of
        // saveFile. Moving it changes which failures pass through it.
        RetroFactory.getInstance().downShopDataExcel(DataHelper.getShopId(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Requests downSaleGoodsExcel for the current shop and passes params to it unchanged.
     */
    public static void downloadSalesDataExcel(Map<String,String> params, FileDownLoadObserver<File> observer){
        // The chain matches downloadShopDataExcel step for step, including the error transformer
        // placed after the main-thread switch.
        RetroFactory.getInstance().downSaleGoodsExcel(DataHelper.getShopId(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * Passes type, start, day and end through to downOutInExcel in that order. start and end are
     * both Strings, so swapping them at a call site still compiles and silently sends them in the
     * wrong positions.
     */
    public static void downOutInExcel(int type, String start , int day ,String end, FileDownLoadObserver<File> observer){
        // Same ordering as downloadTransactionExcel: the error transformer comes before saveFile,
        // and the File is delivered on the main thread.
        RetroFactory.getInstance().downOutInExcel(DataHelper.getShopId(),type,start,day,end)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Aggregate figures that accompany a page. Counts are held as int and amounts as String, in a
     * sale, return, collection and payment group, followed by a parallel purchases_ group. The
     * wechat, alipay, cash, charge, bank and total_amount values are also text, so they need
     * parsing before any arithmetic, and null Strings survive parcelling as null.
     */
    public static class TotoDataBean implements Parcelable {

        private int sale_order_total;
        private int return_order_total;
        private int collection_total;
        private int payment_total;
        private int sale_num_total;
        private int return_num_total;
        private String sale_amount;
        private String return_amount;
        private String collection_amount;
        private String payment_amount;
        private int purchases_order_total;
        private int purchases_return_order_total;
        private int purchases_collection_total;
        private int purchases_payment_total;
        private int purchases_sale_num_total;
        private int purchases_return_num_total;
        private String purchases_amount;
        private String purchases_return_amount;
        private String purchases_collection_amount;
        private String purchases_payment_amount;
        private String wechat;
        private String alipay;
        private String cash;
        private String charge;
        private String bank;
        private String total_amount;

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
         * Leaves the counts at 0 and the amounts null until set.
         */
        public TotoDataBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 26 values in blocks: six ints, four Strings, six purchases_ ints, four purchases_
         * Strings, then six Strings. The Parcel constructor must follow the same blocks.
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

        /**
         * Reads the blocks back in write order. A mismatch between readInt and readString at any
         * position corrupts every later field.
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
         * Resolved by readParcelable in the TransactionListBean Parcel constructor through this
         * class's loader.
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
}
