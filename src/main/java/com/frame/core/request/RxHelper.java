/*
 * Subscribes a Flowable request and routes its results to a ResponseFlowable, choosing threads by
 * the value of its threadMode(). Every variant builds the same chain: the doOnSubscribe callback,
 * thread selection, binding to the callback's lifecycle, the ResponseError transformer, then
 * subscribe with response and errorResponse. Each returns the resulting Disposable. Only the
 * scheduler steps differ between them.
 */
package com.frame.core.request;

import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RxHelper {

    /**
     * Values expected from threadMode(); any other value falls back to the TRAMPOLINE behaviour.
     */
    public static final int IO_MAIN = 0;
    public static final int IO = 1;
    public static final int TRAMPOLINE_MAIN = 2;
    public static final int TRAMPOLINE = 3;
    public static final int SINGLE = 4;


    public static <T> Disposable subscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        switch (responseFlowable.threadMode()) {
            case IO_MAIN:
                return mainSubscribe(request, responseFlowable);
            case IO:
                return ioSubscribe(request, responseFlowable);
            case TRAMPOLINE_MAIN:
                return trampolineMainSubscribe(request, responseFlowable);
            case SINGLE:
                return trampolineSingleSubscribe(request, responseFlowable);
            case TRAMPOLINE:
            default:
                return trampolineSubscribe(request, responseFlowable);
        }
    }

    /**
     * Thread selection is delegated to RxUtils.schedulersFlowableTransformer instead of explicit
     * subscribeOn and observeOn calls.
     */
    public static <T> Disposable mainSubscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        // The ResponseError transformer is composed last, after lifecycle binding, so it covers
        // everything upstream before errorResponse is called.
        return request
                .doOnSubscribe(responseFlowable::doOnSubscribe)
                .compose(RxUtils.<T>schedulersFlowableTransformer())
                .compose(RxUtils.<T>bindToFlowableLifecycle(responseFlowable.lifecycle()))
                .compose(ResponseError.<T>exceptionFlowableTransformer())
                .subscribe(responseFlowable::response,
                        responseFlowable::errorResponse);
    }

    /**
     * Both subscribing and delivery stay on the calling thread.
     */
    public static <T> Disposable trampolineSubscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        return request
                .doOnSubscribe(responseFlowable::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.<T>bindToFlowableLifecycle(responseFlowable.lifecycle()))
                .compose(ResponseError.<T>exceptionFlowableTransformer())
                .subscribe(responseFlowable::response,
                        responseFlowable::errorResponse);
    }

    public static <T> Disposable ioSubscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        // Because doOnSubscribe sits upstream of subscribeOn, its callback runs on an io thread
        // rather than the caller's. observeOn trampoline then delivers results on the io thread
        // that emitted them.
        return request
                .doOnSubscribe(responseFlowable::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.<T>bindToFlowableLifecycle(responseFlowable.lifecycle()))
                .compose(ResponseError.<T>exceptionFlowableTransformer())
                .subscribe(responseFlowable::response,
                        responseFlowable::errorResponse);
    }

    /**
     * Work starts on the calling thread and results are delivered on the Android main thread.
     */
    public static <T> Disposable trampolineMainSubscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        return request
                .doOnSubscribe(responseFlowable::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<T>bindToFlowableLifecycle(responseFlowable.lifecycle()))
                .compose(ResponseError.<T>exceptionFlowableTransformer())
                .subscribe(responseFlowable::response,
                        responseFlowable::errorResponse);
    }

    /**
     * Schedulers.single uses one shared thread, so requests in this mode run one after another;
     * results arrive on the main thread.
     */
    public static <T> Disposable trampolineSingleSubscribe(Flowable<T> request, ResponseFlowable<T> responseFlowable) {
        return request
                .doOnSubscribe(responseFlowable::doOnSubscribe)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<T>bindToFlowableLifecycle(responseFlowable.lifecycle()))
                .compose(ResponseError.<T>exceptionFlowableTransformer())
                .subscribe(responseFlowable::response,
                        responseFlowable::errorResponse);
    }
}
