/*
 * Base activity that sets a data-binding layout chosen by the subclass, applies screen-size
 * conversion to the whole window, makes the first Toolbar found the action bar, and then calls the
 * subclass hooks. onCreate fixes the order: event-bus registration and initParam run before any
 * layout exists, and initData and initViewObservable run last, once the binding, toolbar and
 * status bar are ready. Loading and progress dialogs are built on first request. onDestroy
 * releases them along with the Rx streams collected in mCompositeSubscription. The empty-view,
 * toast and start-activity helpers get their context from getContext, which returns the activity
 * itself.
 */
package com.zalbenor.business.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.NBaseListener;
import com.zalbenor.data.net.ResponseError;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NBaseDataActivity<V extends ViewDataBinding> extends RxAppCompatActivity implements NBaseListener {
    protected Toolbar toolbar;
    /**
     * Holds the disposables added by runOnMainThread; onDestroy clears it, which disposes every
     * stream still running.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Null until initViewDataBinding runs inside onCreate, so subclasses can use it from initData
     * onward.
     */
    public V binding;
    /**
     * Built on first request by loadingDialog; onDestroy dismisses it and sets it back to null.
     */
    private Dialog mLoadDialog;
    /**
     * Built only by initProgressDialog; the show, update and dismiss helpers do nothing while it
     * is null.
     */
    private NBaseProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Runs before the content view is set, so binding is still null here.
        initParam();
        //使用DataBinding
        initViewDataBinding(savedInstanceState);
        //屏幕适配
        ScreenAdapterTools.getInstance().reset(this);
        // Conversion walks the decor view as it is now, so it must follow setContentView; views
        // added after this call are not covered by it.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(), new CustomConversion());
        // The toolbar search runs only when the theme supplies no action bar; otherwise toolbar
        // stays null and setStatusBar changes nothing.
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        //状态栏
        setStatusBar(isStatusTransparent());
        initData();
        initViewObservable();
    }

    /**
     * Returns the layout resource id that initViewDataBinding sets as the content view.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * Subclasses return true to make setStatusBar use the setColor overload with a final argument
     * of 0 instead of the two-argument one.
     */
    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Empty hooks: registerEventBus runs first in onCreate and unregisterEventBus runs in
     * onDestroy, so overrides should come in pairs.
     */
    protected void registerEventBus() {

    }

    protected void unregisterEventBus() {

    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(getActivity(), initContentView(savedInstanceState));
    }

    /**
     * Returns the same NBaseLoadingDialog on every call until onDestroy clears it.
     */
    protected Dialog loadingDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new NBaseLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    /**
     * Must be called before showProgressDialog, setProgressValue or dismissProgressDialog, which
     * all skip their work while mProgressDialog is null.
     */
    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new NBaseProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            // The text is set after show because the dialog's TextView is found in its onCreate,
            // which runs during the first show; setting it earlier would be dropped by the null
            // check in setTvProgress.
            mProgressDialog.setTvProgress("0%");
        }
    }

    /**
     * Appends a percent sign to whatever is passed, so 42 shows as "42%" and 12.5 as "12.5%".
     */
    protected void setProgressValue(Object progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setTvProgress(progress + "%");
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
        mCompositeSubscription.clear();
        unregisterEventBus();
        if (binding != null) {
            binding.unbind();
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Wraps the emitter in a Flowable that subscribes and observes on the main thread and passes
     * through ResponseError's transformer. Emitted items are ignored and errors are only logged.
     * The disposable is tracked so onDestroy can cancel it.
     */
    protected <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Disposable mRxMain = Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {

                }, e -> LogUtils.e(e.toString()));

        mCompositeSubscription.add(mRxMain);
    }

    /**
     * Tints the status bar only when a toolbar was found and its background is a plain
     * ColorDrawable; any other background, or none, leaves the status bar unchanged.
     */
    protected void setStatusBar(boolean isTransparent) {
        if (toolbar != null) {
            Drawable drawable = toolbar.getBackground();
            if (drawable instanceof ColorDrawable) {
                if (isTransparent) {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) drawable).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) drawable).getColor());
                }
            }
        }
    }

    /**
     * Depth-first search for a Toolbar. The break ends only the current level's loop, so after a
     * match inside a nested group the outer levels keep scanning, and a later Toolbar replaces
     * toolbar and the action bar again.
     */
    private void initToolbar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
                setSupportActionBar(toolbar);
                // The navigation icon always finishes the activity.
                toolbar.setNavigationIcon(R.drawable.ic_return);
                toolbar.setNavigationOnClickListener(v -> {
                    finish();
                });
                break;
            } else if (view instanceof ViewGroup) {
                initToolbar((ViewGroup) view);
            }
        }
    }

    /**
     * Inflates layout_varyview with no parent and writes content into its action TextView before
     * the adapter takes it as the empty view.
     */
    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        View empty = View.inflate(getContext(), R.layout.layout_varyview, null);
        ((TextView) empty.findViewById(R.id.action)).setText(content);
        adapter.setEmptyView(empty);
    }

    protected Drawable getDrawableSwitch() {
        Drawable drawable = getDrawable(R.drawable.ic_switch);
        // Bounds are set to the minimum width and height, so callers can place the drawable
        // without sizing it first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public void showMessage(String msg) {
        Toaster.showLong(msg);
    }

    protected void startActivity(Class<?> className) {
        startActivity(new Intent(getContext(), className));
    }

    /**
     * Adds one string extra, stored under key.
     */
    protected void startActivity(Class<?> className, String key, String value) {
        Intent intent = new Intent(getContext(), className);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent(getContext(), className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * These return the activity itself; the dialogs, intents and status-bar calls in this class
     * get their context through them.
     */
    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }
}
