/*
 * Models a goods item with its discount prices, its per-SKU discount entries and its color and
 * size options, and carries it between Android components as a Parcelable. The nested SkusBean
 * holds one color or size option, and DisSkusBean holds one SKU with its discounted price text.
 * The static methods fetch the discounted goods list and delete discounts, either for whole goods
 * or for chosen SKUs. Each runs the same RetroFactory pipeline: it notifies the observer on
 * subscribe, binds to the observer's lifecycle and maps errors before calling response or
 * errorResponse.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

public class DiscountGoodsBean implements Parcelable {

    /**
     * id : 24
     * shop_id : 1
     * warehouse_id : 1
     * merchant_id : 2
     * goods_id : 13
     * shops_goods_id : 0
     * item_no : W17-1305
     * s_item_no : 21354005
     * price : 85.00
     * discount_price : 70.00
     * until_discount_price : 70.0000
     * skus : [{"id":369,"shops_goods_id":24,"price":8500,"discount_price_str":"￥70.00","properties":"131;161","properties_name":"黑色;S码"}]
     * colors : [{"name":"蓝色","goods_attr_id":"129","attr_type":"1"},{"name":"黑色","goods_attr_id":"131","attr_type":"1"}]
     * sizes : [{"name":"M码","goods_attr_id":"153","attr_type":"2"},{"name":"L码","goods_attr_id":"154","attr_type":"2"},{"name":"S码","goods_attr_id":"161","attr_type":"2"},{"name":"fs码","goods_attr_id":"180","attr_type":"2"},{"name":"xxl码","goods_attr_id":"201","attr_type":"2"}]
     */

    private long id;
    private int shop_id;
    private int warehouse_id;
    private int merchant_id;
    private int goods_id;
    private int shops_goods_id;
    private String item_no;
    private String s_item_no;
    /**
     * Prices are kept as text, in the forms the sample shows (85.00 and 70.0000). No arithmetic or
     * rounding happens in this class.
     */
    private String price;
    private String pic_url;
    private String discount_price;
    private String until_discount_price;
    /**
     * skus uses DisSkusBean, while colors and sizes share SkusBean. The Parcel constructor must
     * name the matching CREATOR for each list.
     */
    private List<DisSkusBean> skus;
    private List<SkusBean> colors;
    private List<SkusBean> sizes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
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

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getS_item_no() {
        return s_item_no;
    }

    public void setS_item_no(String s_item_no) {
        this.s_item_no = s_item_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getUntil_discount_price() {
        return until_discount_price;
    }

    public void setUntil_discount_price(String until_discount_price) {
        this.until_discount_price = until_discount_price;
    }

    public List<DisSkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<DisSkusBean> skus) {
        this.skus = skus;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // A new field needs its write and its read at the same position in both methods, and id
        // must stay writeLong/readLong.
        dest.writeLong(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.warehouse_id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.shops_goods_id);
        dest.writeString(this.item_no);
        dest.writeString(this.s_item_no);
        dest.writeString(this.price);
        dest.writeString(this.pic_url);
        dest.writeString(this.discount_price);
        dest.writeString(this.until_discount_price);
        // Null lists survive as null, because writeTypedList marks a null list and
        // createTypedArrayList returns null for it. Readers of skus, colors and sizes must check
        // for null.
        dest.writeTypedList(this.skus);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
    }

    protected DiscountGoodsBean(Parcel in) {
        this.id = in.readLong();
        this.shop_id = in.readInt();
        this.warehouse_id = in.readInt();
        this.merchant_id = in.readInt();
        this.goods_id = in.readInt();
        this.shops_goods_id = in.readInt();
        this.item_no = in.readString();
        this.s_item_no = in.readString();
        this.price = in.readString();
        this.pic_url = in.readString();
        this.discount_price = in.readString();
        this.until_discount_price = in.readString();
        // Each list is read with the CREATOR of its own element type. Reading skus with
        // SkusBean.CREATOR would misread the parcel, since DisSkusBean writes a long and two ints
        // before its strings.
        this.skus = in.createTypedArrayList(DisSkusBean.CREATOR);
        this.colors = in.createTypedArrayList(SkusBean.CREATOR);
        this.sizes = in.createTypedArrayList(SkusBean.CREATOR);
    }

    /**
     * Used when a Parcel rebuilds instances; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<DiscountGoodsBean> CREATOR = new Creator<DiscountGoodsBean>() {
        @Override
        public DiscountGoodsBean createFromParcel(Parcel source) {
            return new DiscountGoodsBean(source);
        }

        @Override
        public DiscountGoodsBean[] newArray(int size) {
            return new DiscountGoodsBean[size];
        }
    };

    /**
     * One color or size option. goods_attr_id and attr_type are strings, as in the sample, where
     * both hold digits inside quotes.
     */
    public static class SkusBean implements Parcelable {
        /**
         * name : 蓝色
         * goods_attr_id : 129
         * attr_type : 1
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes goods_attr_id, attr_type and name in that order, which the Parcel constructor
         * below reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_attr_id);
            dest.writeString(this.attr_type);
            dest.writeString(this.name);
        }

        /**
         * No-arg constructor for building options in code; all fields stay null until set.
         */
        public SkusBean() {
        }

        protected SkusBean(Parcel in) {
            this.goods_attr_id = in.readString();
            this.attr_type = in.readString();
            this.name = in.readString();
        }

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
     * One SKU of the goods together with its discount. In the sample, properties holds
     * goods_attr_id values joined by ';' (131 and 161, which match a color entry and a size
     * entry). properties_name holds their names in the same order.
     */
    public static class DisSkusBean implements Parcelable {
        /**
         * id : 369
         * shops_goods_id : 24
         * price : 8500
         * discount_price_str : ￥70.00
         * properties : 131;161
         * properties_name : 黑色;S码
         */

        private long id;
        private int shops_goods_id;
        /**
         * An int here, whereas the enclosing DiscountGoodsBean keeps price as a String. The sample
         * shows 8500 here next to a goods price of 85.00.
         */
        private int price;
        /**
         * Preformatted text that includes the currency sign, as in the sample; nothing here parses
         * it.
         */
        private String discount_price_str;
        private String properties;
        private String properties_name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(int shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDiscount_price_str() {
            return discount_price_str;
        }

        public void setDiscount_price_str(String discount_price_str) {
            this.discount_price_str = discount_price_str;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * id is written as a long and the rest in declared order. The Parcel constructor reads
         * them back in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeInt(this.shops_goods_id);
            dest.writeInt(this.price);
            dest.writeString(this.discount_price_str);
            dest.writeString(this.properties);
            dest.writeString(this.properties_name);
        }

        protected DisSkusBean(Parcel in) {
            this.id = in.readLong();
            this.shops_goods_id = in.readInt();
            this.price = in.readInt();
            this.discount_price_str = in.readString();
            this.properties = in.readString();
            this.properties_name = in.readString();
        }

        public static final Creator<DisSkusBean> CREATOR = new Creator<DisSkusBean>() {
            @Override
            public DisSkusBean createFromParcel(Parcel source) {
                return new DisSkusBean(source);
            }

            @Override
            public DisSkusBean[] newArray(int size) {
                return new DisSkusBean[size];
            }
        };
    }

    /**
     * The shop id and the parameters both come from customerParam. None is taken from DataHelper
     * here, unlike the delete calls.
     */
    public static void getDiscountGoods(GoodsParams.SetDiscount customerParam, ResponseObserver<List<DiscountGoodsBean>> observer) {
        // The observer receives the whole list. Errors from the request or the lifecycle binding
        // pass through ResponseError.exceptionTransformer before reaching errorResponse.
        RetroFactory.getInstance()
                .getDiscountGoods(customerParam.getShopId(), customerParam.getCustomerParam())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Deletes discounts for whole goods by passing 1 and a null SKU id to the shared
     * deleteMultipleDiscounts endpoint, with the shop id from DataHelper. It uses
     * RxUtils.schedulersNewTransformer, not the schedulersTransformer used by getDiscountGoods,
     * and reports to a ResponseNoDataObserver rather than a typed observer.
     */
    public static void deleteMultipleDiscount(String customer_id, String goodsId,
                                              String shop_goods_ids, ResponseNoDataObserver observer) {
        RetroFactory.getInstance()
                .deleteMultipleDiscounts(DataHelper.getShopId(), customer_id, goodsId,
                        shop_goods_ids,1, null)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersNewTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same endpoint and pipeline as deleteMultipleDiscount. The only differences are the integer 2
     * in place of 1 and skuId in place of null.
     */
    public static void deleteMultipleSkuDiscount(String customer_id, String goodsId,
                                                 String shop_goods_ids, String skuId,
                                                 ResponseNoDataObserver observer) {
        RetroFactory.getInstance()
                .deleteMultipleDiscounts(DataHelper.getShopId(), customer_id,
                         goodsId, shop_goods_ids,2, skuId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersNewTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
