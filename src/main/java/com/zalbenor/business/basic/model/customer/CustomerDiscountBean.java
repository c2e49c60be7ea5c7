/*
 * Holds one goods item's discount, cost and stock fields as a Parcelable value, and provides
 * static calls that read or change customer discounts and cost prices on the server. Each call
 * builds a service with RetroFactory.custom and hooks the observer's doOnSubscribe. It then
 * applies a scheduler transformer, binds to the observer's lifecycle, and passes errors through
 * ResponseError. The outcome goes to o.response or o.errorResponse. The fetch calls return lists
 * of this same bean, so its fields also serve as the parsed server reply. Parceling depends on the
 * constructor reading fields in exactly the order writeToParcel writes them.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CostParams;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

public class CustomerDiscountBean implements Parcelable {

    /**
     * The only long field in the bean; it is parceled with writeLong/readLong, while the other
     * numeric fields use writeInt/readInt.
     */
    private long id;
    private int shop_id;
    private int warehouse_id;
    private int merchant_id;
    private int goods_id;
    private int shops_goods_id;
    /**
     * lowest_price and highest_price are ints, while price and the discount, cost and stock values
     * below are Strings, so callers must convert those Strings themselves before doing arithmetic.
     */
    private int lowest_price;
    private int highest_price;
    private String item_no;
    private String s_item_no;
    private String short_title;
    private String price;
    private String pic_url;
    /**
     * skus, colors and sizes are parceled as typed lists through the element classes' CREATOR
     * fields, so those element types must stay Parcelable.
     */
    private List<EditSkusBean> skus;
    private List<EditAttrBean> colors;
    private List<EditAttrBean> sizes;
    /**
     * Each until_ field is declared next to a field with the same suffix, and all six are Strings;
     * nothing in this class checks or converts them.
     */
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
     * Reads fields in the same sequence writeToParcel writes them: one long, seven ints, five
     * Strings, three typed lists, then six Strings. Parcel data carries no field names, so any
     * shift in this order would silently load values into the wrong fields.
     */
    protected CustomerDiscountBean(Parcel in) {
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
        // createTypedArrayList returns null when the list was written as null, so a missing skus,
        // colors or sizes list comes back as null, not as an empty list.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add or remove a field, change this method and the Parcel constructor at the same
        // position; a mismatch only shows up as corrupted values after unparceling.
        dest.writeLong(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.warehouse_id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.shops_goods_id);
        dest.writeInt(this.lowest_price);
        dest.writeInt(this.highest_price);
        dest.writeString(this.item_no);
        dest.writeString(this.s_item_no);
        dest.writeString(this.short_title);
        dest.writeString(this.price);
        dest.writeString(this.pic_url);
        // writeTypedList writes each element through its own writeToParcel, so the element classes
        // control their own layout inside this parcel.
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

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the bean, for
     * example when another bean calls createTypedArrayList(CustomerDiscountBean.CREATOR).
     */
    public static final Creator<CustomerDiscountBean> CREATOR = new Creator<CustomerDiscountBean>() {
        @Override
        public CustomerDiscountBean createFromParcel(Parcel in) {
            return new CustomerDiscountBean(in);
        }

        @Override
        public CustomerDiscountBean[] newArray(int size) {
            return new CustomerDiscountBean[size];
        }
    };

    /**
     * 获取折扣价商品
     *
     * @param setDiscount
     * @param o
     */
    public static void getDiscountGoods(GoodsParams.SetDiscount setDiscount, ResponseObserver<List<CustomerDiscountBean>> o) {
        // The shop id and the filter both come from setDiscount. Unlike most calls here, no
        // shop id is added from AppHelper.
        RetroFactory.custom(PaymentService.class)
                .getDiscountGoods(setDiscount.getShopId(), setDiscount.getCustomerMap())
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 批量删除客户折扣
     *
     * @param shops_goods_id
     * @param skuid
     * @param o
     */
    public static void deleteMultipleDiscount(String shops_goods_id, String skuid, String shopId, ResponseObserver<EmptyEntity> o) {
        // Sends both the current shop id from AppHelper and the caller's shopId, followed by the
        // fixed values 1 and null. deleteMultipleSkuDiscount calls the same endpoint with 2 and a
        // skuType. This pair, unlike the fetch calls, uses schedulersNewTransformer.
        RetroFactory.custom(PaymentService.class)
                .deleteMultipleDiscounts(AppHelper.getShopId(), shops_goods_id, skuid, shopId, 1, null)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersNewTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 删除客户折扣（按 sku）
     *
     * @param shops_goods_id
     * @param skuid
     * @param o
     */
    public static void deleteMultipleSkuDiscount(String shops_goods_id, String skuid, String shopId, String skuType, ResponseObserver<EmptyEntity> o) {
        // Identical to deleteMultipleDiscount except for the last two arguments: 2 and the
        // caller's skuType replace 1 and null.
        RetroFactory.custom(PaymentService.class)
                .deleteMultipleDiscounts(AppHelper.getShopId(), shops_goods_id, skuid, shopId, 2, skuType)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersNewTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 获取打印成本价
     *
     * @param params
     * @param o
     */
    public static void getCostPrint(CostParams.Goods params, ResponseObserver<List<CustomerDiscountBean>> o) {
        // The filters come from params.getMap(), and the shop id is added from AppHelper.
        RetroFactory.custom(ShopService.class)
                .getCostPrint(AppHelper.getShopId(), params.getMap())
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 获取未设置成本商品
     *
     * @param warehouse_id
     * @param o
     */
    public static void getUnsetCostGoods(int warehouse_id, ResponseObserver<List<CustomerDiscountBean>> o) {
        // Passes the caller's warehouse_id with a fixed value of 2 and the current shop id.
        RetroFactory.custom(ShopService.class)
                .getUnsetCostGoods(AppHelper.getShopId(), warehouse_id, 2)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 设置成本
     *
     * @param params
     * @param o
     */
    public static void costprice(CostParams.Price params, ResponseObserver<EmptyEntity> o) {
        // The whole params object is passed as the request argument, not a map built from it.
        RetroFactory.custom(ShopService.class)
                .costprice(AppHelper.getShopId(), params)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 删除成本
     *
     * @param skuId
     * @param o
     */
    public static void delCostPrice(long skuId, int type, ResponseObserver<Object> o) {
        // The arguments go out in the order shop id, type, skuId, unlike this method's own
        // parameter order. Here bindToLifecycle is applied before schedulersTransformer, the
        // reverse of the other calls in this class.
        RetroFactory.custom(ShopService.class)
                .delCostPrice(AppHelper.getShopId(), type, skuId)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }
}
