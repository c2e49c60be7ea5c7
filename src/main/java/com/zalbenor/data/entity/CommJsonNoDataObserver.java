/*
 * Observer for calls whose reply carries only a status. A successful reply calls onSuccess() with
 * no payload. Any other reply passes the entity's own code and message to onError(int, String).
 * Dialog and disposal handling come from BaseCommJsonObserver.
 */
package com.zalbenor.data.entity;

import android.app.ProgressDialog;

import com.frame.core.util.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class CommJsonNoDataObserver extends BaseCommJsonObserver<CommJsonEntity> {
    public CommJsonNoDataObserver(LifecycleProvider provider) {
        super(provider);
    }

    public CommJsonNoDataObserver(ProgressDialog progressDialog) {
        super(progressDialog);
    }

    public CommJsonNoDataObserver(LifecycleProvider provider, ProgressDialog progressDialog) {
        super(provider, progressDialog);
    }


    @Override
    public void onNext(CommJsonEntity commJsonEntity) {
        LogUtils.d("onNext");
        if (commJsonEntity.isSuccess())
            onSuccess();
        else
            onError(commJsonEntity.getCode(), commJsonEntity.getMessage());
    }

    public abstract void onSuccess();


}
