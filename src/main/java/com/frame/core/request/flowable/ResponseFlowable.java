/*
 * Callback holder for one request, driven by code that subscribes to a Flowable. doOnSubscribe
 * stores the Subscription and shows the optional progress dialog. response and errorResponse first
 * dismiss the dialog, then dispatch to the abstract onSuccess and onError. An EmptyEntity becomes
 * null, and codes starting with 401 or 403 trigger extra hooks before onError. Cancelling the
 * dialog cancels the stored Subscription, and lifecycle() and threadMode() hand the constructor
 * values back to the caller.
 */
package com.frame.core.request.flowable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.frame.core.request.GlobalErrorResponseHandleTask;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.reactivestreams.Subscription;

/**
 * 请求自定义基类
 *
 */
public abstract class ResponseFlowable<T> {
    /**
     * The field is volatile because doOnSubscribe writes it and the dialog's cancel listener reads
     * it on the UI thread.
     */
    private volatile Subscription mDisposable;
    private LifecycleProvider mProvider;
    private Dialog mProgressDialog;
    /**
     * This class never interprets the mode. It only returns it from threadMode().
     */
    private int mThreadMode = 0;

    public ResponseFlowable(LifecycleProvider provider, Dialog progressDialog) {
        this(provider, progressDialog, 0);
    }
    public ResponseFlowable(LifecycleProvider provider, Dialog progressDialog, int threadMode) {
        this.mProvider = provider;
        this.mProgressDialog = progressDialog;
        this.mThreadMode = threadMode;
        if (progressDialog != null) {
            // Cancelling the dialog before doOnSubscribe has run leaves nothing to cancel.
            progressDialog.setOnCancelListener(dialog -> {
                if (mDisposable != null) {
                    mDisposable.cancel();
                }
            });
        }
    }


    public ResponseFlowable(LifecycleProvider provider) {
        this(provider, null);
    }
    public ResponseFlowable(LifecycleProvider provider, int threadMode) {
        this(provider, null, threadMode);
    }
    public ResponseFlowable(Dialog progressDialog) {
        this(null, progressDialog);
    }
    public ResponseFlowable(Dialog progressDialog, int threadMode) {
        this(null, progressDialog, threadMode);
    }
    public ResponseFlowable(int threadMode) {
        this(null, null, threadMode);
    }


    /**
     * start task
     * @param disposable Subscription
     */
    public void doOnSubscribe(Subscription disposable) {
        this.mDisposable = disposable;
        // The dialog is shown only if it is not already visible and its Activity is still alive.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            final Activity activity = getActivityFromContext(mProgressDialog.getContext());
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                showProgress(activity);
            }
        }
    }

    /**
     * Checks the context and one wrapped base context. Anything deeper returns null, and no dialog
     * is shown.
     */
    private Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * 错误响应
     * @param throwable Throwable
     */
    public void errorResponse(Throwable throwable) {
        dismissProgress();
        if (throwable instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
            // The match is by string prefix, so 401 and also 4011 count as token expiry. onError
            // still runs after either hook.
            String code = String.valueOf(responseThrowable.code);

            if (code.startsWith("401")) {
                onTokenExpired(responseThrowable);
            } else if (code.startsWith("403")) {
                onServicePackagesExpired(responseThrowable);
            }
            onError(responseThrowable);
        } else {
            // Non-ResponseThrowable errors get code -999 and their own message.
            ResponseThrowable responseThrowable = new ResponseThrowable(throwable, -999);
            responseThrowable.message = throwable.getMessage();
            throwable.printStackTrace();
            onError(responseThrowable);
        }
    }

    /**
     * 成功响应，空实体按null回调
     * @param data 响应数据
     */
    public void response(T data) {
        dismissProgress();
        T d = null;
        // EmptyEntity, made by the no-body converters, reaches onSuccess as null.
        if (!(data instanceof EmptyEntity)) {
            d = data;
        }
        onSuccess(d);
    }

    /**
     * @return LifecycleProvider
     */
    public LifecycleProvider lifecycle() {
        return this.mProvider;
    }

    /**
     * @return 线程模式
     */
    public int threadMode() {
        return this.mThreadMode;
    }

    /**
     * 显示进度框
     */
    private void showProgress(Activity activity) {
        activity.runOnUiThread(() -> {
            // State is checked again inside the runnable, because the Activity or dialog may
            // change before it runs.
            if (mProgressDialog != null
                    && !activity.isFinishing()
                    && !activity.isDestroyed()
                    && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        });
    }

    /**
     * 隐藏进度框
     */
    public void dismissProgress() {
        if (mProgressDialog != null) {
            final Activity activity = getActivityFromContext(mProgressDialog.getContext());
            // With a destroyed or missing Activity, the dialog reference is dropped without
            // dismissing it.
            if (activity == null || activity.isDestroyed()) {
                mProgressDialog = null;
            } else {
                activity.runOnUiThread(() -> {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                });
            }
        }
    }

    /**
     * 成功回调处理
     *
     * @param response 响应数据
     */
    public abstract void onSuccess(T response);

    /**
     * 失败或者错误方法
     * 自行根据业务逻辑处理
     *
     * @param t 错误信息
     */
    public abstract void onError( ResponseThrowable t);

    /**
     * 当令牌过期
     * @param throwable  ResponseThrowable
     */
    public void onTokenExpired(com.frame.core.request.ResponseThrowable throwable) {

    }

    /**
     * 当服务套餐过期
     * @param throwable  ResponseThrowable
     */
    public void onServicePackagesExpired(ResponseThrowable throwable) {

        // If a global handler is set, it runs on the main looper and receives this flowable.
        // Otherwise the error goes to onError.
        if (GlobalErrorResponseHandleTask.expireErrorResponseHandleTask != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                GlobalErrorResponseHandleTask.expireErrorResponseHandleTask.onHandleErrorResponseTask(throwable, ResponseFlowable.this);
            });
        } else {
            onError(throwable);
        }
    }


}
