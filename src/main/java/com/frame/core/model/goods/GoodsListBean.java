/*
 * Holds one page of goods returned by the server and carries it between Android components as a
 * Parcelable, with the paging fields kept by the PageBean parent. Each item is a nested GoodsBean,
 * which in turn nests lists of colours, sizes, SKU stock rows, attribute types and units, each
 * parcelled with its own CREATOR. The static methods at the end build goods requests through
 * RetroFactory and pass each request, with the caller's ResponseFlowable, to RxHelper.subscribe,
 * so results reach the caller only through that subscriber. Most of them fill in the shop id from
 * AppHelper.getShopId(), while getNewGoods takes it from the ShopBean it is given.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The parcel layout is the parent's fields followed by the typed list of goods, and writeToParcel
 * and the Parcel constructor must keep that same order.
 */
public class GoodsListBean extends PageBean {

    /**
     * Goods on this page; it stays null until set or filled, and getData returns it as is, so
     * callers must handle null.
     */
    private List<GoodsBean> data;
    //下架或删除的商品id，多个以逗号分隔（第一页带回）
    private String down_shop_goods_ids;

    /**
     * Returns the comma-separated id string exactly as stored, without splitting it, or null when
     * it was never filled.
     */
    public String getDown_shop_goods_ids() {
        return down_shop_goods_ids;
    }

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading the list, so both sides must see them in the same position.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public GoodsListBean() {
    }

