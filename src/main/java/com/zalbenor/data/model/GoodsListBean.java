/*
 * Wraps a page of goods items and holds the static requests that search, fetch and create goods.
 * Each request is built by RetroFactory.getInstance() and reports its subscription to the
 * observer. It is bound to the observer's lifecycle and passed through the error transformer, so
 * results reach observer.response and errors reach observer.errorResponse. The page and every
 * nested GoodsBean can be written to an Android Parcel and rebuilt, with reads in the same order
 * as writes.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class GoodsListBean extends PageBean {
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and the parcel constructor calls super(in) before
        // reading data, so these two orders have to stay matched or every following value is read
        // from the wrong offset.
        super.writeToParcel(dest, flags);
        // writeTypedList asks each GoodsBean to write itself; a null list is written as a marker
        // and read back as null by createTypedArrayList.
        dest.writeTypedList(this.data);
    }

    public GoodsListBean() {
    }

    /**
     * Rebuilds the page from a parcel produced by writeToParcel, reading the superclass part
     * before the goods list.
     */
    protected GoodsListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * Factory used to rebuild GoodsListBean instances from a parcel; newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel source) {
            return new GoodsListBean(source);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 点击确定商品搜索的 up-上架、down-已下架 2:上架,3:下架
     */
    public static void searchGoods(String words, int page, ResponseObserver<List<GoodsBean>> observer) {
        // Passes status 2 together with the current shop id from DataHelper and the search words;
        // page selects which result page comes back.
        RetroFactory.getInstance().getGoods(DataHelper.getShopId(), words, 2, page)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same request as searchGoods except for status 3, so the two differ only in which listing
     * state they query.
     */
    public static void searchDownGoods(String words, int page, ResponseObserver<List<GoodsBean>> observer) {
        RetroFactory.getInstance().getGoods(DataHelper.getShopId(), words, 3, page)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Takes the shop id and merchant id from the given shop, sending the merchant id as a string,
     * and delivers the raw ResponseBody without mapping it to a bean here.
     */
    public static void getNewGoods(ShopBean bean, GoodsParams.Get data, ResponseObserver<ResponseBody> observer) {
        int shop_id = bean.getId();
        int merchant_id = bean.getMerchant_id();
        // Subscribes on Schedulers.trampoline() instead of composing the scheduler transformer, so
        // the request starts on the calling thread.
        RetroFactory.getInstance().getNewGoods(shop_id, data.getParams(), String.valueOf(merchant_id))
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void createGoods(GoodsParams.Quick quick, ResponseObserver<GoodsBean> observer) {
        // Leaves building the chain to RxHelper.subscribe rather than composing the transformers
        // inline as the other calls do.
        RxHelper.subscribe(RetroFactory.getInstance().createGoods(quick), observer);
    }

    /**
     * One goods item, used both as a parcel payload and as a Serializable object; equals and
     * hashCode take the id field alone as its identity.
     */
    public static class GoodsBean implements Parcelable, Serializable {
        private String short_title;
        private int avg_price;
        private String created_at;
        private int goods_id;
        /**
         * When this is 0, getId copies goods_id into it on first read.
         */
        private int id;
        private String item_no;
        private int shop_id;
        private int merchant_id;
        private int lowest_price;
        private int highest_price;
        private int avail_stock; //库存
        private int status;//上下架状态
        private String pic_url;
        private String pic_url_less;
        private String updated_at;
        private int sale_nums;//销量
        private int warehouse_id;
        /**
         * Per-SKU stock entries, parcelled through GoodsStockBean.CREATOR.
         */
        private List<GoodsStockBean> skuStock;
        private List<GoodsSpecBean> colors;//颜色
        private List<GoodsSpecBean> sizes;//尺码
        /**
         * Ids of SKUs to remove; parcelled with writeList rather than as a typed list, as Long is
         * not Parcelable.
         */
        private List<Long> delSkus;
        /**
         * is_exist_goods, is_exist_sku and updateData are not written to the parcel, so after a
         * parcel round trip they come back as 0 and null.
         */
        private int is_exist_goods; //判断东标码是否重复
        private int is_exist_sku; //判断分标码是否重复
        private String updateData;
        private int supplier_id;//供应商id
        private String supplier_name;//供应商
        private String s_item_no;//商品款号

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public int getAvg_price() {
            return avg_price;
        }

        public void setAvg_price(int avg_price) {
            this.avg_price = avg_price;
        }


        /**
         * Lazily falls back to goods_id: if id is 0 it is overwritten with goods_id and that value
         * is returned, so id 0 with goods_id 57 yields 57 and leaves id at 57. The write changes
         * what hashCode and equals see, because they read the field directly.
         */
        public int getId() {
            if (this.id == 0)
                this.id = goods_id;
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

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public int getLowest_price() {
            return lowest_price;
        }

        public void setLowest_price(int lowest_price) {
            this.lowest_price = lowest_price;
        }

        public int getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(int highest_price) {
            this.highest_price = highest_price;
        }

        public int getAvail_stock() {
            return avail_stock;
        }

        public void setAvail_stock(int avail_stock) {
            this.avail_stock = avail_stock;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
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

        public int getSale_nums() {
            return sale_nums;
        }

        public void setSale_nums(int sale_nums) {
            this.sale_nums = sale_nums;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public List<GoodsStockBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<GoodsStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        public List<GoodsSpecBean> getColors() {
            return colors;
        }

        public void setColors(List<GoodsSpecBean> colors) {
            this.colors = colors;
        }

        public List<GoodsSpecBean> getSizes() {
            return sizes;
        }

        public void setSizes(List<GoodsSpecBean> sizes) {
            this.sizes = sizes;
        }

        public List<Long> getDelSkus() {
            return delSkus;
        }

        public void setDelSkus(List<Long> delSkus) {
            this.delSkus = delSkus;
        }

        public int getIs_exist_goods() {
            return is_exist_goods;
        }

        public void setIs_exist_goods(int is_exist_goods) {
            this.is_exist_goods = is_exist_goods;
        }

        public int getIs_exist_sku() {
            return is_exist_sku;
        }

        public void setIs_exist_sku(int is_exist_sku) {
            this.is_exist_sku = is_exist_sku;
        }

        public String getUpdateData() {
            return updateData;
        }

        public void setUpdateData(String updateData) {
            this.updateData = updateData;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getS_item_no() {
            return s_item_no;
        }

        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }

        public GoodsBean() {
        }

        /**
         * Returns the raw id field, so the value depends on whether getId has already copied
         * goods_id in.
         */
        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof GoodsBean))
                return false;
            return this.id == ((GoodsBean) obj).id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeInt(this.lowest_price);
            dest.writeInt(this.highest_price);
            dest.writeInt(this.avail_stock);
            dest.writeInt(this.status);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeInt(this.sale_nums);
            dest.writeInt(this.avg_price);
            dest.writeString(this.short_title);
            dest.writeInt(this.warehouse_id);
            // Typed lists call each element's own writeToParcel; a null list is read back as null.
            dest.writeTypedList(this.skuStock);
            dest.writeTypedList(this.colors);
            dest.writeTypedList(this.sizes);
            // writeList tags each Long with its type; a null delSkus reads back as an empty list,
            // not null, because the constructor always creates one before reading.
            dest.writeList(this.delSkus);
            dest.writeInt(this.supplier_id);
            dest.writeString(this.supplier_name);
            dest.writeString(this.s_item_no);
        }

        /**
         * Restores a GoodsBean written by writeToParcel; fields outside the written set keep their
         * default values.
         */
        protected GoodsBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.merchant_id = in.readInt();
            this.goods_id = in.readInt();
            this.item_no = in.readString();
            this.lowest_price = in.readInt();
            this.highest_price = in.readInt();
            this.avail_stock = in.readInt();
            this.status = in.readInt();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.sale_nums = in.readInt();
            this.avg_price = in.readInt();
            this.short_title = in.readString();
            this.warehouse_id = in.readInt();
            // read in the same order as writeToParcel
            this.skuStock = in.createTypedArrayList(GoodsStockBean.CREATOR);
            this.colors = in.createTypedArrayList(GoodsSpecBean.CREATOR);
            this.sizes = in.createTypedArrayList(GoodsSpecBean.CREATOR);
            // A fresh list is created because readList fills a list supplied by the caller rather
            // than returning one; the Long class loader resolves the element type.
            this.delSkus = new ArrayList<Long>();
            in.readList(this.delSkus, Long.class.getClassLoader());
            this.supplier_id = in.readInt();
            this.supplier_name = in.readString();
            this.s_item_no = in.readString();
        }

        /**
         * Factory for rebuilding GoodsBean, used by createTypedArrayList in the parcel constructor
         * of GoodsListBean.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }
}
