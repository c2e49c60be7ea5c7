/*
 * Base for NewBaseActivity screens. In initData it finds a Toolbar in the view tree, installs it
 * as the action bar with a back arrow that finishes the activity, and tints the status bar from
 * the toolbar's solid colour, all before the parent's own initData. It also switches fragments
 * within a container, adding each new one under a tag so it can later be found by that tag.
 */
package com.zalbenor.business.core;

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

    /**
     * 由于只能处理一个Toolbar，而项目中设置到布局有Toolbar的就不可以了
     */
    public Toolbar toolbar;

    @Override
    public void initData() {
        // Skipped when an action bar already exists, and must precede setStatusBar, which reads
        // the field set here.
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        setStatusBar(isStatusTransparent());
        super.initData();
    }

    protected boolean isStatusTransparent() {
        return false;
    }

    protected void setStatusBar(boolean transparent) {
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            // Only a solid ColorDrawable gives a colour to copy; any other background leaves the
            // status bar untouched.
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

    protected void switchFragment(int containerViewId, Fragment fromFragment,
                                  Fragment toFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }
        if (!toFragment.isAdded()) {    // 先判断是否被add过
            // The tag is applied only when the fragment is first added; later calls for an added
            // fragment just show it and ignore the tag.
            transaction.add(containerViewId, toFragment, tag).show(toFragment); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.show(toFragment); // 隐藏当前的fragment，显示下一个
        }
        // Allows the commit even after state was saved, at the cost that this change may be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    protected Context getContext() {
        return this;
    }
}
