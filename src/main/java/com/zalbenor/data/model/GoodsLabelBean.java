/*
 * Pages a list of code records and runs three goods-code requests built by
 * RetroFactory.getInstance(). Each call tells the observer it was subscribed and ties the stream
 * to the observer's lifecycle. It then applies the error transformer and passes results to
 * observer.response and errors to observer.errorResponse.
 */
package com.zalbenor.data.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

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
     * Unlike the two calls below, this one subscribes on Schedulers.trampoline() instead of
     * composing the scheduler transformer, so the request starts on the calling thread; the label
     * is turned into request values by getParams().
     */
    public static void getGoodsLabel(GoodsParams.Label label, ResponseObserver<GoodsLabelBean> observer) {
        RetroFactory.getInstance().getGoodsLabel(label.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * This call and getGoodsCode send the params object itself rather than the result of
     * getParams(), and deliver a bare list of CodeBean instead of a GoodsLabelBean page.
     */
    public static void createGoodsCodes(GoodsParams.Attr attr, ResponseObserver<List<CodeBean>> observer) {
        RetroFactory.getInstance().createGoodsCodes(attr)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void getGoodsCode(GoodsParams.Code code, ResponseObserver<List<CodeBean>> observer) {
        RetroFactory.getInstance().getGoodsCode(code)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
