/*
 * Carries one shop goods record for discount setup: shop, warehouse, merchant and goods ids,
 * integer lowest and highest prices, text fields for item numbers, title, price and picture, lists
 * of SKUs, colours and sizes, and the until_ and plain discount price, cost price and warm stock
 * strings. Instances come from the getDiscountGoods response list or are rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, and CREATOR is
 * what Android uses to turn a Parcel back into an object.
 */
package com.frame.core.model.discount;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class DiscountGoodsBean implements Parcelable {
    private long id;
    private int shop_id;
    private int warehouse_id;
    private int merchant_id;
    private int goods_id;
    private int shops_goods_id;
    /**
     * lowest_price and highest_price are ints while price and the discount and cost prices are
     * Strings, so comparing them needs a conversion on the caller's side.
     */
    private int lowest_price;
    private int highest_price;
    private String item_no;
    private String s_item_no;
    private String short_title;
    private String price;
    private String pic_url;
    /**
     * These lists stay null when never set; writeToParcel and the Parcel constructor keep a null
     * list as null rather than turning it into an empty one.
     */
    private List<EditSkusBean> skus;
    private List<EditAttrBean> colors;
    private List<EditAttrBean> sizes;
    private String until_discount_price;
    private String discount_price;
    private String until_cost_price;
    private String cost_price;
    private String until_warm_stock;
    private String warm_stock;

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

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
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

    public List<EditSkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<EditSkusBean> skus) {
        this.skus = skus;
    }

    public List<EditAttrBean> getColors() {
        return colors;
    }

    public void setColors(List<EditAttrBean> colors) {
        this.colors = colors;
    }

    public List<EditAttrBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<EditAttrBean> sizes) {
        this.sizes = sizes;
    }

    public String getUntil_discount_price() {
        return until_discount_price;
    }

    public void setUntil_discount_price(String until_discount_price) {
        this.until_discount_price = until_discount_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getUntil_cost_price() {
        return until_cost_price;
    }

    public void setUntil_cost_price(String until_cost_price) {
        this.until_cost_price = until_cost_price;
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

    public String getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(String warm_stock) {
        this.warm_stock = warm_stock;
    }

    /**
     * Sends the discount goods query through PaymentApi using only the shop id and customer
     * parameter taken from params; nothing else on params is sent by this call. The resulting list
     * reaches observable through RxHelper.
     */
    public static void getDiscountGoods(GoodsParams.SetDiscount params, ResponseFlowable<List<DiscountGoodsBean>> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getDiscountGoods(params.getShopId(), params.getCustomerParam()), observable);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: each write must be matched by a read of the same type at
        // the same position in the Parcel constructor, otherwise later fields are read from the
        // wrong bytes; for example, swapping shop_id and warehouse_id only swaps their values
        // silently, while moving a String ahead of an int misreads everything after it.
        dest.writeLong(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.warehouse_id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.shops_goods_id);
        dest.writeInt(this.lowest_price);
        dest.writeInt(this.highest_price);
        // writeString accepts null and readString in the constructor returns null for it, so unset
        // text fields survive the round trip unchanged.
        dest.writeString(this.item_no);
        dest.writeString(this.s_item_no);
        dest.writeString(this.short_title);
        dest.writeString(this.price);
        dest.writeString(this.pic_url);
        // writeTypedList writes the size and then each element through its own writeToParcel, or
        // -1 for a null list, so the element types must be Parcelable with a CREATOR, which the
        // constructor passes to createTypedArrayList.
        dest.writeTypedList(this.skus);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
        dest.writeString(this.until_discount_price);
        dest.writeString(this.discount_price);
        dest.writeString(this.until_cost_price);
        dest.writeString(this.cost_price);
        dest.writeString(this.until_warm_stock);
        dest.writeString(this.warm_stock);
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them.
     */
    protected DiscountGoodsBean(Parcel in) {
        this.id = in.readLong();
        this.shop_id = in.readInt();
        this.warehouse_id = in.readInt();
        this.merchant_id = in.readInt();
        this.goods_id = in.readInt();
        this.shops_goods_id = in.readInt();
        this.lowest_price = in.readInt();
        this.highest_price = in.readInt();
        this.item_no = in.readString();
        this.s_item_no = in.readString();
        this.short_title = in.readString();
        this.price = in.readString();
        this.pic_url = in.readString();
        // colors and sizes both use EditAttrBean.CREATOR, so they must keep being written as lists
        // of EditAttrBean; each createTypedArrayList returns a new ArrayList, or null when -1 was
        // written.
        this.skus = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.colors = in.createTypedArrayList(EditAttrBean.CREATOR);
        this.sizes = in.createTypedArrayList(EditAttrBean.CREATOR);
        this.until_discount_price = in.readString();
        this.discount_price = in.readString();
        this.until_cost_price = in.readString();
        this.cost_price = in.readString();
        this.until_warm_stock = in.readString();
        this.warm_stock = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling; createFromParcel
     * delegates to the protected constructor and newArray only allocates an array of nulls.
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
}
