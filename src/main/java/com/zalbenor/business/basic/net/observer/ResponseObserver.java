/*
 * Callback holder whose methods are called by the code that runs the request, not by RxJava
 * directly. doOnSubscribe stores the Disposable and shows the optional progress dialog. response
 * and errorResponse close that dialog and route to onSuccess or onError. Error codes whose text
 * starts with 401 go to onTokenExpired, and those starting with 403 go to
 * onServicePackagesExpired, which defers to a registered global handler on the main thread.
 * lifecycle() and threadMode() only return constructor values for the stream builder. Cancelling
 * the dialog disposes the subscription.
 */
package com.zalbenor.business.basic.net.observer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.zalbenor.business.basic.net.GlobalErrorResponseHandleTask;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

/**
 * 类描述：响应数据处理观察者
 *
 */
public abstract class ResponseObserver<T> {

    private LifecycleProvider mProvider;
    /**
     * Written in doOnSubscribe and read by the dialog's cancel listener, which may run on another
     * thread.
     */
    private volatile Disposable mDisposable;
    private Dialog mProgressDialog;
    /**
     * Defaults to 0. Only threadMode() reads it, for the caller to interpret.
     */
    private int mThreadMode = 0;

    public ResponseObserver(int threadMode) {
        this(null, null, threadMode);
    }

    public ResponseObserver(LifecycleProvider provider) {
        this(provider, null);
    }

    public ResponseObserver(Dialog progress) {
        this(null, progress);
    }

    public ResponseObserver(Dialog progress, int threadMode) {
        this(null, progress, threadMode);
    }

    public ResponseObserver(LifecycleProvider provider, Dialog progress) {
        this(provider, progress, 0);
    }

    public ResponseObserver(LifecycleProvider provider, int threadMode) {
        this(provider, null, threadMode);
    }

    /**
     * Every other constructor delegates here. Missing arguments become null, and a missing
     * threadMode becomes 0.
     */
    public ResponseObserver(LifecycleProvider provider, Dialog progress, int threadMode) {
        mProvider = provider;
        mProgressDialog = progress;
        mThreadMode = threadMode;
        if (mProgressDialog != null) {
            // Before doOnSubscribe the disposable is null, so a cancel at that point disposes
            // nothing.
            mProgressDialog.setOnCancelListener(dialogInterface -> {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            });
        }
    }

    public void doOnSubscribe(Disposable disposable) {
        mDisposable = disposable;
        // The dialog is shown only if it exists, is not already visible, and its context resolves
        // to an Activity that is neither finishing nor destroyed.
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            // 检查Dialog的context是否为有效的Activity
            if (mProgressDialog != null) {
                Activity activity = getActivityFromContext(mProgressDialog.getContext());
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    showProgress(activity);
                }
            }
        }
    }

    /**
     * 从context中取出Activity，取不到时返回null
     */
    private Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }

        // Only one wrapper level is unwrapped. An Activity nested two wrappers deep yields null,
        // and then no dialog is shown.
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // 从ContextWrapper的baseContext中获取Activity
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }

        return null;
    }

    public void errorResponse(Throwable e) {
        dismissProgress();
        if (e instanceof ResponseThrowable) {
            ResponseThrowable exception = (ResponseThrowable) e;
            // The code is matched as text. For example, 40301 becomes "40301", starts with "403",
            // and goes to onServicePackagesExpired, while a code of 401 or 4012 goes to
            // onTokenExpired.
            String tokenExpiredCode = String.valueOf(exception.code);
            if (tokenExpiredCode.startsWith("401")) {
                onTokenExpired(exception);
            } else if (tokenExpiredCode.startsWith("403")) {
                onServicePackagesExpired(exception);
            } else {
                onError(exception);
            }
        } else {
            // Non-ResponseThrowable errors skip the 401 and 403 routing and always go to onError,
            // with code -999.
            ResponseThrowable exception = new ResponseThrowable(e, -999);
            exception.message = e.getMessage();
            e.printStackTrace();
            onError(exception);
        }
    }

    public void response(T t) {
        // The dialog is closed before onSuccess, so the subclass callback runs with it already
        // dismissed.
        dismissProgress();
        onSuccess(t);
    }

    public LifecycleProvider lifecycle() {
        return mProvider;
    }

    public int threadMode() {
        return mThreadMode;
    }

    private void showProgress(Activity activity) {
        activity.runOnUiThread(() -> {
            // The checks are repeated inside the posted task because the activity may finish
            // between posting and running.
            if (mProgressDialog != null && !activity.isFinishing() && !activity.isDestroyed() && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        });
    }

    public void dismissProgress() {
        if (mProgressDialog != null) {
            Activity activity = getActivityFromContext(mProgressDialog.getContext());
            // Only isDestroyed is checked here, so a finishing activity still gets the dismissal
            // posted.
            if (activity != null && !activity.isDestroyed()) {
                activity.runOnUiThread(() -> {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        // Once cleared, the dialog is gone for this observer. A later
                        // doOnSubscribe on the same instance shows nothing.
                        mProgressDialog = null;
                    }
                });
            } else {
                // 如果Activity已经不可用,直接清空引用
                mProgressDialog = null;
            }
        }
    }

    public void onTokenExpired(ResponseThrowable exception) {
        // By default an expired token is treated like any other error.
        onError(exception);
    }

    public void onServicePackagesExpired(ResponseThrowable exception) {
        if (GlobalErrorResponseHandleTask.expireErrorResponseHandleTask != null) {
            // The handler runs on the main looper and receives this observer so it can call back
            // into it. Without a registered handler the error falls through to onError.
            new Handler(Looper.getMainLooper()).post(() -> GlobalErrorResponseHandleTask.expireErrorResponseHandleTask
                    .onHandleErrorResponseTask(exception, this));
        } else {
            onError(exception);
        }
    }

    /**
     * 响应数据错误
     */
    public abstract void onError(ResponseThrowable exception);

    /**
     * 响应数据成功
     */
    public abstract void onSuccess(T t);
}
