/*
 * Base activity on NewBaseActivity that sets up the toolbar and tints the status bar before the
 * parent's own initData runs. When no action bar exists, initData searches the window's view tree
 * for a Toolbar and makes it the action bar. Its back icon finishes the activity, and the status
 * bar is tinted from the toolbar's color. switchFragment hides one fragment and shows another in a
 * container, adding the target first if it is not yet added.
 */
package com.zalbenor.business.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.base.NewBaseActivity;
import com.zalbenor.business.R;
import com.jaeger.library.StatusBarUtil;

public abstract class NBaseHuaweiActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NewBaseActivity<V, VM> {
    public Toolbar toolbar;

    @Override
    public void initData() {
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        //状态栏
        setStatusBar(isStatusTransparent());
        super.initData();
    }

    protected boolean isStatusTransparent() {
        return false;
    }

    protected void setStatusBar(boolean isTransparent) {
        if (toolbar != null) {
            Drawable drawable = toolbar.getBackground();
            if (drawable instanceof ColorDrawable) {
                if (isTransparent) {
                    StatusBarUtil.setColor(this, ((ColorDrawable) drawable).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(this, ((ColorDrawable) drawable).getColor());
                }
            }
        }
    }

    /**
     * Recursive search; the break leaves only the current level, so outer levels keep scanning
     * after a nested match, and a later Toolbar wins.
     */
    private void initToolbar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
                setSupportActionBar(toolbar);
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
     * from is hidden but never removed, so it keeps its state. to is added under tag only the
     * first time. Both branches commit allowing state loss, so a call after state is saved still
     * goes through but may not survive a restore.
     */
    protected void switchFragment(int id, Fragment from, Fragment to, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            transaction
                    .hide(from)
                    .add(id, to, tag)
                    .show(to)
                    .commitAllowingStateLoss();
        } else {
            transaction
                    .hide(from)
                    .show(to)
                    .commitAllowingStateLoss();
        }
    }

    protected Context getContext() {
        return this;
    }
}
