/*
 * Holds one product's stock detail as the server returns it: attribute lists for colours and
 * sizes, three per-SKU stock and cost lists, shop and product identifiers, and a power list. It
 * moves between Android components as a Parcelable. The nested SkusBean and SkuStockBean types
 * each parcel their own fields, and the outer writeToParcel hands its list entries to them. Three
 * static methods start requests through RetroFactory and deliver the decoded result or the error
 * to a ResponseObserver. They return nothing; the observer is given the subscription through its
 * doOnSubscribe callback.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 库存详情
 */

public class StockDetailBean implements Parcelable {
    //商品颜色
    private List<SkusBean> colors;
    //商品尺寸
    private List<SkusBean> sizes;
    //商品sku库存id
    private List<SkuStockBean> skuStock;
    //商品sku出库成本
    private List<SkuStockBean> StockOut;
    //商品sku入库成本
    private List<SkuStockBean> StockIn;

    private int id;
    //商铺id
    private int shop_id;
    //商品名称
    private String name;
    //权限
    private List<Integer> power;
    //商品id
    private int shop_goods_id;
    //款号
    private String item_no;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean and
     * in anything later parcelled from it; the other list getters behave the same way.
     */
    public List<SkusBean> getColors() {
        return colors;
    }

    public void setColors(List<SkusBean> colors) {
        this.colors = colors;
    }

