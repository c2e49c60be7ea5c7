package com.frame.core.util;

import com.frame.core.request.ResponseError;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the streams of the app.
 */
public class RxUtils {

    /**
     * Ends the stream with the screen behind the provider.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /**
     * As bindToLifecycle for a Flowable; without a provider the stream is left as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<T, T> bindToFlowableLifecycle(LifecycleProvider lifecycle) {
        if (lifecycle == null) {
            return upstream -> upstream;
        }
        return lifecycle.bindToLifecycle();
    }

    /**
     * Works on a new thread, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersNewTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works on an io thread, delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> schedulersFlowableTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Errors reach the subscriber as ResponseThrowable.
     */
    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer() {
        return ResponseError.exceptionFlowableTransformer();
    }
}
