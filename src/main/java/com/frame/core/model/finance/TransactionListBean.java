/*
 * Models one page of transaction results: a list of per-transaction records plus a block of
 * totals. It travels between Android components as a Parcelable, with its data appended after the
 * paging fields of PageBean. The class also holds static request helpers. Two of them fetch
 * transaction data through PaymentApi and hand the result to a ResponseFlowable. The rest ask
 * ExportApi for an export, pass the response to observer::saveFile and deliver the resulting File
 * on the main thread. Each nested bean has a hand-written parcel layout whose write and read order
 * must stay in step, while the helpers share no state and build a fresh stream per call.
 */
package com.frame.core.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.SeniorParam;
import com.frame.core.params.TransactionParam;
import com.frame.core.request.ResponseError;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ExportApi;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PageBean supplies the first part of the parcel, and this subclass writes the row list and then
 * the totals after it, so the class doubles as the response type for getShopTransaction.
 */
public class TransactionListBean extends PageBean {
    /**
     * Rows of the page. This stays null until it is set or read from a parcel that carried a null
     * list, so code reading it must not assume an empty list.
     */
    private List<TransactionBean> data;
    /**
     * Aggregate figures for the query behind the page, kept apart from the rows. It may be null,
     * and a null value comes back as null after a parcel round trip.
     */
    private TotoDataBean          toto_data;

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
     * Leaves data and toto_data null, and the paging fields get whatever PageBean's no-argument
     * constructor sets through the implicit super() call.
     */
    public TransactionListBean() {
    }

    /**
     * Reads must mirror writeToParcel in the same order: the PageBean fields first through super,
     * then the typed list, then the totals. Anything added to writeToParcel has to be read here at the same
     * position, or every later read is misaligned.
     */
    protected TransactionListBean(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element through TransactionBean.CREATOR, so this line
        // is only correct while TransactionBean's own write and read sequences match each other.
        this.data = in.createTypedArrayList(TransactionBean.CREATOR);
        // The class loader of TotoDataBean is passed because readParcelable has to resolve the
        // class name stored by writeParcelable in order to find its CREATOR.
        this.toto_data = in.readParcelable(TotoDataBean.class.getClassLoader());
    }

