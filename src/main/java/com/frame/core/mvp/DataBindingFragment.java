/*
 * Base fragment with data binding, optional reuse of the inflated view, and visibility tracking
 * for lazy loading. setUserVisibleHint and onViewCreated share the created and visible flags.
 * Whichever runs when both are true calls onPageShow, and the first time it also calls lazyLoad.
 * onDestroy resets the flags, so a reused instance loads lazily again.
 */
package com.frame.core.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.lifeful.Lifeful;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class DataBindingFragment<B extends ViewDataBinding> extends RxFragment implements Lifeful {


    protected B mBinding;

    private boolean mIsViewCreated = false; // 界面是否已创建完成
    private boolean mIsVisibleToUser = false; //是否可见状态
    private boolean mIsFirstVisible = true;
    /**
     * When true, onCreateView returns the binding from a previous inflation, keeping the same
     * views across view recreation.
     */
    private boolean mIsReuseView = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        // Before the view exists only the flag is recorded, and onViewCreated acts on it. For
        // example, a hint of true before creation leads to onPageShow and lazyLoad in
        // onViewCreated, while a hint of true afterwards triggers them here.
        if (mIsViewCreated) {
            if (isVisibleToUser) {
                onPageShow();
                if (mIsFirstVisible) {
                    mIsFirstVisible = false;
                    lazyLoad();
                }
            } else {
                onPageHide();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        // The visible flag is saved around initVariable, so a hint delivered before onCreate
        // survives the reset of the other flags.
        boolean isVisibleToUser = mIsVisibleToUser;
        initVariable();
        mIsVisibleToUser = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is inflated only when none exists or reuse is off. Otherwise the same root
        // view is returned.
        if (mBinding == null || !mIsReuseView) {
            mBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run on every view creation, including when a reused binding hands back views
        // that were set up before.
        initPresenter();
        initLifecycle();
        initView();
        initViewObservable();
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        // Set only after the setup hooks, so setUserVisibleHint cannot fire onPageShow during
        // setup.
        mIsViewCreated = true;
        if (mIsVisibleToUser) {
            onPageShow();
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                lazyLoad();
            }
        } else {
            // A fragment created while not visible reports onPageHide once here.
            onPageHide();
        }
    }


    protected abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initPresenter() {

    }

    protected void initParam() {

    }

    protected abstract void initView();

    protected abstract void initViewObservable();


    protected void initLifecycle() {
        //子类可空实现此方法
    }


    protected void onPageShow() {

    }

    protected void onPageHide() {

    }

    protected void lazyLoad() {
        //Note: 继承BaseFragment时要延迟加载Fragment中的数据，请重写此方法，并将数据加载放在此方法中
    }

    @Override
    public void onDestroy() {
        // Reset after destruction so mIsFirstVisible is true again and lazyLoad runs again if this
        // instance is shown later.
        super.onDestroy();
        // 重置界面变量
        initVariable();
    }

    @Override
    public boolean isAlive() {
        // Liveness depends on the host activity, not on this fragment's own state.
        return activityIsAlive();
    }

    private void initVariable() {
        mIsFirstVisible = true;
        mIsVisibleToUser = false;
        mIsViewCreated = false;
    }

    public boolean activityIsAlive() {
        boolean isAvailable = false;
        Activity activity = getActivity();
        if (activity == null) return false;
        // False when there is no activity, or when the activity is destroyed or finishing.
        isAvailable = !activity.isDestroyed() && !activity.isFinishing();
        return isAvailable;
    }

    /**
     * Only affects the next onCreateView, so call it before the view is created.
     */
    public void reuseView(boolean isResuse) {
        mIsReuseView = isResuse;
    }

}
