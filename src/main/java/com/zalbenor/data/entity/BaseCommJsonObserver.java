/*
 * Base RxJava Observer for server calls that can show a ProgressDialog while a subscription runs
 * and turns failures into a code and a message. onSubscribe stores the Disposable and shows the
 * dialog. onComplete or onError dismisses the dialog. Cancelling the dialog disposes the stored
 * Disposable. Subclasses supply onNext and route each reply to onError(int, String) or to their
 * own success callback.
 */
package com.zalbenor.data.entity;

import android.app.ProgressDialog;

import com.frame.core.util.utils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseCommJsonObserver<T> implements Observer<T> {
    /**
     * Set in onSubscribe and read by the dialog's cancel listener, so a cancel that comes before
     * subscription finds null and does nothing.
     */
    private Disposable mDisposable;
    /**
     * Held only so lifecycle() can return it; null when the dialog-only constructor is used.
     */
    private LifecycleProvider provider;
    private ProgressDialog progressDialog;

    public BaseCommJsonObserver(LifecycleProvider provider) {
        this.provider = provider;
    }

    public BaseCommJsonObserver(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        if (this.progressDialog != null)
            this.progressDialog.setOnCancelListener(di -> {
                if (mDisposable != null)
                    mDisposable.dispose();
            });

    }

    public BaseCommJsonObserver(LifecycleProvider provider, ProgressDialog progressDialog) {
        this.provider = provider;
        this.progressDialog = progressDialog;
        if (this.progressDialog != null)
            this.progressDialog.setOnCancelListener(di -> {
                if (mDisposable != null)
                    mDisposable.dispose();
            });

    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.d("onSubscribe");
        this.mDisposable = d;
        // The dialog is shown only when an owner activity is set and not destroyed, so a dialog
        // built without an owner activity never appears; runOnUiThread lets subscription happen on
        // any thread.
        if (!d.isDisposed() && progressDialog != null && !progressDialog.isShowing()) {
            if (progressDialog.getOwnerActivity() != null && !progressDialog.getOwnerActivity().isDestroyed())
                progressDialog.getOwnerActivity().runOnUiThread(() -> {
                    progressDialog.show();
                });
        }


    }

    @Override
    public void onError(Throwable e) {
        // RxJava delivers at most one of onError and onComplete, so each terminal path has to
        // dismiss the dialog itself.
        if (progressDialog != null && progressDialog.getOwnerActivity() != null && !progressDialog.getOwnerActivity().isDestroyed())
            progressDialog.getOwnerActivity().runOnUiThread(() -> {
                progressDialog.dismiss();
            });
        LogUtils.e(e);
        // Transport and parsing failures always report code -1, which keeps them apart from server
        // codes and from the -2 that CommJsonObserver uses.
        onError(-1, getErrorMessage(e));

    }

    @Override
    public void onComplete() {
        LogUtils.d("onComplete");
        if (progressDialog != null && progressDialog.getOwnerActivity() != null && !progressDialog.getOwnerActivity().isDestroyed())
            progressDialog.getOwnerActivity().runOnUiThread(() -> {
                progressDialog.dismiss();
            });
    }

    /**
     * Receives both local codes (-1, -2) and failure codes from the reply body, so implementations
     * cannot assume every code came from the server.
     */
    public abstract void onError(int code, String errMsg);


    /**
     * A Gson parse failure gets its own message and so does an unknown host; a
     * SocketTimeoutException and any other throwable, such as a plain IOException, get the same
     * fallback text.
     */
    private String getErrorMessage(Throwable throwable) {
        LogUtils.e(throwable.toString());
        if (throwable instanceof JsonSyntaxException) {
            LogUtils.i("error", throwable.toString());
            return "数据异常";
        } else if (throwable instanceof UnknownHostException) {
            LogUtils.i("error", throwable.toString());
            return "网络连接中断";
        } else if (throwable instanceof SocketTimeoutException) {
            return "服务器繁忙";
        }

        return "服务器繁忙";
    }

    public LifecycleProvider lifecycle() {
        return provider;

    }
}