    public List<SkusBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<SkusBean> sizes) {
        this.sizes = sizes;
    }

    public List<SkuStockBean> getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(List<SkuStockBean> skuStock) {
        this.skuStock = skuStock;
    }

    public List<SkuStockBean> getStockOut() {
        return StockOut;
    }

    /**
     * The field keeps its capitalised name StockOut, and the parameter differs from it only in
     * case, so this assignment needs no this. prefix; setStockIn below works the same way.
     */
    public void setStockOut(List<SkuStockBean> stockOut) {
        StockOut = stockOut;
    }

    public List<SkuStockBean> getStockIn() {
        return StockIn;
    }

    public void setStockIn(List<SkuStockBean> stockIn) {
        StockIn = stockIn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_goods_id() {
        return shop_goods_id;
    }

    public void setShop_goods_id(int shop_goods_id) {
        this.shop_goods_id = shop_goods_id;
    }

    /**
     * May be null on a bean built with the no-arg constructor, but never null on one rebuilt from
     * a parcel, because the Parcel constructor always creates a fresh list.
     */
    public List<Integer> getPower() {
        return power;
    }

    public void setPower(List<Integer> power) {
        this.power = power;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    /**
     * 商品sku属性
     */
    public static class SkusBean implements Parcelable {

        /**
         * goods_attr_id : 2
         * attr_type : 2
         * name : 36
         */

        private String goods_attr_id;
        private String attr_type;
        private String name;

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public void setGoods_attr_id(String goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Leaves all three strings null until the setters fill them.
         */
        public SkusBean() {
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel carries no file descriptors; every Parcelable in this
            // file returns the same value.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the three strings in a fixed order that the Parcel constructor below reads
            // back. A new field must be added at the same position in both methods.
            dest.writeString(this.goods_attr_id);
            dest.writeString(this.attr_type);
            dest.writeString(this.name);
        }

        /**
         * Reads goods_attr_id, attr_type and name in exactly the order writeToParcel wrote them. A
         * null string survives the round trip, because writeString and readString both carry null.
         */
        protected SkusBean(Parcel in) {
            this.goods_attr_id = in.readString();
            this.attr_type = in.readString();
            this.name = in.readString();
        }

        /**
         * Required by Parcelable; the outer Parcel constructor passes it to createTypedArrayList
         * to rebuild each colour and size entry.
         */
        public static final Creator<SkusBean> CREATOR = new Creator<SkusBean>() {
            @Override
            public SkusBean createFromParcel(Parcel source) {
                return new SkusBean(source);
            }

            @Override
            public SkusBean[] newArray(int size) {
                return new SkusBean[size];
            }
        };
    }

    /**
     * 商品sku库存和成本价
     */
    public static class SkuStockBean implements Parcelable {

        /**
         * sku_id : 8
         * stock : 157  +
         * properties : 3_4
         * properties_name : 红色
         * gross_stock :
         */

        private String sku_id;      //sku_id
        /**
         * The only int in this type, parcelled with writeInt, so an unset value reads as 0 rather
         * than null.
         */
        private int stock;      //剩余库存
        private String properties;   //容器属性组合 同商品sku里面的properties
        private String properties_name;   //属性名称组合 同商品sku里面的properties_name
        /**
         * Kept as a String, so the empty value in the sample above fits without any parsing.
         */
        private String gross_stock;   //进货量


        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getProperties_name() {
            return properties_name;
        }

        public void setProperties_name(String properties_name) {
            this.properties_name = properties_name;
        }

        public String getGross_stock() {
            return gross_stock;
        }

        public void setGross_stock(String gross_stock) {
            this.gross_stock = gross_stock;
        }

        public SkuStockBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is sku_id, stock, properties, properties_name, gross_stock. The
            // constructor must read the same sequence, with the int in second place, or every
            // field after it is misread.
            dest.writeString(this.sku_id);
            dest.writeInt(this.stock);
            dest.writeString(this.properties);
            dest.writeString(this.properties_name);
            dest.writeString(this.gross_stock);
        }

        protected SkuStockBean(Parcel in) {
            this.sku_id = in.readString();
            this.stock = in.readInt();
            this.properties = in.readString();
            this.properties_name = in.readString();
            this.gross_stock = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild the skuStock, StockOut and StockIn
         * entries.
         */
        public static final Parcelable.Creator<StockDetailBean.SkuStockBean> CREATOR = new Parcelable.Creator<StockDetailBean.SkuStockBean>() {
            @Override
            public StockDetailBean.SkuStockBean createFromParcel(Parcel source) {
                return new StockDetailBean.SkuStockBean(source);
            }

            @Override
            public StockDetailBean.SkuStockBean[] newArray(int size) {
                return new StockDetailBean.SkuStockBean[size];
            }
        };
    }

    /**
     * Builds the request from RetroFactory and lets the observer see the subscription first. It
     * then applies the scheduler, lifecycle and error transformers, in that order, before sending
     * the bean to response or the failure to errorResponse.
     */
    public static void getStockDetail(int shopId, int goodsId, ResponseObserver<StockDetailBean> observer) {
        RetroFactory.getInstance()
                .getStockDetail(shopId, goodsId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain as getStockDetail, with the merchant id passed through to the endpoint as a third
     * argument.
     */
    public static void getMerchantStockDetail(int shopId, int goodsId, String merchantId, ResponseObserver<StockDetailBean> observer) {
        RetroFactory.getInstance()
                .getMerchantStockDetail(shopId, goodsId, merchantId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain again, but here the observer receives a list of StockDetailBean rather than a
     * single bean.
     */
    public static void getAllStockDetail(int shopId, int goodsId, ResponseObserver<List<StockDetailBean>> observer) {
        RetroFactory.getInstance()
                .getAllStockDetail(shopId, goodsId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Leaves every list null and every int at 0; the getters hand those values back unchanged.
     */
    public StockDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five typed lists first, then id, name, power, shop_goods_id, shop_id and
        // item_no. Here shop_goods_id comes before shop_id, the reverse of the field declarations,
        // and the constructor follows the same order. A null typed list is written as a count of
        // -1 and read back as null.
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
        dest.writeTypedList(this.skuStock);
        dest.writeTypedList(this.StockOut);
        dest.writeTypedList(this.StockIn);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeList(this.power);
        dest.writeInt(this.shop_goods_id);
        dest.writeInt(this.shop_id);
        dest.writeString(this.item_no);
    }

    /**
     * Rebuilds each typed list with its matching CREATOR: the colour and size lists use SkusBean,
     * and the three stock lists use SkuStockBean. Swapping any two of them would misread the
     * stream.
     */
    protected StockDetailBean(Parcel in) {
        this.colors = in.createTypedArrayList(SkusBean.CREATOR);
        this.sizes = in.createTypedArrayList(SkusBean.CREATOR);
        this.skuStock = in.createTypedArrayList(SkuStockBean.CREATOR);
        this.StockOut = in.createTypedArrayList(SkuStockBean.CREATOR);
        this.StockIn = in.createTypedArrayList(SkuStockBean.CREATOR);
        this.id = in.readInt();
        this.name = in.readString();
        // readList appends into an existing list, so one is created first. A power list that was
        // null when written therefore comes back empty rather than null.
        this.power = new ArrayList<Integer>();
        in.readList(this.power, Integer.class.getClassLoader());
        this.shop_goods_id = in.readInt();
        this.shop_id = in.readInt();
        this.item_no = in.readString();
    }

    /**
     * Lets Android rebuild a whole detail bean, and arrays of them, from a parcel through the
     * protected constructor.
     */
    public static final Creator<StockDetailBean> CREATOR = new Creator<StockDetailBean>() {
        @Override
        public StockDetailBean createFromParcel(Parcel source) {
            return new StockDetailBean(source);
        }

        @Override
        public StockDetailBean[] newArray(int size) {
            return new StockDetailBean[size];
        }
    };
}
