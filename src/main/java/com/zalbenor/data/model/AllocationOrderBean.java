/*
 * Wraps the transfer-order and draft requests of the RetroFactory singleton, one static method per
 * call, and each method forwards its arguments unchanged. Every method builds the same chain. It
 * reports the subscription to the observer, runs the request on the io scheduler and delivers on
 * the Android main thread. It then binds to the observer's lifecycle, maps errors through
 * ResponseError.exceptionTransformer, and hands results to response or errorResponse. Nothing is
 * returned, so the caller can only stop a request through that lifecycle binding.
 */
package com.zalbenor.data.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.dao.AllocationInfoEntity;
import com.zalbenor.data.entity.dao.AllocationListEntity;
import com.zalbenor.data.entity.dao.DraftDetailEntity;
import com.zalbenor.data.entity.dao.DraftEntity;
import com.zalbenor.data.entity.dao.DraftListEntity;
import com.zalbenor.data.entity.dao.OrderTransferEntity;
import com.zalbenor.data.entity.params.OrderTransferParam;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 调拨单
 */
public class AllocationOrderBean {

    /**
     * 说明: 新建调拨订单
     */
    public static void createAllocation(OrderTransferParam param,
                                        ResponseObserver<OrderTransferEntity> observer) {
        // doOnSubscribe sits above subscribeOn, so observer.doOnSubscribe runs on the io thread.
        // observeOn comes before the lifecycle and error transformers, so both response and
        // errorResponse run on the main thread.
        RetroFactory.getInstance().createAllocation(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 接收－完成调拨单
     */
    public static void recCreateFinishAllot(OrderTransferParam param,
                                            ResponseObserver<OrderTransferEntity> observer) {
        // Same chain and same OrderTransferParam body as createAllocation, but it calls the
        // receive-and-finish endpoint, which answers with an OrderTransferEntity.
        RetroFactory.getInstance().recCreateFinishAllot(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 保存调拨订单
     */
    public static void saveDraftOrder(OrderTransferParam param,
                                      ResponseObserver<DraftEntity> observer) {
        // Answers with a DraftEntity rather than an OrderTransferEntity, so its observer type
        // differs from the two calls above.
        RetroFactory.getInstance().saveDraftOrder(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 更新草稿订单
     */
    public static void updateDraftOrder(int id, OrderTransferParam param,
                                        ResponseObserver<ResponseBody> observer) {
        // id and param are passed through in that order. The reply is a raw okhttp ResponseBody,
        // not a parsed entity, so the observer must read it itself if it needs the content.
        RetroFactory.getInstance().updateDraftOrder(id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 获取草稿调拨单列表
     */
    public static void getDraftTvOrderList(int type, Map<String, Object> param,
                                           ResponseObserver<DraftListEntity> observer) {
        // No keys are added here, so everything the request needs beyond type must already be in
        // param.
        RetroFactory.getInstance().getDraftTvOrderList(type, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 获取草稿单详情
     */
    public static void getDraftDetail(int role, int id, Map<String, Object> param,
                                      ResponseObserver<DraftDetailEntity> observer) {
        // role, id and param are passed through in that order. getAllocationDetail and
        // deleteAllocation use the same three arguments.
        RetroFactory.getInstance().getDraftDetail(role, id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 删除草稿
     */
    public static void deleteDraft(Map<String, Object> param,
                                   ResponseObserver<ResponseBody> observer) {
        // Unlike deleteAllocation, this takes only the map, with no role or id argument. The reply
        // is a raw ResponseBody.
        RetroFactory.getInstance().deleteDraft(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 获取调拨单列表
     */
    public static void getAllocationList(int role, Map<String, Object> param,
                                         ResponseObserver<AllocationListEntity> observer) {
        // role is passed ahead of the query map, and the list arrives as one AllocationListEntity.
        RetroFactory.getInstance().getAllocationList(role, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 获取调拨单详情
     */
    public static void getAllocationDetail(int role, int id, Map<String, Object> param,
                                           ResponseObserver<AllocationInfoEntity> observer) {
        // Same argument order as getDraftDetail, but the result is an AllocationInfoEntity.
        RetroFactory.getInstance().getAllocationDetail(role, id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 删除调拨单
     */
    public static void deleteAllocation(int role, int id, Map<String, Object> param,
                                        ResponseObserver<ResponseBody> observer) {
        // Shares the role, id and map arguments with the detail calls, but success carries only a
        // raw ResponseBody.
        RetroFactory.getInstance().deleteAllocation(role, id, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 说明: 获取商家用户列表
     */
    public static void getMerchantUser(Map<String, String> param,
                                       ResponseObserver<MerchantUserListBean> observer) {
        // This is the only method here that takes a Map<String, String>. Its result type,
        // MerchantUserListBean, is used without an import, so it is in this same package.
        RetroFactory.getInstance().getMerchantUser(param)
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
