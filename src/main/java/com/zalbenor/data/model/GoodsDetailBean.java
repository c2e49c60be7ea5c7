/*
 * Holds one goods record and carries it between Android components as a Parcelable. The record has
 * price bounds, stock, an image, timestamps, and three lists of SKU, colour and size entries.
 * writeToParcel and the Parcel constructor must move the same fields in the same order, and
 * Android uses CREATOR to rebuild instances. The two static loaders fetch the record from
 * RetroFactory and hand the result or error to a ResponseObserver. Both pass the request through
 * the same chain of transformers.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.List;

/**
 * lowest_price and highest_price are ints, while discount_price and avail_stock are Strings, so
 * callers must parse the latter two before doing arithmetic with them.
 */
public class GoodsDetailBean implements Parcelable {
    private int id;
    private int shop_id;
    private int merchant_id;
    private int goods_id;
    private String item_no;
    private int lowest_price;
    private int highest_price;
    private String discount_price;
    private String avail_stock;
    private int status;
    private String pic_url;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * Each of the three lists holds a GoodsSkuBean nested type and is parcelled with that type's
     * own CREATOR, so those nested classes must stay Parcelable.
     */
    private List<GoodsSkuBean.SkusBean> skuStock;
    private List<GoodsSkuBean.ColorsBean> colors;
    private List<GoodsSkuBean.SizesBean> sizes;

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

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getAvail_stock() {
        return avail_stock;
    }

    public void setAvail_stock(String avail_stock) {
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

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public List<GoodsSkuBean.SkusBean> getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(List<GoodsSkuBean.SkusBean> skuStock) {
        this.skuStock = skuStock;
    }

    public List<GoodsSkuBean.ColorsBean> getColors() {
        return colors;
    }

    public void setColors(List<GoodsSkuBean.ColorsBean> colors) {
        this.colors = colors;
    }

    public List<GoodsSkuBean.SizesBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<GoodsSkuBean.SizesBean> sizes) {
        this.sizes = sizes;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, and none of the fields here carries one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read back each int and
        // string at the same position, or values land in the wrong fields; swapping item_no and
        // discount_price, for example, would go unnoticed because both are strings.
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.goods_id);
        dest.writeString(this.item_no);
        dest.writeInt(this.lowest_price);
        dest.writeInt(this.highest_price);
        dest.writeString(this.discount_price);
        dest.writeString(this.avail_stock);
        dest.writeInt(this.status);
        dest.writeString(this.pic_url);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null, so an unset list comes back as null rather than empty.
        dest.writeTypedList(this.skuStock);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
    }

    /**
     * Creates an instance outside the parcel path; every int starts at 0 and every reference at
     * null.
     */
    public GoodsDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; it is protected so subclasses can chain to
     * it.
     */
    protected GoodsDetailBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.merchant_id = in.readInt();
        this.goods_id = in.readInt();
        this.item_no = in.readString();
        this.lowest_price = in.readInt();
        this.highest_price = in.readInt();
        this.discount_price = in.readString();
        this.avail_stock = in.readString();
        this.status = in.readInt();
        this.pic_url = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.skuStock = in.createTypedArrayList(GoodsSkuBean.SkusBean.CREATOR);
        this.colors = in.createTypedArrayList(GoodsSkuBean.ColorsBean.CREATOR);
        this.sizes = in.createTypedArrayList(GoodsSkuBean.SizesBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };

    /**
     * Subscribes at once: observer.doOnSubscribe runs when the subscription starts, then the
     * request passes through the schedulers, lifecycle and error transformers in that order.
     * Values go to observer.response and errors to observer.errorResponse.
     */
    public static void getGoodsDetail(int id, ResponseObserver<GoodsDetailBean> observer) {
        RetroFactory.getInstance()
                .getGoodsDetail(id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain as getGoodsDetail with only the RetroFactory call changed, so keep the
     * transformer order in step between the two.
     */
    public static void getGoodsDetail2(int id, ResponseObserver<GoodsDetailBean> observer) {
        RetroFactory.getInstance()
                .getGoodsDetail2(id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
