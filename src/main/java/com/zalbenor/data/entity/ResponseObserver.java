/*
 * Observer that hands the response data to the abstract onSuccess and can leave the loading dialog
 * open. Errors keep the base class routing, which closes the dialog first.
 */
package com.zalbenor.data.entity;

import android.app.Dialog;

import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class ResponseObserver<T> extends BaseResponseObserver<T> {

    /**
     * When true, response skips dismissDialog, so the subclass must call it once it is done. Only
     * the constructor with the boolean argument sets it.
     */
    private boolean keepShowLoading = false;

    public ResponseObserver(LifecycleProvider provider) {
        super(provider);
    }

    public ResponseObserver(Dialog dialog) {
        super(dialog);
    }

    public ResponseObserver(int threadModel) {
        super(threadModel);
    }

    public ResponseObserver(LifecycleProvider provider, Dialog dialog) {
        super(provider, dialog);
    }

    public ResponseObserver(LifecycleProvider provider, Dialog dialog, boolean keepShowLoading) {
        super(provider, dialog);
        this.keepShowLoading = keepShowLoading;
    }

    public ResponseObserver(LifecycleProvider provider, Dialog dialog, int threadModel) {
        super(provider, dialog, threadModel);
    }

    public ResponseObserver(LifecycleProvider provider, int threadModel) {
        super(provider, null, threadModel);
    }

    @Override
    public void response(T data) {
        if (!keepShowLoading) {
            dismissDialog();
        }
        onSuccess(data);
    }

    public abstract void onSuccess(T data);

    /**
     * Overridden to keep the ResponseObserver<T> type in chained calls.
     */
    @Override
    public ResponseObserver<T> setThreadMode(int mThreadMode) {
        super.setThreadMode(mThreadMode);
        return this;
    }
}
