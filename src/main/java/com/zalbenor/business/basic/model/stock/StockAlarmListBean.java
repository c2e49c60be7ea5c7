/*
 * Holds one page of stock-warning entries as a list of CustomerDiscountBean, on top of PageBean,
 * and carries the static ShopService requests that read, delete and save stock warnings. A caller
 * starts a request by calling a static method with a ResponseObserver. The observer supplies the
 * doOnSubscribe hook and the lifecycle the stream is bound to, and it receives the parsed result
 * through response or a failure through errorResponse. The bean is rebuilt from a Parcel through
 * CREATOR, so writeToParcel and the Parcel constructor must change together.
 */
package com.zalbenor.business.basic.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.AlarmParams;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.util.AppHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 预警列表
 */
public class StockAlarmListBean extends PageBean {
    /**
     * Android finds this static field by its exact name when rebuilding instances from a Parcel,
     * so it must stay named CREATOR.
     */
    public static final Parcelable.Creator<StockAlarmListBean> CREATOR = new Parcelable.Creator<StockAlarmListBean>() {
        @Override
        public StockAlarmListBean createFromParcel(Parcel source) {
            return new StockAlarmListBean(source);
        }

        @Override
        public StockAlarmListBean[] newArray(int size) {
            return new StockAlarmListBean[size];
        }
    };
    private List<CustomerDiscountBean> data;

    public List<CustomerDiscountBean> getData() {
        return data;
    }

    public void setData(List<CustomerDiscountBean> data) {
        this.data = data;
    }

    protected StockAlarmListBean(Parcel in) {

        // Reads back the single typed list that writeToParcel writes, using the element type's
        // CREATOR; if null was written, data comes back null rather than as an empty list.
        this.data = in.createTypedArrayList(CustomerDiscountBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 库存预警列表
     *
     * @param params      请求参数
     * @param observable 网络请求监听
     */
    public static void getStockWarnList(int shopId, StockParams.Lest params, ResponseObserver<StockAlarmListBean> observable) {
        // Sends the given shop id with the parameter map and reports subscription to the observer.
        // It then binds the stream to the observer's lifecycle and applies RxUtils' scheduler
        // transformer and ResponseError's exception transformer, in that order, before delivering
        // the result or the error.
        RetroFactory.custom(ShopService.class)
                .getStocksWarn(shopId,params.getParams())
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }

    public static void getStockWarnList2(StockParams.Lest params, ResponseObserver<StockAlarmListBean> observable) {
        // Takes the shop id from AppHelper instead of a parameter. Unlike getStockWarnList, it
        // observes on the trampoline scheduler, which queues delivery on the emitting thread, and
        // it applies neither the RxUtils scheduler transformer nor ResponseError's exception
        // transformer.
        RetroFactory.custom(ShopService.class)
                .getStocksWarn(AppHelper.getShopId(),params.getParams())
                .doOnSubscribe(observable::doOnSubscribe)
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .subscribe(observable::response, observable::errorResponse);
    }

    public static void deleteGoodsStockWarn(int warehouseId, String ids, ResponseObserver<List<String>> observable) {
        // ids travels as one string, and the warehouse id is sent alongside it; on success the
        // observer receives a list of strings.
        RetroFactory.custom(ShopService.class)
                .deleteGoodsStockWarn(warehouseId, ids)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }

    /**
     * 预警管理（添加或编辑）
     * @param params 请求参数
     * @param observer 请求监听
     */
    public static void saveGoodsStockWarn(AlarmParams.Warn params, ResponseObserver<EmptyEntity> observer) {
        // Leaves the whole subscription setup to RxHelper and sends the current shop id from
        // AppHelper together with params as given.
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).saveGoodsStockWarn(AppHelper.getShopId(), params), observer);
    }

}
