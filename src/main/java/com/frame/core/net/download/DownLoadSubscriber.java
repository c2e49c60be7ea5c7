/*
 * RxJava Observer that forwards each stream event to a ProgressCallBack. Subscription maps to
 * onStart, each item to onSuccess, completion to onCompleted, and errors to onError. Every forward
 * is skipped when the callback is null. The Disposable is not kept, so this observer cannot cancel
 * its own stream.
 */
package com.frame.core.net.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownLoadSubscriber<T> implements Observer<T> {

    private ProgressCallBack<T> fileCallBack;

    public DownLoadSubscriber(ProgressCallBack<T> fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onError(Throwable e) {
        if(fileCallBack!=null){
            fileCallBack.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if(fileCallBack!=null){
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(fileCallBack!=null){
            fileCallBack.onStart();
        }
    }

    @Override
    public void onNext(T res) {
        if(fileCallBack!=null){
            fileCallBack.onSuccess(res);
        }
    }

}
