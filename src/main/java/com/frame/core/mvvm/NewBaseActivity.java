/*
 * Base class for data-binding screens. onCreate runs initParam, inflates the layout, creates the
 * view model, binds it as a layout variable and registers its event bus. It then runs initData and
 * initViewObservable, and only after those the view model's own onCreate. onDestroy undoes this:
 * it clears disposables, unregisters and destroys the view model, unbinds the layout and dismisses
 * the loading dialog. Subclasses supply the layout, the variable id and the view model. The base
 * also offers a lazily created loading dialog, toast messages, helpers for starting screens and a
 * Flowable runner on the main thread.
 */
package com.frame.core.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frame.core.request.ResponseError;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * MVVM screen base: binds the data binding layout from initContentView, creates the view model
 * and sets it as the layout's variable, then runs the IBaseActivity hooks. Being an
 * RxAppCompatActivity, it is the LifecycleProvider the view model's requests bind to.
 */
public abstract class NewBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends RxAppCompatActivity implements IBaseActivity {

    protected V binding;
    protected VM viewModel;

    private MiniLoadingDialog mLoadDialog;

    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /** 布局id */
    public abstract int initContentView(Bundle savedInstanceState);

    /** 布局中ViewModel变量的BR id */
    public abstract int initVariableId();

    /** 页面的ViewModel */
    public abstract VM initViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        // initParam has already run, so anything it reads from the Intent is ready when
        // initContentView chooses the layout.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // With the activity as lifecycle owner, LiveData bound in the layout updates only while
        // the screen is active.
        binding.setLifecycleOwner(this);
        // initViewModel may return null, so each call on the view model here and in onDestroy is
        // guarded against null.
        if (viewModel != null) {
            viewModel.registerEventBus();
        }
        initData();
        initViewObservable();
        // Last, so the view model's first signals reach the observers set up above.
        if (viewModel != null) {
            viewModel.onCreate();
        }
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    public MiniLoadingDialog loadingDialog() {
        // Created on first use and then reused; onDestroy dismisses it and drops the reference.
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(this);
        }
        return mLoadDialog;
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        // A null bundle starts the screen with no extras instead of failing.
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The source runs and emits on the main thread; errors are only logged. Disposed in
     * onDestroy.
     */
    protected <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        mCompositeSubscription.add(Flowable.create(source, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {
                }, throwable -> LogUtils.e(throwable.toString())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription added by runOnMainThread and leaves the container able
        // to accept new ones.
        mCompositeSubscription.clear();
        if (viewModel != null) {
            viewModel.unregisterEventBus();
            viewModel.onDestroy();
        }
        if (binding != null) {
            binding.unbind();
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }
}
