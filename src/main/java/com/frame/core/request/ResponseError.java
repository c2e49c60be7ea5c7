/*
 * Wraps RxJava streams so that any upstream error is replaced by what
 * ExceptionHandle.handleException returns for it, re-emitted as an error. Three factory methods
 * return compose-ready transformers, one for Observable and two for Flowable, each backed by a
 * small Function class that does the mapping.
 */
package com.frame.core.request;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseError {


    /**
     * 处理异常的transformer
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // Only the error path is touched: items and completion pass through unchanged, and a
        // failing stream still ends with an error.
        return upstream -> upstream.onErrorResumeNext(new HttpResponseFunc<T>());
    }

    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer() {
        return upstream -> upstream.onErrorResumeNext(new HttpResponseFunc2<T>());
    }

    /**
     * Behaves the same as exceptionFlowableTransformer, since HttpResponseFunc2 and
     * HttpResponseFunc3 have identical bodies.
     */
    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer3() {
        return upstream -> upstream.onErrorResumeNext(new HttpResponseFunc3<T>());
    }


    /**
     * 异常处理
     */
    private static class HttpResponseFunc3<T> implements Function<Throwable, Flowable<T>> {
        @Override
        public Flowable<T> apply(Throwable throwable) {
            return Flowable.error(ExceptionHandle.handleException(throwable));
        }
    }

    /**
     * 异常处理
     */
    private static class HttpResponseFunc2<T> implements Function<Throwable, Flowable<T>> {
        @Override
        public Flowable<T> apply(Throwable throwable) {
            return Flowable.error(ExceptionHandle.handleException(throwable));
        }
    }


    /**
     * 异常处理
     */
    private static class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) {
            // Wrapping the mapped throwable in Observable.error keeps the failure on the error
            // path, so the subscriber's onError receives the converted exception.
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }

}
