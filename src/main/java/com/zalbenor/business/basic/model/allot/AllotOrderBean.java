/*
 * Wraps the allocation and draft endpoints of ShopService as static calls that return nothing and
 * deliver their results through a ResponseObserver. Every method builds the same RxJava chain:
 * create the service through RetroFactory, notify the observer on subscribe, run the request on
 * the io scheduler, and switch to the Android main thread. The chain then binds to the observer's
 * lifecycle, maps errors through ResponseError, and routes success to response and failure to
 * errorResponse. The Disposable returned by subscribe is dropped, so the observer is the only
 * handle a caller keeps.
 */
package com.zalbenor.business.basic.model.allot;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.AllotParams;
import com.zalbenor.business.basic.params.SeniorParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 调拨订单bean
 */

public class AllotOrderBean {

    /**
     * 新建调拨单
     */
    public static void createAllocation(AllotParams params, ResponseObserver<AllotTransferEntity> observer) {
        // doOnSubscribe sits above subscribeOn, so observer.doOnSubscribe runs on the io thread
        // rather than the caller's thread. observeOn comes before the lifecycle binding and the
        // error transformer, so emissions pass through those steps and reach both observer
        // callbacks on the main thread.
        RetroFactory.custom(ShopService.class).createAllocation(params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 收货创建并完成调拨单
     */
    public static void recCreateFinishAllot(AllotParams params, ResponseObserver<AllotTransferEntity> observer) {
        // Same chain as createAllocation, calling recCreateFinishAllot with the same params type
        // and result type.
        RetroFactory.custom(ShopService.class).recCreateFinishAllot(params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 保存草稿单
     */
    public static void saveDraftOrder(AllotParams params, ResponseObserver<AllotDraftEntity> observer) {
        // The result is an AllotDraftEntity rather than an AllotTransferEntity. The two share
        // their fields but are separate types, so one cannot be cast to the other.
        RetroFactory.custom(ShopService.class).saveDraftOrder(params)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 修改草稿单
     */
    public static void updateDraftOrder(int id, AllotParams entity, ResponseObserver<ResponseBody> observer) {
        // The draft id is passed apart from the body. The result is a raw ResponseBody, so callers
        // that read it must parse the content themselves.
        RetroFactory.custom(ShopService.class).updateDraftOrder(id, entity)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 调拨草稿单列表
     */
    public static void getDraftTvOrderList(int shopId, Map<String, Object> param, ResponseObserver<AllotDraftListEntity> observer) {

        // shopId and the param map both go to the service call unchanged, so any paging keys come
        // from the caller's map.
        RetroFactory.custom(ShopService.class).getDraftTvOrderList(shopId, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Fetches one draft by id within a shop and passes the AllotDraftDetailEntity result to the
     * observer as it is.
     */
    public static void getDraftDetail(int id, int shopId, Map<String, Object> param, ResponseObserver<AllotDraftDetailEntity> observer) {

        RetroFactory.custom(ShopService.class).getDraftDetail(id, shopId, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * The drafts to delete are named only through the param map, with no id argument. Success
     * yields a raw ResponseBody.
     */
    public static void deleteDraft(Map<String, Object> param, ResponseObserver<ResponseBody> observer) {
        RetroFactory.custom(ShopService.class).deleteDraft(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * The shop id and params are read from SeniorParam at call time, so a null baseParam throws
     * before any request starts.
     */
    public static void getAllocationList(SeniorParam baseParam, ResponseObserver<AllotListEntity> observer) {

        RetroFactory.custom(ShopService.class).getAllocationList(baseParam.getShop_id(), baseParam.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same chain, addressed by shopId and allocate_id, with the reply typed as AllotInfoEntity.
     */
    public static void getAllocationDetail(int shopId, int allocate_id, Map<String, Object> param, ResponseObserver<AllotInfoEntity> observer) {

        RetroFactory.custom(ShopService.class).getAllocationDetail(shopId, allocate_id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Uses the same shopId and allocate_id pair as getAllocationDetail and, like deleteDraft,
     * returns a raw ResponseBody.
     */
    public static void deleteAllocation(int shopId, int allocate_id, Map<String, Object> param, ResponseObserver<ResponseBody> observer) {

        RetroFactory.custom(ShopService.class).deleteAllocation(shopId, allocate_id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
