/*
 * Holds one page of goods from the shop backend and issues the network calls that fetch, search,
 * check and create goods. GoodsListBean adds a list of GoodsBean entries to the paging data it
 * inherits from PageBean. Both classes write themselves into an Android Parcel field by field, so
 * each write sequence and its read sequence must stay in the same order. Each static request
 * method builds a service through RetroFactory.custom, calls one endpoint and hands the resulting
 * stream to RxHelper.subscribe, which delivers the outcome to the caller's ResponseObserver. Most
 * requests take the current shop id from AppHelper.getShopId. getNewGoods reads the shop and
 * merchant from the given ShopBean instead, and createGoods sends only its quick parameters.
 */
package com.zalbenor.business.basic.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class GoodsListBean extends PageBean {
    /**
     * The goods on this page. It is null until set or unparceled, and getData returns this stored
     * list itself, not a new one.
     */
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageBean's fields are written first and the list after, the same order the Parcel
        // constructor reads them back. Swapping the two would make each read consume the bytes
        // meant for the other.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public GoodsListBean() {
    }

    protected GoodsListBean(Parcel in) {
        super(in);
        // Reads the list that writeTypedList wrote, building each element with GoodsBean.CREATOR.
        // It must come after super(in) to match the write order.
        this.data = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * Lets Android rebuild a GoodsListBean from a Parcel through the protected constructor, and
     * create typed arrays of it.
     */
    public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel source) {
            return new GoodsListBean(source);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    /**
     * Searches the current shop's goods by keyword and page. It differs from searchDownGoods only
     * in the fixed third argument to getGoods, 2 here and 3 there, and the resulting list of goods
     * reaches the observer.
     */
    public static void searchGoods(String key, int page, ResponseObserver<List<GoodsBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getGoods(AppHelper.getShopId(), key, 2, page), observer);
    }

    /**
     * Same request as searchGoods but with 3 as the third getGoods argument. Keep the two methods
     * in step if the getGoods signature changes.
     */
    public static void searchDownGoods(String key, int page, ResponseObserver<List<GoodsBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getGoods(AppHelper.getShopId(), key, 3, page), observer);
    }

    /**
     * Fetches goods for the current shop using the map from params.getParams(). Unlike the search
     * methods, the observer receives a whole GoodsListBean, including whatever PageBean carries,
     * not just the list.
     */
    public static void getSingleGoods(GoodsParams.Params params, ResponseObserver<GoodsListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(DataService.class).getSingleGoods(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * Takes the shop id from the given ShopBean rather than from AppHelper. The merchant id is
     * sent as text through String.valueOf, so merchant id 42 reaches the service as "42". The
     * observer gets the raw ResponseBody and must read it itself.
     */
    public static void getNewGoods(ShopBean shopBean, GoodsParams.Params params, ResponseObserver<ResponseBody> observer) {
        RxHelper.subscribe(RetroFactory.custom(DataService.class).getNewGoods(shopBean.getId(), params.getParams(), String.valueOf(shopBean.getMerchant_id())), observer);
    }

    /**
     * One goods entry: identity, prices, stock, category and supplier values, plus nested lists of
     * color and size specs, per-SKU stock, attribute types and units. Java serialization of an
     * instance also serializes the elements of those nested lists.
     */
    public static class GoodsBean implements Parcelable, Serializable {
        private int id;
        private int shop_id;
        private int merchant_id;
        private int goods_id;
        private String item_no;
        private int lowest_price;
        private int highest_price;
        private int avail_stock;
        private int gross_stock;
        private int status;
        private String pic_url;
        private String pic_url_less;
        private String created_at;
        private String updated_at;
        private int avg_price;
        private String short_title;
        private int warehouse_id;
        private int min_sale_num;
        /**
         * These five lists may be null. Their getters substitute an empty list, so callers never
         * receive null from them.
         */
        private List<GoodsSpecBean> colors;
        private List<GoodsSpecBean> sizes;
        private List<GoodsStockBean> skuStock;
        private List<AttrTypeBean> attr_type;
        private List<AttrValueBean> units;
        private int category_one;
        private int category_tow;
        private int category_three;
        private int attributes_length;
        private int is_exist_goods;
        private int is_exist_sku;
        private int supplier_id;
        private String supplier_name;
        private String s_item_no;
        private String updateData;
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
         * Falls back to goods_id when id is 0. For example, id 0 with goods_id 57 gives 57, and id
         * 12 gives 12 whatever goods_id holds. equals and hashCode use the raw id field, not this
         * fallback.
         */
        public int getId() {
            return id == 0 ? goods_id : id;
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

        public int getGross_stock() {
            return gross_stock;
        }

        /**
         * Returns the name of the first unit, or an empty string when there are no units. getUnits
         * never returns null, so a missing units list also gives the empty string.
         */
        public String getGross_stock_unit() {
            return getUnits().size() > 0 ? getUnits().get(0).getUnit_name() : "";
        }

        public void setGross_stock(int gross_stock) {
            this.gross_stock = gross_stock;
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

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public int getMin_sale_num() {
            return min_sale_num;
        }

        public void setMin_sale_num(int min_sale_num) {
            this.min_sale_num = min_sale_num;
        }

        /**
         * When colors is null, this returns a new empty list on each call, so items added to that
         * returned list are not kept; use setColors to store a list. The other list getters below
         * behave the same way.
         */
        public List<GoodsSpecBean> getColors() {
            return colors == null ? new ArrayList<>() : colors;
        }

        public void setColors(List<GoodsSpecBean> colors) {
            this.colors = colors;
        }

        public List<GoodsSpecBean> getSizes() {
            return sizes == null ? new ArrayList<>() : sizes;
        }

        public void setSizes(List<GoodsSpecBean> sizes) {
            this.sizes = sizes;
        }

        public List<GoodsStockBean> getSkuStock() {
            return skuStock == null ? new ArrayList<>() : skuStock;
        }

        public void setSkuStock(List<GoodsStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        public List<AttrTypeBean> getAttr_type() {
            return attr_type == null ? new ArrayList<>() : attr_type;
        }

        public void setAttr_type(List<AttrTypeBean> attr_type) {
            this.attr_type = attr_type;
        }

        public List<AttrValueBean> getUnits() {
            return units == null ? new ArrayList<>() : units;
        }

        public void setUnits(List<AttrValueBean> units) {
            this.units = units;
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

        public int getCategory_one() {
            return category_one;
        }

        public void setCategory_one(int category_one) {
            this.category_one = category_one;
        }

        public int getCategory_tow() {
            return category_tow;
        }

        public void setCategory_tow(int category_tow) {
            this.category_tow = category_tow;
        }

        public int getCategory_three() {
            return category_three;
        }

        public void setCategory_three(int category_three) {
            this.category_three = category_three;
        }

        public int getAttributes_length() {
            return attributes_length;
        }

        public void setAttributes_length(int attributes_length) {
            this.attributes_length = attributes_length;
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
         * The hash is the raw id field, consistent with equals. Two beans whose id is 0 therefore
         * hash and compare alike whatever their goods_id.
         */
        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only to another GoodsBean with the same raw id. Every other field, including
            // goods_id, is ignored.
            return obj instanceof GoodsBean && id == ((GoodsBean) obj).id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of these writes is the parcel layout, and the Parcel constructor reads in
         * exactly this sequence. A field added, removed or moved must be changed in both places.
         */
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
            dest.writeInt(this.gross_stock);
            dest.writeInt(this.status);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeInt(this.avg_price);
            dest.writeString(this.short_title);
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.min_sale_num);
            // Each typed list is written with its length first, and a null list stays null through
            // createTypedArrayList. The getters still turn a null back into an empty list.
            dest.writeTypedList(this.colors);
            dest.writeTypedList(this.sizes);
            dest.writeTypedList(this.skuStock);
            dest.writeTypedList(this.attr_type);
            dest.writeTypedList(this.units);
            dest.writeInt(this.category_one);
            dest.writeInt(this.category_tow);
            dest.writeInt(this.category_three);
            dest.writeInt(this.attributes_length);
            dest.writeInt(this.supplier_id);
            dest.writeString(this.supplier_name);
            dest.writeString(this.s_item_no);
        }

        /**
         * Rebuilds a GoodsBean by reading the values writeToParcel produced, in the same order.
         * One read of the wrong type or in the wrong position shifts every later field.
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
            this.gross_stock = in.readInt();
            this.status = in.readInt();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.avg_price = in.readInt();
            this.short_title = in.readString();
            this.warehouse_id = in.readInt();
            this.min_sale_num = in.readInt();
            // Each nested list is read with the CREATOR of its element class, matching the type
            // written at the same position.
            this.colors = in.createTypedArrayList(GoodsSpecBean.CREATOR);
            this.sizes = in.createTypedArrayList(GoodsSpecBean.CREATOR);
            this.skuStock = in.createTypedArrayList(GoodsStockBean.CREATOR);
            this.attr_type = in.createTypedArrayList(AttrTypeBean.CREATOR);
            this.units = in.createTypedArrayList(AttrValueBean.CREATOR);
            this.category_one = in.readInt();
            this.category_tow = in.readInt();
            this.category_three = in.readInt();
            this.attributes_length = in.readInt();
            this.supplier_id = in.readInt();
            this.supplier_name = in.readString();
            this.s_item_no = in.readString();
        }

        /**
         * Android uses this to rebuild GoodsBean instances, including the elements of
         * GoodsListBean's data list.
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
    /**
     * Creates a goods entry from the quick parameters and passes the created GoodsBean to the
     * observer. Unlike most requests in this class, no shop id is added from AppHelper.
     */
    public static void createGoods(GoodsParams.Quick quick, ResponseObserver<GoodsBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).createGoods(quick), observer);
    }

    /**
     * Sends the query together with the current shop id to goodsIsset. The observer receives the
     * response as a map from strings to strings.
     */
    public static void goodsIsset(String query, ResponseObserver<Map<String,String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).goodsIsset(AppHelper.getShopId(), query), observer);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
