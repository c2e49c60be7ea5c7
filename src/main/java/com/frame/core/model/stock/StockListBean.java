/*
 * Holds one page of shop stock rows plus an is_warn flag, and provides static calls that list shop
 * or merchant stock and edit one stock entry. The page extends PageBean and writes PageBean's own
 * fields first through super, then its own. For that reason the Parcel constructor must call
 * super(in) before reading is_warn and the list. Each row is a nested StockBean that carries
 * prices, stock counts and timestamps, mostly as strings, plus a selection flag kept only in
 * memory. Requests go through a ShopApi proxy from RetroFactory.custom and are handed, with the
 * observer, to RxHelper.subscribe.
 */
package com.frame.core.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 库存列表
 */
public class StockListBean extends PageBean {

    /**
     * An integer flag delivered with the page. In the parcel it sits between the PageBean fields
     * and the row list.
     */
    private int is_warn;
    /**
     * The rows of the page, parceled as a typed list of StockBean.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must run first so that PageBean's fields sit at the start of the parcel, which is
        // where super(in) in the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.is_warn);
        dest.writeTypedList(this.data);
    }

    /**
     * No-argument constructor for building an empty page in code; CREATOR uses the Parcel
     * constructor instead.
     */
    public StockListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the PageBean fields, then is_warn, then the
     * rows through StockBean.CREATOR.
     */
    protected StockListBean(Parcel in) {
        super(in);
        this.is_warn = in.readInt();
        this.data = in.createTypedArrayList(StockBean.CREATOR);
    }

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

    /**
     * 店铺库存列表
     *
     * @param params
     * @param observer
     */
    public static void getStockList(StockParams.Goods params, ResponseFlowable<StockListBean> observer) {
        // Uses the current shop id from AppHelper and StockParams.Goods. The overload below takes
        // the shop id from the caller and uses StockParams.Get, yet both reach the same
        // getShopStocks call.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getShopStocks(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * 店铺库存列表
     *
     * @param params
     * @param observer
     */
    public static void getStockList(int shop_id, StockParams.Get params, ResponseFlowable<StockListBean> observer) {
        // Same ShopApi call as above, for whatever shop id the caller passes.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getShopStocks(shop_id, params.getParams()), observer);
    }
    /**
     * 店铺库存列表
     *
     * @param params
     * @param observer
     */
    public static void getMerchantStockList( StockParams.Get params, ResponseFlowable<StockListBean> observer) {
        // No shop id is sent; only the params map reaches getMerchantStocks.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getMerchantStocks(params.getParams()), observer);
    }


    /**
     * 编辑库存
     *
     * @param id
     * @param observer
     */
    public static void editStock(int shop_id, int id, int warehouse_id, StockParams.Edit params, ResponseFlowable<StockBean> observer) {
        // Sends the shop, stock entry and warehouse ids as separate arguments and the edited
        // values in params. The observer receives a single StockBean, not a page.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).editStock(shop_id, id, warehouse_id, params), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * 库存
     */
    public static class StockBean implements Parcelable {
        /**
         * id : 18
         * shop_id : 18800
         * merchant_id : 1
         * goods_id : 3917
         * item_no : 9500
         * lowest_price : 1.00
         * is_update : 1
         * created_at : 1535963403
         * updated_at : 1535967007
         * stock_in : 1535963403
         */
        private int id;
        private int shop_id;
        /**
         * Ids, prices, stock counts and timestamps are kept as strings, as the response delivers
         * them. Callers must parse them before doing arithmetic, and any field that was never set
         * is null.
         */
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
        /**
         * warehouse_id and warning are ints. They are parceled with writeInt in their declared
         * positions among the strings.
         */
        private int warehouse_id;
        private String total_cost_price;
        private String cost_price;
        private String short_title;

        private int warning;
        private String unit;


        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        /**
         * UI selection state only. writeToParcel skips it, so a StockBean rebuilt from a parcel
         * always starts with isSelect set to false.
         */
        private boolean isSelect;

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

        public String getTotal_cost_price() {
            return total_cost_price;
        }

        public void setTotal_cost_price(String total_cost_price) {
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

        /**
         * Empty constructor for building rows in code without a parcel.
         */
        public StockBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes every field except isSelect, in declaration order. The Parcel constructor
            // below reads the same sequence, and a mismatch would shift every later value.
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
            dest.writeString(this.total_cost_price);
            dest.writeString(this.cost_price);
            dest.writeString(this.short_title);
            dest.writeInt(this.warning);
            dest.writeString(this.unit);
        }

        /**
         * Mirrors writeToParcel one field at a time, using readInt exactly at the positions of id,
         * shop_id, warehouse_id and warning.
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
            this.total_cost_price = in.readString();
            this.cost_price = in.readString();
            this.short_title = in.readString();
            this.warning = in.readInt();
            this.unit = in.readString();
        }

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
    }

}