    protected GoodsListBean(Parcel in) {
        super(in);
        // Reads back the list written by writeTypedList; a list that was null when written comes
        // back as null here, not as an empty list.
        this.data = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a page from a parcel through the protected constructor; newArray only allocates an
     * array of nulls.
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
     * One goods item, parcelled field by field and also Serializable; its identity for equals and
     * hashCode is the raw id field.
     */
    public static class GoodsBean implements Parcelable, Serializable {
        /**
         * Row id; getId falls back to goods_id while this is 0, but equals and hashCode read this
         * field directly.
         */
        private int id;
        private int shop_id;
        private int merchant_id;
        private int goods_id;
        private String item_no;
        private int lowest_price;//最低售价
        private int highest_price;//最高售价
        /**
         * Stock amounts are doubles, so fractional quantities are kept as received.
         */
        private double avail_stock;
        private double gross_stock;
        private double lock_stock;
        private int status;
        private String pic_url;
        private String pic_url_less;
        private String created_at;
        private String updated_at;
        private int avg_price;
        private String short_title;
        private int warehouse_id;
        private int min_sale_num;
        private List<GoodsSpecBean> colors;
        private List<GoodsSpecBean> sizes;
        private List<GoodsStockBean> skuStock;
        private List<AttrTypeBean> attr_type;
        private List<AttrValueBean> units;
        private int is_exist_goods;
        private int is_exist_sku;
        private String updateData;

        private int category_one;//一级品类
        private int category_tow;//二级品类
        private int category_three;//三级品类
        private int attributes_length;//属性数量
        private int supplier_id;//供应商id
        private String supplier_name;
        private String s_item_no;//分销货号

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
         * Falls back to goods_id when id is 0: with id 0 and goods_id 57 it returns 57, and with
         * id 12 it returns 12 whatever goods_id holds.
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

        public double getAvail_stock() {
            return avail_stock;
        }

        public void setAvail_stock(double avail_stock) {
            this.avail_stock = avail_stock;
        }

        public double getGross_stock() {
            return gross_stock;
        }

        public void setGross_stock(double gross_stock) {
            this.gross_stock = gross_stock;
        }

        public double getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(double lock_stock) {
            this.lock_stock = lock_stock;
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
         * Never returns null: when the field is missing, each call creates a new empty ArrayList,
         * so items added to that returned list are not stored on the bean; call setColors to keep
         * them.
         */
        public List<GoodsSpecBean> getColors() {
            return colors == null ? new ArrayList<>() : colors;
        }

        public void setColors(List<GoodsSpecBean> colors) {
            this.colors = colors;
        }

        /**
         * Same null handling as getColors: adding to the empty list returned for a null field does
         * not change sizes.
         */
        public List<GoodsSpecBean> getSizes() {
            return sizes == null ? new ArrayList<>() : sizes;
        }

        public void setSizes(List<GoodsSpecBean> sizes) {
            this.sizes = sizes;
        }

        /**
         * Returns a fresh empty list when skuStock is null; only setSkuStock stores a list on the
         * bean.
         */
        public List<GoodsStockBean> getSkuStock() {
            return skuStock == null ? new ArrayList<>() : skuStock;
        }

        public void setSkuStock(List<GoodsStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        /**
         * A null attr_type yields a new empty list each call, so a caller can iterate it without a
         * null check.
         */
        public List<AttrTypeBean> getAttr_type() {
            return attr_type == null ? new ArrayList<>() : attr_type;
        }

        public void setAttr_type(List<AttrTypeBean> attr_type) {
            this.attr_type = attr_type;
        }

        /**
         * Returns a fresh empty list when units is null; getBasicUnit relies on this to avoid a
         * null check.
         */
        public List<AttrValueBean> getUnits() {
            return units == null ? new ArrayList<>() : units;
        }

        public void setUnits(List<AttrValueBean> units) {
            this.units = units;
        }

        /**
         * Gives the first unit's unit_name, or an empty string when there are no units; with two
         * units the first one's name is returned and the second is ignored, so the order of the
         * list decides the result.
         */
        public String getBasicUnit(){
            return getUnits().size() > 0 ? getUnits().get(0).getUnit_name() : "";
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
         * The hash is the raw id, which keeps it consistent with equals; every bean whose id is 0
         * hashes to 0 whatever its goods_id.
         */
        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public boolean equals(Object obj) {
            // Two beans are equal when their raw id fields match and no other field is compared,
            // so contains and indexOf on a list of GoodsBean match by id alone.
            return obj instanceof GoodsBean && id == ((GoodsBean) obj).id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the parcel format: the Parcel constructor reads the same fields
            // with the same types in exactly this sequence, so adding, removing or reordering a
            // field must be done in both places, or every later value is misread.
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeInt(this.lowest_price);
            dest.writeInt(this.highest_price);
            dest.writeDouble(this.avail_stock);
            dest.writeDouble(this.gross_stock);
            dest.writeDouble(this.lock_stock);
            dest.writeInt(this.status);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeInt(this.avg_price);
            dest.writeString(this.short_title);
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.min_sale_num);
            // Each nested list is written as its length followed by its elements; the constructor
            // reads them back with the matching CREATOR in this same order: colors, sizes,
            // skuStock, attr_type, units.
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
         * Mirrors writeToParcel step by step; a value read with a different type or out of order
         * shifts every field after it.
         */
        protected GoodsBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.merchant_id = in.readInt();
            this.goods_id = in.readInt();
            this.item_no = in.readString();
            this.lowest_price = in.readInt();
            this.highest_price = in.readInt();
            this.avail_stock = in.readDouble();
            this.gross_stock = in.readDouble();
            this.lock_stock = in.readDouble();
            this.status = in.readInt();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.avg_price = in.readInt();
            this.short_title = in.readString();
            this.warehouse_id = in.readInt();
            this.min_sale_num = in.readInt();
            // colors and sizes both use GoodsSpecBean.CREATOR; a list written as null is rebuilt
            // as null, though the list getters still hand out an empty list for it.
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
     * Looks up goods in the current shop by item number with sale_status 2, and the resulting list
     * arrives through the subscriber.
     */
    public static void searchGoods(String item_no, ResponseFlowable<List<GoodsBean>> subscriber) {
        shopGoods(item_no, 2, subscriber);
    }

    /**
     * Same lookup as searchGoods, but with sale_status 3.
     */
    public static void searchDownGoods(String item_no, ResponseFlowable<List<GoodsBean>> subscriber) {
        shopGoods(item_no, 3, subscriber);
    }

    /**
     * Shared by both searches: builds the ShopApi getGoods request for AppHelper.getShopId() and
     * subscribes the caller to it, so sale_status is the only difference between them.
     */
    private static void shopGoods(String item_no, int sale_status, ResponseFlowable<List<GoodsBean>> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getGoods(AppHelper.getShopId(), item_no, sale_status), subscriber);
    }

    /**
     * Requests goods for the current shop with the query built by params.getParams(); unlike the
     * searches, the result is typed as a whole GoodsListBean rather than a bare list.
     */
    public static void getSingleGoods(GoodsParams.Params params, ResponseFlowable<GoodsListBean> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).getSingleGoods(AppHelper.getShopId(), params.getParams()), subscriber);
    }

    /**
     * Uses shop.getId() rather than the current shop id, so a null shop throws a
     * NullPointerException before any request is built; the subscriber receives the raw
     * ResponseBody to parse itself.
     */
    public static void getNewGoods(ShopBean shop, GoodsParams.Params params, ResponseFlowable<ResponseBody> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).getNewGoods(shop.getId(), params.getParams()), subscriber);
    }

    /**
     * Sends the Quick params object as it is, with no shop id added here, and the created
     * GoodsBean is delivered to the subscriber.
     */
    public static void createGoods(GoodsParams.Quick params, ResponseFlowable<GoodsBean> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createGoods(params), subscriber);
    }

    /**
     * Checks the item number against the current shop, and the answer comes back as a map of
     * strings.
     */
    public static void goodsIsset(String itemNo, ResponseFlowable<Map<String, String>> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).goodsIsset(AppHelper.getShopId(), itemNo), subscriber);
    }

}
