/*
 * Describes the stock of one shop goods item and fetches it from ShopService. It holds
 * identifiers, a list of integer power values, per-SKU skuStock, StockOut and StockIn lists, and
 * the colors and sizes attributes. Three static requests return one detail for a warehouse, one
 * merchant detail, or every detail for a goods item in a shop. Each request subscribes the
 * caller's ResponseObserver, which supplies the subscribe hook and the lifecycle and receives the
 * result or error. Instances pass through a Parcel, and writeToParcel and the Parcel constructor
 * share one fixed field order.
 */
package com.zalbenor.business.basic.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class StockDetailBean implements Parcelable {
    /**
     * Parcelable requires this exact field name; it hands each Parcel to the protected constructor
     * below.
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
    private int id;
    private String name;
    private int shop_id;
    /**
     * The only list of boxed Integers in this bean; it is parcelled untyped, while every other
     * list holds Parcelable beans.
     */
    private List<Integer> power;
    private int shop_goods_id;
    private String item_no;
    private List<EditSkusBean> skuStock;
    private List<EditSkusBean> StockOut;
    private List<EditSkusBean> StockIn;
    private List<EditAttrBean> colors;
    private List<EditAttrBean> sizes;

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

    public List<EditSkusBean> getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(List<EditSkusBean> skuStock) {
        this.skuStock = skuStock;
    }

    public List<EditSkusBean> getStockOut() {
        return StockOut;
    }

    public void setStockOut(List<EditSkusBean> stockOut) {
        StockOut = stockOut;
    }

    public List<EditSkusBean> getStockIn() {
        return StockIn;
    }

    public void setStockIn(List<EditSkusBean> stockIn) {
        StockIn = stockIn;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format and must match the Parcel constructor step for
        // step. shop_id and item_no follow shop_goods_id.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList records a type tag for each element, so power needs no CREATOR; the bean lists
        // below use writeTypedList and depend on their element type's CREATOR.
        dest.writeList(this.power);
        dest.writeInt(this.shop_goods_id);
        dest.writeInt(this.shop_id);
        dest.writeString(this.item_no);
        dest.writeTypedList(this.skuStock);
        dest.writeTypedList(this.StockOut);
        dest.writeTypedList(this.StockIn);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected StockDetailBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // readList fills a list it is given, so power is created empty first. After unparcelling,
        // power is therefore always a list, even if null was written, whereas the typed lists read
        // below come back null in that case.
        this.power = new ArrayList<>();
        in.readList(this.power, Integer.class.getClassLoader());
        this.shop_goods_id = in.readInt();
        this.shop_id = in.readInt();
        this.item_no = in.readString();
        // Each typed list is rebuilt with the CREATOR of its element type: EditSkusBean for the
        // three stock lists and EditAttrBean for colors and sizes. Using the wrong CREATOR would
        // misread this list and every field after it.
        this.skuStock = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.StockOut = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.StockIn = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.colors = in.createTypedArrayList(EditAttrBean.CREATOR);
        this.sizes = in.createTypedArrayList(EditAttrBean.CREATOR);
    }

    /**
     * 库存详情
     *
     * @param shopGoodsId     店铺商品ID
     */
    public static void getStockDetail(int warehouseId, int shopGoodsId, ResponseObserver<StockDetailBean> observable) {
        // Sends the warehouse and shop goods ids, then applies RxUtils' scheduler transformer
        // before the lifecycle binding, and ResponseError's exception transformer last, before
        // response or errorResponse runs.
        RetroFactory.custom(ShopService.class)
                .getStockDetail(warehouseId, shopGoodsId)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }

    /**
     * 商家库存 详情
     *
     * @param supId     店铺商品ID
     * @param shopId 店铺ID
     */
    public static void getMerchantStockDetail(int supId, int shopId, String anchorId, ResponseObserver<StockDetailBean> observable) {
        // supId, shopId and anchorId are passed to ShopService unchanged and in this order; the
        // rest of the chain matches getStockDetail.
        RetroFactory.custom(ShopService.class)
                .getMerchantStockDetail(supId, shopId, anchorId)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }

    /**
     * 查询所有 库存的详情
     *
     * @param shopGoodsId     店铺商品ID
     */
    public static void getAllStockDetail(int shopGoodsId, int shopId, ResponseObserver<List<StockDetailBean>> observable) {
        // Returns every stock detail for the goods item in the shop as a list, through the same
        // subscribe, scheduler, lifecycle and exception-transformer chain as the single-detail
        // requests.
        RetroFactory.custom(ShopService.class)
                .getAllStockDetail(shopGoodsId, shopId)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }
}
