/*
 * Subscribes a BaseResponseObserver to an Observable with a threading setup chosen by the
 * observer's threadMode. Each chain runs doOnSubscribe, scheduler selection, lifecycle binding and
 * then error conversion, in that order. Results and converted errors go to the observer's response
 * and errorResponse. The returned Disposable lets callers cancel the request.
 */
package com.zalbenor.data.net;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.BaseResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RxHelper {

    public static <T> Disposable subscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        // Mode 0 uses the shared RxUtils schedulers, 1 runs on io, 2 delivers on the main thread,
        // and 4 runs on single and delivers on main. Any other value, such as 3, keeps everything
        // on the calling thread.
        switch (responseObserver.threadMode()) {
            case 0:
                return mainSubscribe(observable, responseObserver);
            case 1:
                return ioSubscribe(observable, responseObserver);
            case 2:
                return trampolineMainSubscribe(observable, responseObserver);
            case 4:
                return trampolineSingleSubscribe(observable, responseObserver);
            default:
                return trampolineSubscribe(observable, responseObserver);
        }
    }

    public static <T> Disposable mainSubscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        return observable
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * Trampoline on both sides runs the request and the callbacks on the subscribing thread.
     */
    public static <T> Disposable trampolineSubscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        return observable
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * observeOn(trampoline) adds no thread hop, so results are delivered on the io thread.
     * doOnSubscribe sits above subscribeOn, so its callback also runs on io.
     */
    public static <T> Disposable ioSubscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        return observable
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    public static <T> Disposable trampolineMainSubscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        return observable
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * The single scheduler runs these requests one at a time on one shared background thread
     * before results switch to the main thread.
     */
    public static <T> Disposable trampolineSingleSubscribe(Observable<T> observable, BaseResponseObserver<T> responseObserver) {
        return observable
                .doOnSubscribe(responseObserver::doOnSubscribe)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }
}
