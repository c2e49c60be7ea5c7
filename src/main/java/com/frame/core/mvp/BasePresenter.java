/*
 * Base class for presenters. It holds the attached view, an injected LifecycleProvider and a
 * CompositeDisposable that collects subscriptions made through runOnMainThread. The base screens
 * call setView first (which runs onAttached), then register the presenter as a lifecycle observer
 * and inject the provider, and finally call onDetached on destroy to cancel the collected
 * subscriptions.
 */
package com.frame.core.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import com.frame.core.util.RxUtils;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述：所有Presenter实现的基类
 */
public abstract class BasePresenter<V extends BaseView> implements LifecycleObserver {
    protected V mView;
    protected LifecycleProvider lifecycle;
    /**
     * onDetached calls clear() rather than dispose(), so this container stays usable if the
     * presenter is attached again later.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    //View实现Lifeful时在setView中赋值
    protected Lifeful mLifeful;

    public void setView(V mView) {
        this.mView = mView;
        if (mView instanceof Lifeful) {
            this.mLifeful = (Lifeful) mView;
        }
        // Runs last, after mView and mLifeful are set. When setView is called by the base classes,
        // lifecycle is still null at this point, because it is injected afterwards.
        onAttached();
    }

    /**
     * Function: 主线程
     */
    public <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        // Both subscribeOn and observeOn use the main thread, so the subscribe body runs on the
        // main thread. Emitted items are ignored, and errors are only logged. The disposable is
        // added to mCompositeSubscription so onDetached cancels it.
        Disposable disposable = Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionFlowableTransformer())//异常处理
                .subscribe(obj -> {
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
        mCompositeSubscription.add(disposable);

    }

    /**
     * 描述：注入LifecycleProvider
     */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }


    /**
     * 描述：获取LifecycleProvider
     */
    public LifecycleProvider lifecycle() {
        return lifecycle;
    }

    /**
     * 描述：生命周期销毁
     */
    public void onDetached() {
        mCompositeSubscription.clear();
    }

    public void startActivity(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        context.startActivity(intent);
    }

    public void startActivity(Context context, Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(context, pClass);
        // A null bundle is allowed and starts the activity without extras.
        if (null != bundle) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 描述：View和Presenter绑定成功：一般初始化操作写到此方法
     */
    public abstract void onAttached();
}
