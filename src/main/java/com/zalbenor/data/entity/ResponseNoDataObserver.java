/*
 * Observer for requests that return no payload. On success it logs, closes the loading dialog and
 * calls the argument-free onSuccess, discarding the EmptyEntity. Constructors pass straight to
 * BaseResponseObserver, and errors follow its routing.
 */
package com.zalbenor.data.entity;

import android.app.Dialog;

import com.frame.core.util.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class ResponseNoDataObserver extends BaseResponseObserver<EmptyEntity> {

    public ResponseNoDataObserver(LifecycleProvider provider) {
        super(provider);
    }

    public ResponseNoDataObserver(Dialog dialog) {
        super(dialog);
    }

    public ResponseNoDataObserver(int threadModel) {
        super(threadModel);
    }

    public ResponseNoDataObserver(LifecycleProvider provider, Dialog dialog) {
        super(provider, dialog);
    }

    public ResponseNoDataObserver(LifecycleProvider provider, Dialog dialog, int threadModel) {
        super(provider, dialog, threadModel);
    }

    public ResponseNoDataObserver(LifecycleProvider provider, Dialog dialog, boolean keepShowLoading) {
        super(provider, dialog);
    }

    /**
     * Overridden only so that chained calls keep the ResponseNoDataObserver type.
     */
    @Override
    public ResponseNoDataObserver setThreadMode(int mThreadMode) {
        super.setThreadMode(mThreadMode);
        return this;
    }

    @Override
    public void response(EmptyEntity data) {
        LogUtils.d("responseNoData");

        // The dialog close is requested before onSuccess, so subclass code runs after the dismiss
        // has been posted.
        dismissDialog();
        onSuccess();
    }

    public abstract void onSuccess();

}
