/*
 * Base activity that finds a toolbar in its layout and installs it, colours the status bar to
 * match it, and reports page resume and pause to the ShareSDK analytics. It also manages an
 * optional progress dialog. initData finds the toolbar before setStatusBar reads its background.
 * The dialog helpers do nothing until initProgressDialog has created the dialog.
 */
package com.zalbenor.business.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.base.NewBaseActivity;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.jaeger.library.StatusBarUtil;
import com.torvenex.compshare.ShareSDK;

public abstract class NBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NewBaseActivity<V, VM> {
    public Toolbar toolbar;
    private NBaseProgressDialog mProgressDialog;

    @Override
    public void initData() {
        // The view tree is searched only when no action bar is set yet, so a toolbar a subclass
        // installed earlier is kept.
        if (getSupportActionBar() == null) initToolbar((ViewGroup) getWindow().getDecorView());

        setStatusBar(isStatusTransparent());

        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause call in onPause so the analytics sees when this page becomes
        // visible and when it leaves.
        ShareSDK.analytics().activityPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShareSDK.analytics().activityPagePause(this);
    }


    protected void showMessage(String msg) {
        Toaster.showLong(msg);
    }

    /**
     * 按Toolbar背景色设置状态栏颜色
     */
    protected void setStatusBar(boolean isTransparent) {
        // The status bar is left unchanged when there is no toolbar or the toolbar's background is
        // not a plain colour.
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            if (background instanceof ColorDrawable) {
                if (isTransparent) {
                    // Transparent mode passes an alpha of 0 to StatusBarUtil instead of its
                    // default alpha.
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor());
                }
            }
        }
    }

    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Depth-first search of the view tree for a Toolbar; a match becomes the action bar, and its
     * back arrow finishes the activity.
     */
    private void initToolbar(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof Toolbar) {
                toolbar = (Toolbar) childView;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_return);
                toolbar.setNavigationOnClickListener(v -> getActivity().finish());
                break;
            } else if (childView instanceof ViewGroup) {
                initToolbar((ViewGroup) childView);
            }
        }
    }

    /**
     * Creates the dialog once and returns the same instance afterwards; showProgressDialog,
     * setProgressValue and dismissProgressDialog ignore calls made before this.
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
            // The text is reset after showing, so a reused dialog does not display the last
            // percentage.
            mProgressDialog.setTvProgress("0%");
        }
    }

    protected void setProgressValue(Object value) {
        if (mProgressDialog != null) {
            // Appends a percent sign to whatever value is given, so 45 is shown as "45%".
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
        // The dialog is dismissed and released before super.onDestroy, so it does not outlive the
        // activity window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
