/*
 * Holds one page of goods that have stock warnings, and offers static calls that list, save, raise
 * and delete stock warnings on the shop API. Each call builds a ShopApi proxy with
 * RetroFactory.custom and passes that call and the caller's observer to RxHelper.subscribe. Some
 * calls take the shop id as an argument, while others read it from AppHelper.getShopId().
 */
package com.frame.core.model.stock;

import android.os.Parcel;

import com.frame.core.AppHelper;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.params.AlarmParams;
import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class StockAlarmListBean extends PageBean {

    private List<DiscountGoodsBean> data;

    public List<DiscountGoodsBean> getData() {
        return data;
    }

    public void setData(List<DiscountGoodsBean> data) {
        this.data = data;
    }

    // Only the list is parceled; the paging fields of PageBean are not written.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    /**
     * Reads back the single list that writeToParcel wrote, using DiscountGoodsBean.CREATOR. Any
     * field added to the parcel must be written there and read here in the same position.
     */
    protected StockAlarmListBean(Parcel in) {
        this.data = in.createTypedArrayList(DiscountGoodsBean.CREATOR);
    }

    public static final Creator<StockAlarmListBean> CREATOR = new Creator<StockAlarmListBean>() {
        @Override
        public StockAlarmListBean createFromParcel(Parcel source) {
            return new StockAlarmListBean(source);
        }

        @Override
        public StockAlarmListBean[] newArray(int size) {
            return new StockAlarmListBean[size];
        }
    };

    /**
     * Queries warnings for a shop id the caller supplies. getStockWarnList2 below makes the same
     * request for the shop id from AppHelper.
     */
    public static void getStockWarnList(int shop_id, StockParams.Get params, ResponseFlowable<StockAlarmListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getStocksWarn(shop_id, params.getParams()), observer);
    }

    public static void getStockWarnList2( StockParams.Get params, ResponseFlowable<StockAlarmListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getStocksWarn(AppHelper.getShopId(), params.getParams()), observer);
    }

    public static void saveGoodsStockWarn(AlarmParams.Warn params, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).saveGoodsStockWarn(AppHelper.getShopId(), params), observer);
    }

    /**
     * Changes the caller's params object by setting its shop id to the current shop before
     * sending, so that object keeps the id afterwards.
     */
    public static void warnStock(StockParams.Warn params, ResponseFlowable<EmptyEntity> observer) {
        params.setShop_id(AppHelper.getShopId());
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).warnStock(params), observer);
    }

    /**
     * Unlike the other calls here, this takes the shop id from the caller, and the observer
     * receives a list of strings rather than an empty entity.
     */
    public static void deleteGoodsStockWarn(int shop_id, String warn_ids, ResponseFlowable<List<String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteGoodsStockWarn(shop_id, warn_ids), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
