/*
 * Holds SKU detail for one shop goods id: stock per SKU, the colour and size options, and ids of
 * SKUs listed for deletion. It can travel either as a Parcel or as a Java-serialized object.
 * getSkus queries the server by shop, keyword and merchant and returns a list of these beans to
 * the observer. Parcelling writes the id, then three typed lists, then the delete list, and the
 * Parcel constructor reads them back in that order.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetail2Bean implements Parcelable, Serializable {
    /**
     * Boxed Long ids. After unparcelling this is always a list, possibly empty.
     */
    private List<Long> delSkus;
    private int shops_goods_id;

    private List<GoodsSkuBean.SkusBean> skuStock;
    private List<GoodsSkuBean.ColorsBean> colors;
    private List<GoodsSkuBean.SizesBean> sizes;

    public List<Long> getDelSkus() {
        return delSkus;
    }

    public void setDelSkus(List<Long> delSkus) {
        this.delSkus = delSkus;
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

    /**
     * getId and setId read and write shops_goods_id under a shorter name.
     */
    public int getId() {
        return shops_goods_id;
    }

    public void setId(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public GoodsDetail2Bean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shops_goods_id);
        // writeTypedList keeps null as null for the three typed lists. delSkus goes through
        // writeList instead and comes back in a freshly created list.
        dest.writeTypedList(this.skuStock);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
        dest.writeList(this.delSkus);
    }

    protected GoodsDetail2Bean(Parcel in) {
        this.shops_goods_id = in.readInt();
        // Each typed list is rebuilt with its element class's own CREATOR, so these must match the
        // types written above.
        this.skuStock = in.createTypedArrayList(GoodsSkuBean.SkusBean.CREATOR);
        this.colors = in.createTypedArrayList(GoodsSkuBean.ColorsBean.CREATOR);
        this.sizes = in.createTypedArrayList(GoodsSkuBean.SizesBean.CREATOR);
        this.delSkus = new ArrayList<>();
        in.readList(this.delSkus, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsDetail2Bean> CREATOR = new Parcelable.Creator<GoodsDetail2Bean>() {
        @Override
        public GoodsDetail2Bean createFromParcel(Parcel source) {
            return new GoodsDetail2Bean(source);
        }

        @Override
        public GoodsDetail2Bean[] newArray(int size) {
            return new GoodsDetail2Bean[size];
        }
    };

    /**
     * bean must be non-null, since its id and merchant id are read directly; the merchant id is
     * sent as a String. subscribeOn(Schedulers.trampoline()) subscribes on the calling thread. The
     * chain adds no observeOn, so callbacks run on whatever thread the request emits on.
     */
    public static void getSkus(ShopBean bean, String keyword, ResponseObserver<List<GoodsDetail2Bean>> observer) {
        int shopId = bean.getId();
        int merchantId = bean.getMerchant_id();
        RetroFactory.getInstance()
                .getSkus(shopId, keyword, String.valueOf(merchantId))
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
