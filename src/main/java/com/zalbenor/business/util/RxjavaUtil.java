/*
 * Builds a Flowable transformer that replaces any upstream error with the result of
 * ExceptionHandle.handleException, while values pass through unchanged.
 */
package com.zalbenor.business.util;

import com.frame.core.net.ExceptionHandle;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class RxjavaUtil {

    public static <T> FlowableTransformer<T, T> exceptionFlowableTransformer() {
        return upstream ->
                upstream.onErrorResumeNext(throwable -> {
                    return Flowable.error(ExceptionHandle.handleException(throwable));
                });
    }
}
