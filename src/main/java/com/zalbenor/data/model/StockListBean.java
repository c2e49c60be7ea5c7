/*
 * Models one page of stock rows for a shop, with an is_warn flag and a list of StockBean rows. It
 * parcels these on top of the paging fields inherited from PageBean. Each StockBean row carries
 * identifiers, prices, stock figures and warning fields, most of them as strings, plus a typed
 * list of attribute entries. The static methods start list, warning, edit and clear requests
 * through RetroFactory. Two of them hand the call to RxHelper.subscribe and return nothing; the
 * rest build an RxJava chain themselves and return its Disposable.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.AlarmParams;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StockListBean extends PageBean {

    /**
     * data : [{"id":2703,"shop_id":4,"merchant_id":"59ade24011402222738b456e","goods_id":"59d7889911402284098b456a","item_no":"01","lowest_price":"68","highest_price":"68","gross_stock":159,"avail_stock":158,"lock_stock":0,"status":"selling",
     * "is_update":"Y","created_at":"2017-07-24 11:14:04","updated_at":"2017-08-14 11:34:22","stock_out":1,"stock_in":0,"warehouse_id":0,"total_cost_price":1271,"cost_price":"8",
     * "skus":[{"goods_attr_id":"1","attr_type":"1","name":"黑色","img_url":"","extr_data":""},{"goods_attr_id":"2","attr_type":"1","name":"红色","img_url":"","extr_data":""},{"goods_attr_id":"3","attr_type":"1","name":"白色","img_url":"","extr_data":""},{"goods_attr_id":"4","attr_type":"1","name":"黄色","img_url":"","extr_data":""},{"goods_attr_id":"5","attr_type":"1","name":"蓝色","img_url":"","extr_data":""},{"goods_attr_id":"6","attr_type":"1","name":"绿色","img_url":"","extr_data":""},{"goods_attr_id":"7","attr_type":"2","name":"S","img_url":"","extr_data":""},{"goods_attr_id":"8","attr_type":"2","name":"M","img_url":"","extr_data":""},{"goods_attr_id":"9","attr_type":"2","name":"L","img_url":"","extr_data":""}]}]
     * is_warn : 1
     */

    private int is_warn;     //库位预警中加入一个标识字段：是否有货位已加入库位预警
    /**
     * Stays null until it is set, and a null list that is parcelled comes back null.
     */
    private List<StockBean> data;

    public List<StockBean> getData() {
        return data;
    }

    public void setData(List<StockBean> data) {
        this.data = data;
    }

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    /**
     * One stock row as listed. id, shop_id, warehouse_id, total_cost_price and warning are ints;
     * every other scalar field, including the stock counts and prices, is a String.
     */
    public static class StockBean implements Parcelable {
        /**
         * id : 2703
         * shop_id : 4
         * merchant_id : 59ade24011402222738b456e
         * goods_id : 59d7889911402284098b456a
         * item_no : 01
         * lowest_price : 68
         * highest_price : 68
         * gross_stock : 159    总库存
         * avail_stock : 158    可用库存
         * lock_stock : 0       占用库存
         * status : selling
         * is_update : Y
         * created_at : 2017-07-24 11:14:04
         * updated_at : 2017-08-14 11:34:22
         * stock_out : 1   出库量
         * stock_in : 0     进货量
         * warehouse_id : 0     仓库id
         * total_cost_price : 1271  总进货成本
         * cost_price : 8           成本价（默认取第一个sku成本）
         * <p>
         * 首页轮询 黄色预警条
         * "until_warm_stock":"5",//距离预警
         * "short_title":"否认否认32",//短标题
         * "warm_stock":"6",//预警库数量
         * skus : [{"goods_attr_id":"1","attr_type":"1","name":"黑色","img_url":"","extr_data":""},{"goods_attr_id":"2","attr_type":"1","name":"红色","img_url":"","extr_data":""},{"goods_attr_id":"3","attr_type":"1","name":"白色","img_url":"","extr_data":""},{"goods_attr_id":"4","attr_type":"1","name":"黄色","img_url":"","extr_data":""},{"goods_attr_id":"5","attr_type":"1","name":"蓝色","img_url":"","extr_data":""},{"goods_attr_id":"6","attr_type":"1","name":"绿色","img_url":"","extr_data":""},{"goods_attr_id":"7","attr_type":"2","name":"S","img_url":"","extr_data":""},{"goods_attr_id":"8","attr_type":"2","name":"M","img_url":"","extr_data":""},{"goods_attr_id":"9","attr_type":"2","name":"L","img_url":"","extr_data":""}]
         */

        private int id;
        private int shop_id;
        private String merchant_id;
        private String goods_id;
        private String item_no;
        private String lowest_price;
        private String highest_price;
        /**
         * Held as a String, like avail_stock and lock_stock, so callers must parse these values
         * before doing any arithmetic on them.
         */
        private String gross_stock;
        private String avail_stock;
        private String lock_stock;
        private String status;
        private String pic_url;
        private String pic_url_less;
        private String is_update;
        private String created_at;
        private String updated_at;
        private String stock_out;
        private String stock_in;
        private int warehouse_id;
        /**
         * An int, while cost_price below is a String, so this field cannot hold a fractional part.
         */
        private int total_cost_price;
        private String cost_price;
        // 距离预警
        private String until_warm_stock;   //距离预警
        private String short_title;   //短标题
        private String warm_stock;   //预警库数量
        /**
         * An int flag on the row itself, separate from the outer is_warn; it is parcelled just
         * before skus.
         */
        private int warning;

        private List<SkusBean> skus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public void setLowest_price(String lowest_price) {
            this.lowest_price = lowest_price;
        }

        public String getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(String highest_price) {
            this.highest_price = highest_price;
        }

        public String getGross_stock() {
            return gross_stock;
        }

        public void setGross_stock(String gross_stock) {
            this.gross_stock = gross_stock;
        }

        public String getAvail_stock() {
            return avail_stock;
        }

        public void setAvail_stock(String avail_stock) {
            this.avail_stock = avail_stock;
        }

        public String getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(String lock_stock) {
            this.lock_stock = lock_stock;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPic_url_less() {
            return pic_url_less;
        }

        public void setPic_url_less(String pic_url_less) {
            this.pic_url_less = pic_url_less;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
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

        public String getStock_out() {
            return stock_out;
        }

        public void setStock_out(String stock_out) {
            this.stock_out = stock_out;
        }

        public String getStock_in() {
            return stock_in;
        }

        public void setStock_in(String stock_in) {
            this.stock_in = stock_in;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public int getTotal_cost_price() {
            return total_cost_price;
        }

        public void setTotal_cost_price(int total_cost_price) {
            this.total_cost_price = total_cost_price;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getUntil_warm_stock() {
            return until_warm_stock;
        }

        public void setUntil_warm_stock(String until_warm_stock) {
            this.until_warm_stock = until_warm_stock;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public String getWarm_stock() {
            return warm_stock;
        }

        public void setWarm_stock(String warm_stock) {
            this.warm_stock = warm_stock;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        /**
         * Returns the stored list itself, so changes made by the caller reach this row directly.
         */
        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * Leaves every string and the skus list null and every int at 0.
         */
        public StockBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 26 fields in declaration order, with skus last as a typed list. The
            // Parcel constructor reads them in the same order, so a new field must go in at the
            // same spot in both methods.
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeString(this.merchant_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.lowest_price);
            dest.writeString(this.highest_price);
            dest.writeString(this.gross_stock);
            dest.writeString(this.avail_stock);
            dest.writeString(this.lock_stock);
            dest.writeString(this.status);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.is_update);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.stock_out);
            dest.writeString(this.stock_in);
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.total_cost_price);
            dest.writeString(this.cost_price);
            dest.writeString(this.until_warm_stock);
            dest.writeString(this.short_title);
            dest.writeString(this.warm_stock);
            dest.writeInt(this.warning);
            dest.writeTypedList(this.skus);
        }

        /**
         * Mirrors writeToParcel step by step. For example, reading stock_in before stock_out would
         * swap the two counts without any error, because both are strings.
         */
        protected StockBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.merchant_id = in.readString();
            this.goods_id = in.readString();
            this.item_no = in.readString();
            this.lowest_price = in.readString();
            this.highest_price = in.readString();
            this.gross_stock = in.readString();
            this.avail_stock = in.readString();
            this.lock_stock = in.readString();
            this.status = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.is_update = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.stock_out = in.readString();
            this.stock_in = in.readString();
            this.warehouse_id = in.readInt();
            this.total_cost_price = in.readInt();
            this.cost_price = in.readString();
            this.until_warm_stock = in.readString();
            this.short_title = in.readString();
            this.warm_stock = in.readString();
            this.warning = in.readInt();
            // Rebuilt with SkusBean.CREATOR; a list that was null when written comes back null.
            this.skus = in.createTypedArrayList(SkusBean.CREATOR);
        }

        /**
         * Lets the outer Parcel constructor rebuild each row through createTypedArrayList.
         */
        public static final Parcelable.Creator<StockListBean.StockBean> CREATOR = new Parcelable.Creator<StockListBean.StockBean>() {
            @Override
            public StockListBean.StockBean createFromParcel(Parcel source) {
                return new StockListBean.StockBean(source);
            }

            @Override
            public StockListBean.StockBean[] newArray(int size) {
                return new StockListBean.StockBean[size];
            }
        };
    }

    /**
     * Leaves is_warn at 0 and data null.
     */
    public StockListBean() {
    }

    public static void getStockList(StockParams.Goods params, ResponseObserver<StockListBean> observer) {
        // Takes the shop id from DataHelper rather than from a parameter and lets
        // RxHelper.subscribe run the chain, so no Disposable comes back to the caller.
        RxHelper.subscribe(RetroFactory.getInstance().getStocks(DataHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * Passes key to getStocks in the shop id position. The lifecycle binding is composed before
     * the scheduler transformer here, the reverse of the order used by editStock and emptyStock
     * below.
     */
    public static Disposable getStockList(int key, StockParams.Lest params, ResponseObserver<StockListBean> observer) {
        return RetroFactory.getInstance()
                .getStocks(key, params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Takes no shop id argument; everything the endpoint gets comes from params.getParams(). The
     * chain is otherwise the same as the keyed getStockList.
     */
    public static Disposable getMerchantStockList(StockParams.Lest params, ResponseObserver<StockListBean> observer) {
        return RetroFactory.getInstance()
                .getMerchantStocks(params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain as the keyed getStockList, aimed at the warning-list endpoint with an explicit
     * shop id.
     */
    public static Disposable getStockWarnList(int shopId, StockParams.Lest params, ResponseObserver<StockListBean> observer) {
        return RetroFactory.getInstance()
                .getStocksWarn(shopId, params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Takes the shop id from DataHelper. Unlike its siblings, it composes neither the scheduler
     * transformer nor the exception transformer. observeOn with the trampoline scheduler delivers
     * results on the thread that emits them, so the observer runs wherever the request completes
     * and sees errors without exceptionTransformer's handling.
     */
    public static Disposable getStockWarnList2(StockParams.Lest params, ResponseObserver<StockListBean> observer) {
         return RetroFactory.getInstance()
                .getStocksWarn(DataHelper.getShopId(), params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                 .observeOn(Schedulers.trampoline())//执行在当前线程
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * goodsIds is passed to the endpoint unchanged as a single string, and the observer receives
     * the list of strings the endpoint returns.
     */
    public static Disposable deleteGoodsStockWarn(int shopId, String goodsIds, ResponseObserver<List<String>> observer) {
        return RetroFactory.getInstance()
                .deleteGoodsStockWarn(shopId, goodsIds)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 加入库位预警
     */
    public static void saveGoodsStockWarn(AlarmParams.Warn params, ResponseNoDataObserver observer) {
        // Sends the params object itself, not a getParams() result, together with DataHelper's
        // shop id, and lets RxHelper.subscribe run the call.
        RxHelper.subscribe(RetroFactory.getInstance().saveGoodsStockWarn(DataHelper.getShopId(), params), observer);
    }

    /**
     * 编辑库存
     */
    public static Disposable editStock(int shopId, int goodsId, int id, StockParams.Edit params, ResponseObserver<StockBean> observer) {
        // Passes shopId, goodsId and id to the endpoint in the same order, along with the params
        // object; the observer receives a single StockBean.
        return RetroFactory.getInstance()
                .editStock(shopId, goodsId, id, params)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 清空库存
     */
    public static Disposable emptyStock(int shopId, String id, ResponseNoDataObserver observer) {
        // The endpoint takes the stock id first and the shop id second, the reverse of this
        // method's parameters. Keep this reordering if either signature changes.
        return RetroFactory.getInstance()
                .emptyStock(id, shopId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Zero, because this parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageBean's fields are written first, and super(in) in the constructor reads them first.
        // Moving this call would put is_warn and data out of step with the reader.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.is_warn);
        dest.writeTypedList(this.data);
    }

    protected StockListBean(Parcel in) {
        super(in);
        this.is_warn = in.readInt();
        // Each row is rebuilt with StockBean.CREATOR, which in turn rebuilds that row's skus.
        this.data = in.createTypedArrayList(StockBean.CREATOR);
    }

    /**
     * Builds a StockListBean through the Parcel constructor, so the PageBean fields, is_warn and
     * the rows come back in the order they were written.
     */
    public static final Creator<StockListBean> CREATOR = new Creator<StockListBean>() {
        @Override
        public StockListBean createFromParcel(Parcel source) {
            return new StockListBean(source);
        }

        @Override
        public StockListBean[] newArray(int size) {
            return new StockListBean[size];
        }
    };
}