    /**
     * Fetches a single TransactionBean for the current shop, identified by a voucher type and a
     * voucher string, both forwarded unchanged. RxHelper.subscribe connects the request to the
     * observer, so threading and error delivery are whatever RxHelper applies, not the explicit
     * chain used by the export helpers.
     */
    public static void getTransaction(int vouchertype, String vouchers, ResponseFlowable<TransactionBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                                       .getTransaction(AppHelper.getShopId(), vouchertype, vouchers), observer);
    }

    /**
     * Fetches one page of shop transactions as a TransactionListBean for the shop id AppHelper
     * reports now. params.getParams() is evaluated once, while this method runs, so params must be
     * non-null.
     */
    public static void getShopTransaction(TransactionParam params, ResponseFlowable<TransactionListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                                       .getShopTransaction(AppHelper.getShopId(), params
                                               .getParams()), observer);
    }

    /**
     * Exports transactions for the current shop, with the caller's query map forwarded unchanged.
     */
    public static void downloadTransactionExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // subscribeOn(io) runs the request on an I/O thread. Of the two observeOn calls that
        // follow, the later one is where saveFile runs, on a computation thread.
        // exceptionTransformer is composed before the map here, so it is applied to the raw
        // response stream and saveFile only sees what passes it. The File that saveFile returns
        // then reaches the observer on the Android main thread. The trailing 1 is passed to the
        // API as is.
        RetroFactory
                .custom2(ExportApi.class)
                .downTransactionExcel(AppHelper.getShopId(), params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the query for one supplier's export. All five map entries are added only when both
     * startTime and endTime are non-empty. For example, an empty startTime with a set endTime
     * leaves the map empty, so warehouse_id, export_type and email are dropped along with the
     * dates. In that case only the shop id, supplier_id, the empty map and 1 reach
     * downSupplierExcel.
     */
    public static void downloadSupplierExcel(int supplier_id, String startTime, String endTime, int type, String email, FileDownLoadFlowable<File> observer) {
        // HashMap allows null values, so a null email is stored as is whenever the date range is
        // present.
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // The warehouse id is read from AppHelper at call time rather than taken as a
            // parameter, and it is sent only together with a date range.
            map.put("warehouse_id", String.valueOf(AppHelper.getWarehouseId()));
            map.put("starttime", startTime);
            map.put("endtime", endTime);
            map.put("export_type", String.valueOf(type));
            map.put("email", email);
        }
        // Here exceptionTransformer is composed after saveFile and the switch to the main thread.
        // It is therefore applied to a stream that already includes saveFile, so errors raised
        // while saving pass through it, unlike in downloadTransactionExcel.
        RetroFactory.custom2(ExportApi.class)
                .downSupplierExcel(AppHelper.getShopId(), supplier_id, map, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //下载店铺数据excel
    public static void downloadShopDataExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // Forwards the caller's map with the current shop id. It uses the same late placement of
        // exceptionTransformer as downloadSupplierExcel, after saveFile and the main-thread hop.
        RetroFactory
                .custom2(ExportApi.class)
                .downShopDataExcel(AppHelper.getShopId(), params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出销售商品
    public static void downloadSaleGoodsExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // Same pipeline as downloadShopDataExcel, with only the endpoint different. The current
        // shop id from AppHelper is sent alongside the caller's map.
        RetroFactory
                .custom2(ExportApi.class)
                .downSaleGoodsExcel(AppHelper.getShopId(), params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出商品库存
    public static void downloadStockExcel(int warehouseId, String goodsIds, int exportType, String email, FileDownLoadFlowable<File> observer) {
        // Passes warehouse, goods ids, export type and email as separate arguments rather than a
        // map. goodsIds is one String handed over unchanged, so combining several ids into it is
        // up to the caller. As in downloadTransactionExcel, exceptionTransformer sits ahead of
        // saveFile.
        RetroFactory
                .custom2(ExportApi.class)
                .downStockExcel(AppHelper.getShopId(), warehouseId, goodsIds, exportType, email, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //出入库
    public static void downloadOutInExcel(int warehouse_id, String shopsGoodsId, int exportType, String email, FileDownLoadFlowable<File> observer) {
        // Mirrors downloadStockExcel, with exceptionTransformer placed before saveFile and
        // shopsGoodsId passed as given. The shop id again comes from AppHelper at call time.
        RetroFactory
                .custom2(ExportApi.class)
                .downOutInExcel(AppHelper.getShopId(), warehouse_id, shopsGoodsId, exportType, email, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResponseError.exceptionTransformer())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //报损列表
    public static void downloadDamageDataExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // Takes the shop id from params.getShop_id() instead of AppHelper, so the export targets
        // whatever shop the SeniorParam was built for. params must be non-null, since both getters
        // are called on it while the chain is being built.
        RetroFactory
                .custom2(ExportApi.class)
                .downDamageDataExcel(params.getShop_id(), params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出采购单列表
    public static void downloadPurchaseExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // Same shape as downloadDamageDataExcel: the shop id and the query both come from the
        // SeniorParam, and exceptionTransformer is applied after the main-thread hop.
        RetroFactory
                .custom2(ExportApi.class)
                .downPurchaseExcel(params.getShop_id(), params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //调拨单列表
    public static void downloadAllotExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // Identical pipeline to downloadPurchaseExcel apart from the endpoint. Moving compose
        // above the map would change which stages the error transformer covers, as the three
        // early-compose helpers show.
        RetroFactory
                .custom2(ExportApi.class)
                .downAllotExcel(params.getShop_id(), params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //入库单列表
    public static void downloadStockinordersExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // No separate shop id argument is passed. Only params.getParams() and the trailing 1 reach
        // the endpoint, so a shop value travels only if the SeniorParam's map holds one.
        RetroFactory
                .custom2(ExportApi.class)
                .downStockinordersExcel(params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //出库列表
    public static void downloadStockoutordersExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // Like downloadStockinordersExcel, this sends only the SeniorParam's map and the trailing
        // 1, with no separate shop id.
        RetroFactory
                .custom2(ExportApi.class)
                .downStockoutordersExcel(params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //盘点单列表
    public static void downloadCheckListExcel(SeniorParam params, FileDownLoadFlowable<File> observer) {
        // Same map-only request as the two stock order exports. saveFile runs on a computation
        // thread and the File arrives on the main thread.
        RetroFactory
                .custom2(ExportApi.class)
                .downCheckListExcel(params.getParams(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //客户列表
    public static void downloadCustomerListExcel(Map<String, Object> params, FileDownLoadFlowable<File> observer) {
        // This helper and downloadGoodsCodeExcel take a Map of String to Object rather than String
        // to String, so the values handed to the endpoint are not limited to strings. No shop id
        // is added here.
        RetroFactory
                .custom2(ExportApi.class)
                .downCustomerListExcel(params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出历史调价
    public static void downloadCustomerGoodsExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // Forwards a String map with no shop id. It uses the late exceptionTransformer placement
        // shared by most export helpers in this class.
        RetroFactory
                .custom2(ExportApi.class)
                .downCustomerGoodsExcel(params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出销量列表
    public static void downloadSalesGoodsExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // Not the same request as downloadSaleGoodsExcel. This one calls downSalesGoodsExcel and
        // adds no shop id, while that one calls downSaleGoodsExcel with AppHelper.getShopId().
        RetroFactory
                .custom2(ExportApi.class)
                .downSalesGoodsExcel(params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //商品码excel
    public static void downloadGoodsCodeExcel(Map<String, Object> params, FileDownLoadFlowable<File> observer) {
        // Takes an Object-valued map as in downloadCustomerListExcel, forwarded without a shop id.
        RetroFactory
                .custom2(ExportApi.class)
                .downGoodsCodeExcel(params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    //导出操作记录
    public static void downloadOperateExcel(Map<String, String> params, FileDownLoadFlowable<File> observer) {
        // The caller's map goes out unchanged with no shop id, and the saved File is delivered to
        // the observer on the main thread.
        RetroFactory
                .custom2(ExportApi.class)
                .downOperateExcel(params, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(observer::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer);
    }

    /**
     * One transaction row. As a Parcelable it uses the hand-written layout below, and as a
     * Serializable it uses Java serialization, which covers every non-transient field by itself. A
     * new field is therefore serialized automatically but must be added by hand to both
     * writeToParcel and the Parcel constructor.
     */
    public static class TransactionBean implements Parcelable,
                                                   Serializable {

        private int    id;
        private int    merchantid;
        private int    shopid;
        private int    tran_entity_type;
        private int    tran_entity_id;
        /**
         * Money values such as amount are kept as Strings exactly as set, with no numeric parsing
         * in this class, so arithmetic on them needs an explicit conversion by the caller.
         */
        private String amount;
        private int    paytype;
        private int    vouchertype;
        private String voucherid;
        private int    operatorid;
        private String operatorname;
        private String paytime;
        private String created_at;
        private String updated_at;
        private int    status;
        /**
         * pre_arrears, new_arrears, repayment and total_arrears are independent String values.
         * Nothing in this class derives one from the others or checks that they agree.
         */
        private String pre_arrears;
        private String new_arrears;
        private String repayment;
        private String total_arrears;
        private String oc_id;
        /**
         * num, sale_order_num and return_order_num are doubles, so fractional values survive. They
         * are parceled with writeDouble and readDouble, each taking 8 bytes where an int takes 4.
         */
        private double num;
        private String vouchertype_name;
        private String merge_order_sn;
        private double sale_order_num;
        private double return_order_num;
        private int additional_free;
        private int    online_pay_status;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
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

        public double getSale_order_num() {
            return sale_order_num;
        }

        public void setSale_order_num(double sale_order_num) {
            this.sale_order_num = sale_order_num;
        }

        public double getReturn_order_num() {
            return return_order_num;
        }

        public void setReturn_order_num(double return_order_num) {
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
         * Leaves every field at its Java default: 0 for ints and doubles, null for Strings.
         */
        public TransactionBean() {
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no special objects such as file descriptors, which
            // holds since only ints, doubles and Strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 27 fields in declaration order. A parcel stores values without names, so
            // the Parcel constructor must read them back in exactly this order and type. For
            // example, inserting a new int right after id here without the matching read would
            // make the constructor load that value into merchantid and shift every later field by
            // one.
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.shopid);
            dest.writeInt(this.tran_entity_type);
            dest.writeInt(this.tran_entity_id);
            // writeString accepts null, so an unset String field comes back as null, not as an
            // empty string.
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
            dest.writeDouble(this.num);
            dest.writeString(this.vouchertype_name);
            dest.writeString(this.merge_order_sn);
            dest.writeDouble(this.sale_order_num);
            dest.writeDouble(this.return_order_num);
            dest.writeInt(this.additional_free);
            dest.writeInt(this.online_pay_status);
        }

        protected TransactionBean(Parcel in) {
            // Reads in the same sequence as writeToParcel, one for one by type. Reading a double
            // where an int was written consumes 8 bytes instead of 4 and misaligns every field
            // after it.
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
            this.num = in.readDouble();
            this.vouchertype_name = in.readString();
            this.merge_order_sn = in.readString();
            this.sale_order_num = in.readDouble();
            this.return_order_num = in.readDouble();
            this.additional_free = in.readInt();
            this.online_pay_status = in.readInt();
        }

        /**
         * Android finds this public static final field by the name CREATOR when unparceling, and
         * the outer class passes it to createTypedArrayList. Renaming it or making it non-public
         * breaks reading.
         */
        public static final Creator<TransactionBean> CREATOR = new Creator<TransactionBean>() {
            @Override
            public TransactionBean createFromParcel(Parcel source) {
                return new TransactionBean(source);
            }

            @Override
            public TransactionBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, for the parcel machinery to
                // fill.
                return new TransactionBean[size];
            }
        };
    }

    /**
     * Totals for a result set: order counts as ints, summed figures as doubles and money as
     * Strings. The fields form sale-side and purchase-side groups plus further String amounts.
     * Unlike TransactionBean, it is only Parcelable, not Serializable.
     */
    public static class TotoDataBean
            implements Parcelable {

        private int    sale_order_total;
        private int    return_order_total;
        private int    collection_total;
        private int    payment_total;
        private int online_order_total;
        private int repayment_discount_total;
        /**
         * These sums are doubles while the counts above are ints, so the parcel layout mixes
         * 4-byte and 8-byte values and the read order must match type for type.
         */
        private double sale_num_total;
        private double return_num_total;
        /**
         * Amounts are Strings kept exactly as set. Nothing here parses them or checks them against
         * the counts.
         */
        private String sale_amount;
        private String return_amount;
        private String collection_amount;
        private String payment_amount;
        private String online_order_amount;
        private String repayment_discount_amount;
        /**
         * The purchase-side group repeats the sale-side pattern: four int counts, two double sums
         * and four String amounts.
         */
        private int    purchases_order_total;
        private int    purchases_return_order_total;
        private int    purchases_collection_total;
        private int    purchases_payment_total;
        private double purchases_sale_num_total;
        private double purchases_return_num_total;
        private String purchases_amount;
        private String purchases_return_amount;
        private String purchases_collection_amount;
        private String purchases_payment_amount;
        /**
         * String amounts with no matching counts. total_amount is stored as given and is not
         * computed from the other fields anywhere in this class.
         */
        private String wechat;
        private String alipay;
        private String cash;
        private String charge;
        private String bank;
        private String online_pay_amount;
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

        public int getOnline_order_total() {
            return online_order_total;
        }

        public void setOnline_order_total(int online_order_total) {
            this.online_order_total = online_order_total;
        }

        public int getRepayment_discount_total() {
            return repayment_discount_total;
        }

        public void setRepayment_discount_total(int repayment_discount_total) {
            this.repayment_discount_total = repayment_discount_total;
        }

        public double getSale_num_total() {
            return sale_num_total;
        }

        public void setSale_num_total(double sale_num_total) {
            this.sale_num_total = sale_num_total;
        }

        public double getReturn_num_total() {
            return return_num_total;
        }

        public void setReturn_num_total(double return_num_total) {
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

        public String getOnline_order_amount() {
            return online_order_amount;
        }

        public void setOnline_order_amount(String online_order_amount) {
            this.online_order_amount = online_order_amount;
        }

        public String getRepayment_discount_amount() {
            return repayment_discount_amount;
        }

        public void setRepayment_discount_amount(String repayment_discount_amount) {
            this.repayment_discount_amount = repayment_discount_amount;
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

        public double getPurchases_sale_num_total() {
            return purchases_sale_num_total;
        }

        public void setPurchases_sale_num_total(double purchases_sale_num_total) {
            this.purchases_sale_num_total = purchases_sale_num_total;
        }

        public double getPurchases_return_num_total() {
            return purchases_return_num_total;
        }

        public void setPurchases_return_num_total(double purchases_return_num_total) {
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

        public String getOnline_pay_amount() {
            return online_pay_amount;
        }

        public void setOnline_pay_amount(String online_pay_amount) {
            this.online_pay_amount = online_pay_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * Leaves all counts and sums at 0 and all amounts null.
         */
        public TotoDataBean() {
        }

        @Override
        public int describeContents() {
            // 0 because only primitive values and Strings are written, no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 31 fields: six ints, two doubles, six Strings, four ints, two doubles,
            // then eleven Strings. The Parcel constructor must consume this exact type sequence.
            // Adding a field at the same position in both methods, for example at the very end,
            // keeps the two in step.
            dest.writeInt(this.sale_order_total);
            dest.writeInt(this.return_order_total);
            dest.writeInt(this.collection_total);
            dest.writeInt(this.payment_total);
            dest.writeInt(this.online_order_total);
            dest.writeInt(this.repayment_discount_total);
            dest.writeDouble(this.sale_num_total);
            dest.writeDouble(this.return_num_total);
            dest.writeString(this.sale_amount);
            dest.writeString(this.return_amount);
            dest.writeString(this.collection_amount);
            dest.writeString(this.payment_amount);
            dest.writeString(this.online_order_amount);
            dest.writeString(this.repayment_discount_amount);
            dest.writeInt(this.purchases_order_total);
            dest.writeInt(this.purchases_return_order_total);
            dest.writeInt(this.purchases_collection_total);
            dest.writeInt(this.purchases_payment_total);
            dest.writeDouble(this.purchases_sale_num_total);
            dest.writeDouble(this.purchases_return_num_total);
            dest.writeString(this.purchases_amount);
            dest.writeString(this.purchases_return_amount);
            dest.writeString(this.purchases_collection_amount);
            dest.writeString(this.purchases_payment_amount);
            dest.writeString(this.wechat);
            dest.writeString(this.alipay);
            dest.writeString(this.cash);
            dest.writeString(this.charge);
            dest.writeString(this.bank);
            dest.writeString(this.online_pay_amount);
            dest.writeString(this.total_amount);
        }

        protected TotoDataBean(Parcel in) {
            // Reads the same 31 values in the same type sequence as writeToParcel. Any mismatch
            // corrupts every field that follows it.
            this.sale_order_total = in.readInt();
            this.return_order_total = in.readInt();
            this.collection_total = in.readInt();
            this.payment_total = in.readInt();
            this.online_order_total = in.readInt();
            this.repayment_discount_total = in.readInt();
            this.sale_num_total = in.readDouble();
            this.return_num_total = in.readDouble();
            this.sale_amount = in.readString();
            this.return_amount = in.readString();
            this.collection_amount = in.readString();
            this.payment_amount = in.readString();
            this.online_order_amount = in.readString();
            this.repayment_discount_amount = in.readString();
            this.purchases_order_total = in.readInt();
            this.purchases_return_order_total = in.readInt();
            this.purchases_collection_total = in.readInt();
            this.purchases_payment_total = in.readInt();
            this.purchases_sale_num_total = in.readDouble();
            this.purchases_return_num_total = in.readDouble();
            this.purchases_amount = in.readString();
            this.purchases_return_amount = in.readString();
            this.purchases_collection_amount = in.readString();
            this.purchases_payment_amount = in.readString();
            this.wechat = in.readString();
            this.alipay = in.readString();
            this.cash = in.readString();
            this.charge = in.readString();
            this.bank = in.readString();
            this.online_pay_amount = in.readString();
            this.total_amount = in.readString();
        }

        /**
         * Used by readParcelable in TransactionListBean's Parcel constructor, found by the name
         * CREATOR after the class is resolved with TotoDataBean's class loader.
         */
        public static final Creator<TotoDataBean> CREATOR = new Creator<TotoDataBean>() {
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

    @Override
    public int describeContents() {
        // 0 because neither the rows nor the totals write file descriptors.
        return 0;
    }

    /**
     * The write order is the parcel format and must stay the same as the Parcel constructor:
     * superclass fields first, then data, then toto_data. writeTypedList accepts a null list and marks it, so the
     * reading side gets null back rather than an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates the paging fields to PageBean, so a change in PageBean's layout is carried
        // here and through super(in) without edits to this class.
        super.writeToParcel(dest, flags);
        // Elements are written through TransactionBean.writeToParcel without a class name, which
        // is why the reader must supply TransactionBean.CREATOR rather than a class loader.
        dest.writeTypedList(this.data);
        // writeParcelable records TotoDataBean's class name before its fields, or a null marker
        // when toto_data is null, and passes flags on to TotoDataBean.writeToParcel.
        dest.writeParcelable(this.toto_data, flags);
    }

    /**
     * Rebuilds a TransactionListBean through the Parcel constructor. Other code that reads this
     * class from a parcel or Bundle depends on this field being named CREATOR.
     */
    public static final Creator<TransactionListBean> CREATOR = new Creator<TransactionListBean>() {
        @Override
        public TransactionListBean createFromParcel(Parcel source) {
            return new TransactionListBean(source);
        }

        @Override
        public TransactionListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the parcel machinery to fill.
            return new TransactionListBean[size];
        }
    };
}
