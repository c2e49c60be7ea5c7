/*
 * Subscribes an Observable to a ResponseObserver, picking threads from the observer's threadMode.
 * Every variant runs the same chain: call doOnSubscribe, apply schedulers, bind to the observer's
 * lifecycle, map errors through ResponseError, then send items to response and errors to
 * errorResponse. The returned Disposable cancels the subscription.
 */
package com.zalbenor.business.basic.net;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RxHelper {
    /**
     * Values that ResponseObserver.threadMode returns to choose one of the subscribe methods
     * below.
     */
    public static final int IO_MAIN = 0;
    public static final int IO = 1;
    public static final int TRAMPOLINE_MAIN = 2;
    public static final int TRAMPOLINE = 3;
    public static final int SINGLE = 4;

    public static <T> Disposable subscribe(Observable<T> observable, ResponseObserver<T> observer) {
        switch (observer.threadMode()) {
            case IO_MAIN:
                return mainSubscribe(observable, observer);
            case IO:
                return ioSubscribe(observable, observer);
            case TRAMPOLINE_MAIN:
                return trampolineMainSubscribe(observable, observer);
            case TRAMPOLINE:
                return trampolineSubscribe(observable, observer);
            case SINGLE:
                return trampolineSingleSubscribe(observable, observer);
        }
        // Any unrecognised mode falls back to running subscription and delivery on the calling
        // thread.
        return trampolineSubscribe(observable, observer);
    }

    /**
     * Thread choice here is left to RxUtils.schedulersTransformer; unlike the other variants, this
     * method sets no scheduler itself.
     */
    public static <T> Disposable mainSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        // The exception transformer comes after lifecycle binding, so errors reach errorResponse
        // already converted by handleException.
        return observable
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Trampoline on both sides keeps the whole chain on the calling thread, so a synchronous
     * source finishes before subscribe returns.
     */
    public static <T> Disposable trampolineSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        return observable
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Work starts on an io thread, and because observeOn uses trampoline, results are delivered on
     * that same background thread rather than the main thread.
     */
    public static <T> Disposable ioSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        return observable
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Subscribes on the calling thread, then hands items and errors to the Android main thread.
     */
    public static <T> Disposable trampolineMainSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        return observable
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Subscription runs on RxJava's single shared background thread, and results arrive on the
     * Android main thread.
     */
    public static <T> Disposable trampolineSingleSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        return observable
                .doOnSubscribe(observer::doOnSubscribe)
                .subscribeOn(Schedulers.single())
                . observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
