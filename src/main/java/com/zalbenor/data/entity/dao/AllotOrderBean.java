/*
 * Static request helpers for transfer orders, drafts and merchant users. Each method asks
 * RetroFactory.getInstance() for one call and runs it through the same RxJava chain. The
 * observer's own doOnSubscribe, response and errorResponse are passed as the callbacks. The
 * observer therefore holds the loading dialog, the Disposable used for cancelling and the
 * lifecycle binding. The Disposable returned by subscribe is not kept, and this class holds no
 * state.
 */
package com.zalbenor.data.entity.dao;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.AllotParams;
import com.zalbenor.data.entity.params.SeniorParam;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

public class AllotOrderBean {

    /**
     * 发起调拨
     */
    public static void createAllocation(AllotParams allot
            , ResponseObserver<AllotTransferEntity> observer) {
        // doOnSubscribe sits upstream of subscribeOn, so it fires on the io thread; this is why
        // the observer posts its dialog show to the UI thread. observeOn moves results to the main
        // thread. The lifecycle binding uses observer.lifecycle(), which can be null, and
        // exceptionTransformer is applied last before subscribe.
        RetroFactory.getInstance()
                .createAllocation(allot)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain as createAllocation, with the same AllotParams input and AllotTransferEntity
     * result. The schedulers are fixed here, and observer.threadMode() is not consulted.
     */
    public static void recCreateFinishAllot(AllotParams allot
            , ResponseObserver<AllotTransferEntity> observer) {
        RetroFactory.getInstance()
                .recCreateFinishAllot(allot)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * The observer receives the saved draft as AllotDraftEntity.
     */
    public static void saveDraftOrder(AllotParams allot
            , ResponseObserver<AllotDraftEntity> observer) {
        RetroFactory.getInstance()
                .saveDraftOrder(allot)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * The id goes to the service alongside the params. The observer receives the raw ResponseBody,
     * so reading any body content is left to it.
     */
    public static void updateDraftOrder(int id, AllotParams allot
            , ResponseObserver<ResponseBody> observer) {
        RetroFactory.getInstance()
                .updateDraftOrder(id, allot)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * The params map is forwarded unchanged, and the result is one page of drafts as
     * AllotDraftListEntity.
     */
    public static void getDraftTvOrderList(int shopId, Map<String, Object> params
            , ResponseObserver<AllotDraftListEntity> observer) {
        RetroFactory.getInstance()
                .getDraftTvOrderList(shopId, params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Loads one draft by shop id and id into AllotDraftDetailEntity.
     */
    public static void getDraftDetail(int shopId, int id, Map<String, Object> params
            , ResponseObserver<AllotDraftDetailEntity> observer) {
        RetroFactory.getInstance()
                .getDraftDetail(shopId, id, params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Unlike deleteAllocation, no id is passed separately; everything goes in the params map.
     */
    public static void deleteDraft(Map<String, Object> params
            , ResponseObserver<ResponseBody> observer) {
        RetroFactory.getInstance()
                .deleteDraft(params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * SeniorParam is unpacked into its shop id and params map before the call, so orderParams must
     * not be null.
     */
    public static void getAllocationList(SeniorParam orderParams
            , ResponseObserver<AllotListEntity> observer) {
        RetroFactory.getInstance()
                .getAllocationList(orderParams.getShop_id(), orderParams.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same path-and-params shape as getDraftDetail, but it returns AllotInfoEntity.
     */
    public static void getAllocationDetail(int shopId, int id, Map<String, Object> params
            , ResponseObserver<AllotInfoEntity> observer) {
        RetroFactory.getInstance()
                .getAllocationDetail(shopId, id, params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Returns a raw ResponseBody, like the other delete and update calls.
     */
    public static void deleteAllocation(int shopId, int id, Map<String, Object> params
            , ResponseObserver<ResponseBody> observer) {
        RetroFactory.getInstance()
                .deleteAllocation(shopId, id, params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Takes a Map<String, String> rather than the Map<String, Object> used by the other calls that
     * take a params map.
     */
    public static void getMerchantUser(Map<String, String> params
            , ResponseObserver<MerchantUserListBean> observer) {
        RetroFactory.getInstance()
                .getMerchantUser(params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
