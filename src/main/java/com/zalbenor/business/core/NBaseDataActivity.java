/*
 * Base activity for view-binding screens built on RxAppCompatActivity. onCreate runs a fixed
 * sequence: event-bus hook, initParam, content view from the subclass binding or else a bare
 * fragment container, toolbar discovery, status-bar tint, then initData and initViewObservable.
 * Subclasses supply viewBindingInflate and the OnBaseListener hooks. Rx work started through
 * runOnMainThread goes into one CompositeDisposable, which onDestroy clears along with the lazily
 * created loading and progress dialogs. Helpers cover fragment switching, list empty views, toasts
 * and startActivity shortcuts.
 */
package com.zalbenor.business.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.loader.MiniProgressDialog;
import com.zalbenor.business.listener.OnBaseListener;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NBaseDataActivity<Binding extends ViewBinding> extends RxAppCompatActivity
    implements OnBaseListener {

    /**
     * Holds the disposables from runOnMainThread; onDestroy clears it rather than disposing it.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * Null when viewBindingInflate returns null; the screen is then only the fragment container
     * from getBaseLayout.
     */
    public Binding mBinding;
    /**
     * 由于只能处理一个Toolbar，而项目中设置到布局有Toolbar的就不可以了
     */
    protected Toolbar mToolbar;

    private MiniLoadingDialog mLoadDialog;
    private MiniProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // initParam runs before any content view is set, so it must not look up views.
        initParam();
        initViewDataBinding();
        if (getSupportActionBar() == null) {
            // Must follow initViewDataBinding, because the Toolbar is searched for in the layout
            // just set, and precede setStatusBar, which reads mToolbar.
            initToolbar((ViewGroup)getWindow().getDecorView());
        }
        setStatusBar(isStatusTransparent());
        // The null offset view means no view is pushed down below the status bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // These two run last, once binding, toolbar and status bar are in place.
        initData();
        initViewObservable();
    }

    protected void initViewDataBinding() {
        // For example, a subclass whose viewBindingInflate returns null gets the FrameLayout with
        // id fragment_container instead.
        View customView = getCustomRootView();
        if (customView != null) {
            setContentView(customView);
        } else {
            View rootView = getBaseLayout();
            setContentView(rootView);
        }
    }

    protected View getBaseLayout() {
        FrameLayout frameLayout = new FrameLayout(this);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This id is what lets switchFragment calls target R.id.fragment_container in the default
        // layout.
        frameLayout.setId(R.id.fragment_container);
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    protected View getCustomRootView() {
        // Assigns mBinding as a side effect, so an override that skips super leaves mBinding null.
        mBinding = viewBindingInflate(getLayoutInflater());
        return mBinding != null ? mBinding.getRoot() : null;
    }

    protected abstract Binding viewBindingInflate(LayoutInflater inflater);

    /**
     * Returning true tints the status bar with zero alpha instead of the library's default
     * translucent shade.
     */
    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Empty hooks: a subclass that uses an event bus overrides both, registering at the start of
     * onCreate and releasing in onDestroy.
     */
    protected void registerEventBus() {

    }

    protected void unregisterEventBus() {

    }

    /**
     * Created on the first call and reused afterwards; onDestroy dismisses and drops it.
     */
    protected MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new MiniProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    /**
     * Does nothing until initProgressDialog has created the dialog.
     */
    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            mProgressDialog.setTvProgress("0%");
        }
    }

    protected void setProgressValue(Object value) {
        if (mProgressDialog != null) {
            // For example, a value of 75 becomes the label 75%.
            mProgressDialog.setTvProgress(value + "%");
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // clear disposes every running runOnMainThread task so none keeps posting to a destroyed
        // activity, while the composite itself stays usable.
        mCompositeSubscription.clear();
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected <T> void runOnMainThread(FlowableOnSubscribe<T> onSubscribe) {
        // Emissions are buffered without limit, and both subscription and delivery happen on the
        // main thread, so the body must not block.
        Disposable disposable = Flowable.create(onSubscribe,
            BackpressureStrategy.BUFFER)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ResponseError.exceptionFlowableTransformer3())
            .subscribe(o -> {
            }, throwable -> {
                LogUtils.e(throwable.toString());
            });
        mCompositeSubscription.add(disposable);
    }

    protected void setStatusBar(boolean transparent) {
        if (mToolbar != null) {
            // Clears the default title so only the toolbar's own layout shows text.
            setTitle("");
            Drawable background = mToolbar.getBackground();
            if (background instanceof ColorDrawable) {
                if (transparent) {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) background).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) background).getColor());
                }
            }
        }
    }

    /**
     * Scans the decor view depth first; on meeting a Toolbar it adopts it and stops scanning that
     * group, otherwise it descends into each child group.
     */
    private void initToolbar(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            if (view instanceof Toolbar) {
                mToolbar = (Toolbar) view;
                setSupportActionBar(mToolbar);
                mToolbar.setNavigationIcon(R.mipmap.ic_return);
                mToolbar.setNavigationOnClickListener(v -> finish());
                return;
            }
            if (view instanceof ViewGroup) {
                initToolbar((ViewGroup) view);
            }
        }
    }

    protected void switchFragment(int containerViewId, Fragment fromFragment,
        Fragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A null fromFragment, as on the first switch, just adds or shows the target; toFragment
        // must not be null.
        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }
        if (!toFragment.isAdded()) {    // 先判断是否被add过
            transaction.add(containerViewId, toFragment).show(toFragment); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.show(toFragment); // 隐藏当前的fragment，显示下一个
        }
        // Allows the commit even after state was saved, at the cost that this change may be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        // A new empty view is inflated on every call, and the content goes into its R.id.action
        // TextView.
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView action = emptyView.findViewById(R.id.action);
        action.setText(content);
        adapter.setEmptyView(emptyView);
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    protected void startActivity(Class<?> cls, String key, String data) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(key, data);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getContext(), cls);
        // Null extras start the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

}
