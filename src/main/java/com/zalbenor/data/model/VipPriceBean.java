/*
 * Holds a member price for one SKU. Through getVipPrices it requests such prices for a set of
 * goods ids and a member id from the network service, then passes the list or an error to the
 * observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.List;

public class VipPriceBean implements Parcelable {
    private Long sku_id;
    private Integer price;


    public Long getSku_id() {
        return sku_id;
    }

    public void setSku_id(Long sku_id) {
        this.sku_id = sku_id;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unboxes both wrappers, so a null sku_id or price throws NullPointerException. Values read
     * back from a Parcel are never null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sku_id);
        dest.writeInt(this.price);
    }

    public VipPriceBean() {
    }

    protected VipPriceBean(Parcel in) {
        this.sku_id = in.readLong();
        this.price = in.readInt();
    }

    public static final Creator<VipPriceBean> CREATOR = new Creator<VipPriceBean>() {
        @Override
        public VipPriceBean createFromParcel(Parcel source) {
            return new VipPriceBean(source);
        }

        @Override
        public VipPriceBean[] newArray(int size) {
            return new VipPriceBean[size];
        }
    };

    public static void getVipPrices(List<Long> goods_ids, Integer vip_id, ResponseObserver<List<VipPriceBean>> observer) {
        // Joins the ids with commas and drops the last comma, so [3, 15] gives "3,15". An empty
        // list sends an empty string, a null list throws, and a null vip_id is sent as the text
        // null.
        StringBuilder goods_idStr = new StringBuilder();
        for (Long goods_id : goods_ids) {
            goods_idStr.append(goods_id).append(",");
        }
        if (goods_idStr.length() > 1)
            goods_idStr.deleteCharAt(goods_idStr.length() - 1);
        // Subscription is reported to the observer and the stream is bound to its lifecycle.
        // RxUtils then applies its scheduler transformer, and ResponseError maps failures before
        // they reach errorResponse.
        RetroFactory.getInstance().getVipPrices(goods_idStr.toString(), String.valueOf(vip_id))
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
