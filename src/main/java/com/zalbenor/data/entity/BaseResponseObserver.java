/*
 * Base set of callbacks for one network request. It shows an optional loading dialog when the
 * request is subscribed and closes it on success or failure. Before handing a failure to the
 * subclass, it sorts the failure by error code. The caller wires doOnSubscribe, response and
 * errorResponse into an RxJava chain. The Disposable received at subscription is kept, so
 * cancelling the dialog also disposes the request. The lifecycle provider and thread mode are only
 * stored here and read back by callers.
 */
package com.zalbenor.data.entity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.zalbenor.data.net.GlobalErrorResponseHandleTask;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

/**
 * 观察者：响应成功回调、响应异常回调，订阅时统一在这里 dialog.show()
 * @param <T> 全类型响应数据类
 */
public abstract class BaseResponseObserver<T> {
    /**
     * Allowed values for mThreadMode. This class only stores them and returns them from
     * threadMode(), so their effect depends on whoever reads that value.
     */
    public static final int IO_MAIN = 0;
    public static final int IO = 1;
    public static final int TRAMPOLINE_MAIN = 2;
    public static final int TRAMPOLINE = 3;
    public static final int SINGLE = 4;

    private int mThreadMode = IO_MAIN;

    /**
     * Set by doOnSubscribe and null until then, so cancelling the dialog before subscription
     * disposes nothing.
     */
    private Disposable mDisposable;
    private LifecycleProvider mProvider;
    private Dialog mProgressDialog;

    public BaseResponseObserver(LifecycleProvider provider) {
        this(provider, null);
    }

    /**
     * The cancel listener reads mDisposable when the dialog is cancelled, not now, so it picks up
     * the Disposable that doOnSubscribe stores later.
     */
    public BaseResponseObserver(LifecycleProvider provider, Dialog dialog) {
        mProvider = provider;
        mProgressDialog = dialog;
        if (mProgressDialog != null) {
            mProgressDialog.setOnCancelListener(dialog1 -> {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            });
        }
    }

    public BaseResponseObserver(Dialog dialog) {
        this(null, dialog);
    }

    public BaseResponseObserver(int threadModel) {
        this(null, null, threadModel);
    }

    public BaseResponseObserver(LifecycleProvider provider, Dialog dialog, int threadModel) {
        mProvider = provider;
        mProgressDialog = dialog;
        mThreadMode = threadModel;
        if (mProgressDialog != null) {
            mProgressDialog.setOnCancelListener(dialog1 -> {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            });
        }
    }

    /**
     * 订阅时显示 Loading 框
     * @param disposable 取消 Loading 框时用于取消订阅
     */
    public void doOnSubscribe(Disposable disposable) {
        mDisposable = disposable;
        if (!disposable.isDisposed()) {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                // The show is posted through the Activity's runOnUiThread because the subscribe
                // callback can arrive on a background thread. A destroyed Activity is skipped, so
                // no window is added to it.
                if (mProgressDialog.getContext() instanceof Activity && !((Activity) mProgressDialog.getContext()).isDestroyed()) {
                    ((Activity) mProgressDialog.getContext()).runOnUiThread(() -> mProgressDialog.show());
                } else if (mProgressDialog.getContext() instanceof ContextWrapper) {
                    // Only one level of ContextWrapper is unwrapped. If its base context is not a
                    // live Activity, the dialog is not shown.
                    if (((ContextWrapper) mProgressDialog.getContext()).getBaseContext() instanceof Activity) {
                        if (!((Activity) ((ContextWrapper) mProgressDialog.getContext()).getBaseContext()).isDestroyed()) {
                            ((Activity) ((ContextWrapper) mProgressDialog.getContext()).getBaseContext()).runOnUiThread(
                                    () -> mProgressDialog.show()
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * 正常成功回调
     * @param data 全类型数据
     */
    public void response(T data) {
        dismissDialog();
    }

    /**
     * 异常错误回调，全回调形式
     * @param t 继承 Throwable 的异常类
     */
    public void errorResponse(Throwable t) {
        dismissDialog();

        if (t instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) t;
            // The code is matched by its decimal prefix. For example, 401 and 40101 both count as
            // token expiry, and 40301 goes to onServicePackagesExpired. A negative code never
            // matches either prefix.
            String errorCode = String.valueOf(responseThrowable.code);
            if (errorCode.startsWith("401")) {
                onTokenExpired(responseThrowable);
            } else if (errorCode.startsWith("403")) {
                onServicePackagesExpired(responseThrowable);
            } else {
                // 没有 Token 或套餐 过期，其他错误交给业务处理
                onError(responseThrowable);
            }
        } else {
            // 未知 Throwable
            ResponseThrowable responseThrowable = new ResponseThrowable(t, -999);
            // The wrapper carries code -999 and the original message, which may be null. The stack
            // trace is printed before onError sees the wrapper.
            responseThrowable.message = t.getMessage();
            t.printStackTrace();
            onError(responseThrowable);
        }
    }

    /**
     * Receives every other error. The default onTokenExpired ends here too, and so does
     * onServicePackagesExpired when no global handler is registered.
     */
    public abstract void onError(ResponseThrowable responseThrowable);

    public LifecycleProvider lifecycle() {
        return mProvider;
    }

    public int threadMode() {
        return mThreadMode;
    }

    public BaseResponseObserver<T> setThreadMode(int mThreadMode) {
        this.mThreadMode = mThreadMode;
        return this;
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            // A local copy is captured because the field is set to null right after posting,
            // before the posted dismiss runs. If the Activity is destroyed or cannot be found, the
            // field is kept and the dialog is not dismissed.
            final Dialog dialog = mProgressDialog;
            if (mProgressDialog.getContext() instanceof Activity && !((Activity) mProgressDialog.getContext()).isDestroyed()) {
                ((Activity) mProgressDialog.getContext()).runOnUiThread(() -> dialog.dismiss());
                mProgressDialog = null;
            } else if (mProgressDialog.getContext() instanceof ContextWrapper) {
                if (((ContextWrapper) mProgressDialog.getContext()).getBaseContext() instanceof Activity) {
                    if (!((Activity) ((ContextWrapper) mProgressDialog.getContext()).getBaseContext()).isDestroyed()) {
                        ((Activity) ((ContextWrapper) mProgressDialog.getContext()).getBaseContext()).runOnUiThread(
                                () -> dialog.dismiss()
                        );
                        mProgressDialog = null;
                    }
                }
            }
        }
    }

    public void onTokenExpired(ResponseThrowable responseThrowable) {
        onError(responseThrowable);
    }

    /**
     * When a global handler is registered, it runs on the main looper and receives this observer
     * along with the error. In that case onError is not called here.
     */
    public void onServicePackagesExpired(ResponseThrowable responseThrowable) {
        if (GlobalErrorResponseHandleTask.expireErrorResponseHandleTask != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                GlobalErrorResponseHandleTask.expireErrorResponseHandleTask.onHandleErrorResponseTask(responseThrowable, BaseResponseObserver.this);
            });
        } else {
            onError(responseThrowable);
        }
    }

}
