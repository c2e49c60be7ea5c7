/*
 * Base for data-binding activities built on NewBaseActivity. During initData it finds a Toolbar in
 * the view tree, makes it the action bar with a back arrow that finishes the activity, and tints
 * the status bar from the toolbar's solid colour. It reports page resume and pause to ShareSDK
 * analytics and shows long toasts. It owns one lazily created progress dialog: subclasses create
 * it with initProgressDialog, then show, update and dismiss it, and onDestroy drops it.
 */
package com.zalbenor.business.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.mvvm.NewBaseActivity;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.frame.core.request.loader.MiniProgressDialog;
import com.jaeger.library.StatusBarUtil;
import com.torvenex.compshare.ShareSDK;

@Deprecated
public abstract class NBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends NewBaseActivity<V, VM> {

    /**
     * 由于只能处理一个Toolbar，而项目中设置到布局有Toolbar的就不可以了
     */
    public Toolbar toolbar;

    /**
     * Created only by initProgressDialog; the show, set and dismiss helpers do nothing while it is
     * null.
     */
    private MiniProgressDialog mProgressDialog;

    @Override
    public void initData() {
        // The search runs only when no action bar exists yet, and it must come before
        // setStatusBar, which reads the toolbar found here.
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup)getWindow().getDecorView());
        }
        setStatusBar(isStatusTransparent());
        super.initData();
    }

    /**
     * Subclasses return true to get a status bar in the toolbar colour with zero alpha instead of
     * the library's default translucent shade.
     */
    protected boolean isStatusTransparent() {
        return false;
    }

    @Override protected void onResume() {
        super.onResume();
        // Paired with the pause call below so analytics can count each visible period of the page.
        ShareSDK.analytics().activityPageResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        ShareSDK.analytics().activityPagePause(this);
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void setStatusBar(boolean transparent) {
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            // Only a solid ColorDrawable gives a colour to copy; gradients, images or no
            // background leave the status bar untouched.
            if (background instanceof ColorDrawable) {
                if (transparent) {
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor());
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
                toolbar = (Toolbar) view;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.mipmap.ic_return);
                toolbar.setNavigationOnClickListener(v -> finish());
                return;
            }
            if (view instanceof ViewGroup) {
                initToolbar((ViewGroup) view);
            }
        }
    }

    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new MiniProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            // The label is reset after showing so a reused dialog does not keep the previous run's
            // percentage.
            mProgressDialog.setTvProgress("0%");
        }
    }

    protected void setProgressValue(Object value) {
        if (mProgressDialog != null) {
            // The value is joined to a percent sign as text, so 42 shows as 42% and 0.5 as 0.5%.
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
        // The dialog is dismissed and released before super.onDestroy so it does not outlive its
        // window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }
}
