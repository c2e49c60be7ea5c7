/*
 * Carries one page of shop stock rows plus an is_warn flag on top of the paging state in PageBean;
 * each row is a nested StockBean. It also holds the static ShopService calls that list, edit and
 * reset stock. The list requests come in three forms: for the current shop from AppHelper with
 * StockParams.Goods, for an explicit shop with StockParams.Lest, and for merchant stock with only
 * the parameter map. Each request subscribes the caller's ResponseObserver, which supplies the
 * subscribe hook and the lifecycle and receives the result or error; emptyStock also hands back
 * the Disposable. Both the page and each StockBean go through a Parcel in a fixed field order that
 * the writer and the reader share.
 */
package com.zalbenor.business.basic.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.util.AppHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class StockListBean extends PageBean {
    /**
     * Parcelable looks this field up by name. It calls the Parcel constructor, which expects
     * PageBean's fields to come first in the parcel.
     */
    public static final Parcelable.Creator<StockListBean> CREATOR = new Parcelable.Creator<StockListBean>() {
        @Override
        public StockListBean createFromParcel(Parcel source) {
            return new StockListBean(source);
        }

        @Override
        public StockListBean[] newArray(int size) {
            return new StockListBean[size];
        }
    };
    private List<StockBean> data;
    /**
     * Parcelled as an int directly after PageBean's own fields and before the data list.
     */
    private int is_warn;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageBean writes its fields first, and the Parcel constructor reads them back with
        // super(in) before anything else. The two calls must stay paired and must both stay first,
        // or is_warn and data would be read from the wrong position.
        super.writeToParcel(dest, flags);
        // is_warn is written before data even though data is declared first; the reader follows
        // this write order, not the declaration order.
        dest.writeInt(this.is_warn);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves data null and is_warn 0 until the setters run.
     */
    public StockListBean() {
    }

    protected StockListBean(Parcel in) {
        super(in);
        this.is_warn = in.readInt();
        // Rows are rebuilt with StockBean.CREATOR; a list written as null comes back as null, not
        // as an empty list.
        this.data = in.createTypedArrayList(StockBean.CREATOR);
    }

    /**
     * 商家库存
     *
     * @param params 请求参数
     * @param observable 请求监听
     */
    public static void getStockList(StockParams.Goods params, ResponseObserver<StockListBean> observable){
        // Hands the subscription wiring to RxHelper and sends the current shop id from AppHelper,
        // so this overload takes StockParams.Goods and no shop id of its own.
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getShopStocks(AppHelper.getShopId(), params.getParams()),observable);
    }

    /**
     * 库存
     *
     * @param params 请求参数
     */
    public static void getStockList(int shopId, StockParams.Lest params, ResponseObserver<StockListBean> observable) {
        // Here the lifecycle binding comes before RxUtils' scheduler transformer, and
        // ResponseError's exception transformer runs last, before the observer's response or
        // errorResponse.
        RetroFactory.custom(ShopService.class)
                .getShopStocks(shopId, params.getParams())
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }

    public static void getMerchantStockList(StockParams.Lest params, ResponseObserver<StockListBean> observable) {
        // No shop id is sent; the request carries only the parameter map built by params.
        RetroFactory.custom(ShopService.class)
                .getMerchantStocks(params.getParams())
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }


    /**
     * 编辑库存
     *
     * @param params          请求参数
     */
    public static void editStock(int warehouseId, int shopGoodsId, int plateType, StockParams.Edit params, ResponseObserver<StockBean> observable) {
        // Passes params itself rather than params.getParams(), together with the warehouse id,
        // shop goods id and plateType; on success the observer receives a single StockBean.
        RetroFactory.custom(ShopService.class)
                .editStock(warehouseId, shopGoodsId, plateType, params)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }


    /**
     * 恢复初始化
     * @param warehouseId 仓库ID
     * @param shopGoodsId 店铺商品ID
     */
    public static Disposable emptyStock(int warehouseId, String shopGoodsId, ResponseObserver<EmptyEntity> observable) {
        // shopGoodsId is a String and is passed to ShopService before warehouseId, the reverse of
        // this method's own parameter order. The returned Disposable lets the caller cancel the
        // request directly, on top of the lifecycle binding.
        return RetroFactory.custom(ShopService.class)
                .emptyStock(shopGoodsId, warehouseId)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }


    /**
     * One stock row, holding ids, a price range, gross, available and locked stock, stock in and
     * out, cost, picture links, timestamps and a warning value. Five of its fields are ints and
     * the other nineteen are strings.
     */
    public static class StockBean implements Parcelable {
        public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
            @Override
            public StockBean createFromParcel(Parcel source) {
                return new StockBean(source);
            }

            @Override
            public StockBean[] newArray(int size) {
                return new StockBean[size];
            }
        };
        private int id;
        private int shop_id;
        private String merchant_id;
        private String goods_id;
        private String item_no;
        private String lowest_price;
        private String highest_price;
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
         * Declared as an int, unlike cost_price, which is a String.
         */
        private int total_cost_price;
        private String cost_price;
        private String short_title;
        private int warning;
        private String unit;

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

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all twenty-four fields in declaration order. Each writeInt must meet a
            // readInt, and each writeString a readString, at the same position in the constructor,
            // or every later field is misread.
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
            // The ints warehouse_id and total_cost_price sit between string fields, so moving or
            // retyping any field means changing both this method and the constructor.
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.total_cost_price);
            dest.writeString(this.cost_price);
            dest.writeString(this.short_title);
            dest.writeInt(this.warning);
            dest.writeString(this.unit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every int stays 0 and every string stays null until set.
         */
        public StockBean() {
        }

        protected StockBean(Parcel in) {
            // The parcel layout is two ints, then sixteen strings, then two ints, two strings, one
            // int and one string. Reading a string where an int was written shifts every field
            // that follows.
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
            // warehouse_id and total_cost_price are the third and fourth ints in the layout, read
            // right after stock_in.
            this.warehouse_id = in.readInt();
            this.total_cost_price = in.readInt();
            this.cost_price = in.readString();
            this.short_title = in.readString();
            // warning is the fifth and last int, and only unit follows it.
            this.warning = in.readInt();
            this.unit = in.readString();
        }
    }
}
