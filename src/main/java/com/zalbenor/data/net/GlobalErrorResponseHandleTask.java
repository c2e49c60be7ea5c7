/*
 * Holds one global, mutable hook, null until assigned, for handling a ResponseThrowable together
 * with its observer.
 */
package com.zalbenor.data.net;

import com.zalbenor.data.entity.BaseResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;

public class GlobalErrorResponseHandleTask {

    public static ErrorResponseHandleTask expireErrorResponseHandleTask;

    public interface ErrorResponseHandleTask {
        void onHandleErrorResponseTask(ResponseThrowable throwable, BaseResponseObserver responseObserver);
    }
}
