/*
 * Supplies reusable Rx transformers that replace any upstream error with the error produced by an
 * ExceptionHandle. Values pass through untouched and only the throwable is swapped. The Observable
 * and second Flowable variants use this package's handler, so subscribers receive a
 * ResponseThrowable. The third Flowable variant uses the handler from the com.frame.core.net
 * package instead.
 */
package com.zalbenor.data.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseError {

    /**
     * Applied last in the RxHelper chains, so errors from every earlier operator are converted as
     * well.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return observable -> observable
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer() {
        return flowable -> flowable
                .onErrorResumeNext(new HttpResponseFunc2());
    }
    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer3() {
        return flowable -> flowable
                .onErrorResumeNext(new HttpResponseFunc3());
    }


    /**
     * Same as HttpResponseFunc2, but mapping is delegated to com.frame.core.net.ExceptionHandle
     * instead of the class in this package.
     */
    private static class HttpResponseFunc3<T> implements Function<Throwable, Flowable<T>> {

        @Override
        public Flowable<T> apply(Throwable throwable) {
            return Flowable.error(com.frame.core.net.ExceptionHandle.handleException(throwable));
        }
    }

    private static class HttpResponseFunc2<T> implements Function<Throwable, Flowable<T>> {

        @Override
        public Flowable<T> apply(Throwable throwable) {
            return Flowable.error(ExceptionHandle.handleException(throwable));
        }
    }

    private static class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {

        @Override
        public Observable<T> apply(Throwable throwable) {
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }
}
