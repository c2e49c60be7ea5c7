/*
 * Observer for replies that carry a typed payload. A successful reply with non-null data goes to
 * onSuccess(data). A successful reply without data becomes onError(-2, ...). A failed reply passes
 * its own code and message to onError.
 */
package com.zalbenor.data.entity;

import android.app.ProgressDialog;

import com.frame.core.util.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class CommJsonObserver<T> extends BaseCommJsonObserver<CommJsonEntity<T>> {
    public CommJsonObserver(LifecycleProvider provider) {
        super(provider);
    }

    public CommJsonObserver(ProgressDialog progressDialog) {
        super(progressDialog);
    }

    public CommJsonObserver(LifecycleProvider provider, ProgressDialog progressDialog) {
        super(provider, progressDialog);
    }


    @Override
    public void onNext(CommJsonEntity<T> commJsonEntity) {
        LogUtils.d("onNext");
        if (commJsonEntity.isSuccess()) {
            // A null payload counts as an error, so onSuccess implementations can rely on data
            // being non-null.
            if (commJsonEntity.getData() != null)
                onSuccess(commJsonEntity.getData());
            else
                onError(-2, "数据异常");
        } else
            onError(commJsonEntity.getCode(), commJsonEntity.getMessage());
    }

    public abstract void onSuccess(T data);

}
