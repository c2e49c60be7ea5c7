/*
 * Holds one global, settable callback that receives a ResponseThrowable together with the
 * ResponseObserver it was meant for.
 */
package com.zalbenor.business.basic.net;

import com.zalbenor.business.basic.net.observer.ResponseObserver;

public class GlobalErrorResponseHandleTask {
    public static ErrorResponseHandleTask expireErrorResponseHandleTask;

    public interface ErrorResponseHandleTask {
        void onHandleErrorResponseTask(ResponseThrowable e, ResponseObserver observer);
    }
}
