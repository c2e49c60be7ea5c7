/*
 * Holds one global callback, null until assigned, that receives a converted error together with
 * the request whose call failed.
 */
package com.frame.core.request;

import com.frame.core.request.flowable.ResponseFlowable;

/**
 * @describe 全局错误响应处理
 **/

public class GlobalErrorResponseHandleTask {
    public interface ErrorResponseHandleTask {
         void onHandleErrorResponseTask(ResponseThrowable ex, ResponseFlowable request);
    }
    //登录过期响应处理
    public static ErrorResponseHandleTask expireErrorResponseHandleTask;
}
