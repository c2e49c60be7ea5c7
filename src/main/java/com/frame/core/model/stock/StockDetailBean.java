/*
 * Models the stock detail of one shop goods entry: its allowed operations, its color and size
 * attributes, and its per-SKU, stock-out and stock-in lists. The object is a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Three
 * static calls fetch this data from the shop API: one detail by goods and warehouse, a list of
 * details for a goods entry in a shop, or a merchant-level detail. Each call passes its ShopApi
 * call and the observer to RxHelper.subscribe.
 */
package com.frame.core.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.ArrayList;
import java.util.List;

public class StockDetailBean implements Parcelable {
    /**
     * id : 2
     * name : 库存1
     * shop_id : 54105
     * shop_goods_id : 180
     * item_no : 002
     */

    private int id;
    private String name;
    private int shop_id;
    private int shop_goods_id;
    //可进行的操作
    private List<Integer> power;
    private String item_no;

    //颜色
    private List<EditAttrBean> colors;
    //尺码
    private List<EditAttrBean> sizes;
    //规格库存据
    private List<EditSkusBean> skuStock;
    //商品库存数据
    private List<EditSkusBean> StockOut;
    private List<EditSkusBean> StockIn;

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: item_no comes before power, and
        // colors and sizes come last. The Parcel constructor follows this exact sequence, so any
        // change must be made in both places, or every later value shifts.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.shop_goods_id);
        dest.writeString(this.item_no);
        dest.writeList(this.power);
        dest.writeTypedList(this.skuStock);
        dest.writeTypedList(this.StockOut);
        dest.writeTypedList(this.StockIn);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
    }

    /**
     * The Parcel constructor is the only constructor this class declares. It is protected and is
     * reached through CREATOR.
     */
    protected StockDetailBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.shop_id = in.readInt();
        this.shop_goods_id = in.readInt();
        this.item_no = in.readString();
        // power always gets a new ArrayList, which readList then fills using Integer's class
        // loader for the boxed values. The other lists are created by their element CREATORs.
        this.power = new ArrayList<>();
        in.readList(this.power, Integer.class.getClassLoader());
        this.skuStock = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.StockOut = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.StockIn = in.createTypedArrayList(EditSkusBean.CREATOR);
        this.colors = in.createTypedArrayList(EditAttrBean.CREATOR);
        this.sizes = in.createTypedArrayList(EditAttrBean.CREATOR);
    }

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

    /**
     * Fetches the detail for one goods entry in one warehouse, with the warehouse id passed as an
     * int.
     */
    public static void getStockDetail(int shop_goods_id, int warehouse_id, ResponseFlowable<StockDetailBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getStockDetail(shop_goods_id, warehouse_id), observer);
    }

    /**
     * Note the argument order: shop id comes first here, unlike getStockDetail. The observer
     * receives a list of details rather than a single one.
     */
    public static void getAllStockDetail(int shop_id, int shop_goods_id, ResponseFlowable<List<StockDetailBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAllStockDetail(shop_id, shop_goods_id), observer);
    }

    /**
     * Merchant variant. Here the warehouse id is a String, and it is forwarded unchanged after the
     * goods and shop ids.
     */
    public static void getMerchantStockDetail(int shop_goods_id, int shop_id, String warehouse_id, ResponseFlowable<StockDetailBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getMerchantStockDetail(shop_goods_id, shop_id, warehouse_id), observer);
    }
}
