/*
 * Holds a paged list of CodeBean labels, inheriting the paging fields from PageBean, and offers
 * three static helpers that issue network requests through RetroFactory. Each helper builds the
 * same chain: notify the observer on subscribe, bind to the observer's lifecycle, map errors with
 * ResponseError's transformer, then route results to response and failures to errorResponse. The
 * helpers differ in service, parameter form and threading.
 */
package com.zalbenor.business.basic.model.goods;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class GoodsLabelBean extends PageBean implements Serializable {
    private List<CodeBean> data;

    public List<CodeBean> getData() {
        return data;
    }

    public void setData(List<CodeBean> data) {
        this.data = data;
    }

    /**
     * Calls DataService with the map from params.getParams(), and subscribes on
     * Schedulers.trampoline, so subscription work runs on the calling thread instead of going
     * through RxUtils.schedulersTransformer as the other two helpers do.
     */
    public static void getGoodsLabel(GoodsParams.Label params, ResponseObserver<GoodsLabelBean> responseObserver){
        RetroFactory.custom(DataService.class).getGoodsLabel(params.getParams())
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response,responseObserver::errorResponse);
    }

    /**
     * Sends the attrs object itself, not a derived map, to ShopService, and delivers the created
     * codes as a list of CodeBean.
     */
    public static void createGoodsCodes(GoodsParams.Attr attrs,ResponseObserver<List<CodeBean>> responseObserver){
        RetroFactory.custom(ShopService.class).createGoodsCodes(attrs)
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response,responseObserver::errorResponse);
    }

    /**
     * Like createGoodsCodes, passes the params object directly to ShopService and applies
     * RxUtils.schedulersTransformer for threading.
     */
    public static void getGoodsCode(GoodsParams.Code params,ResponseObserver<List<CodeBean>> responseObserver){
        RetroFactory.custom(ShopService.class).getGoodsCode(params)
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response,responseObserver::errorResponse);
    }


}
