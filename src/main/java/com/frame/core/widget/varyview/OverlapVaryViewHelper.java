/*
 * Wraps a given view in a new FrameLayout that takes over the view's slot and layout params, then
 * stacks a blank placeholder view above it inside that frame. Every IVaryViewHelper call is
 * forwarded to a ReplaceVaryViewHelper built around the placeholder, so switched layouts go into
 * the top layer while the wrapped view stays attached beneath.
 */
package com.frame.core.widget.varyview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.core.widget.varyview.interfaces.IVaryViewHelper;

/**
 * 使用FrameLayout覆蓋的方式切换View
 * <br/>实现原理：在传入的view外层嵌套一层FrameLayout，使用覆盖的方式切换view。
 */
public class OverlapVaryViewHelper implements IVaryViewHelper {
    /**
     * Delegate created at the end of the constructor; every interface method forwards to it.
     */
    public IVaryViewHelper helper;
    public View contentView;

    public OverlapVaryViewHelper(View contentView) {
        this.contentView = contentView;
        ViewGroup contentParent;

        // A detached view has no parent, so the root content container of its window is used
        // instead.
        if (this.contentView.getParent() != null) {
            contentParent = (ViewGroup) this.contentView.getParent();
        } else {
            contentParent = (ViewGroup) this.contentView.getRootView()
                    .findViewById(android.R.id.content);
        }

        int childCount = contentParent.getChildCount();
        int index = 0;
        // Finds the view's child position so the wrapper can be inserted at the same index,
        // keeping the order of its siblings.
        for (int i = 0; i < childCount; i++) {
            if (this.contentView == contentParent.getChildAt(i)) {
                index = i;
                break;
            }
        }

        Context context = this.contentView.getContext();
        ViewGroup.LayoutParams lp = this.contentView.getLayoutParams();
        FrameLayout frameLayout = new FrameLayout(context);
        // The view must be detached here first, because frameLayout.addView below throws if the
        // child still has a parent.
        contentParent.removeViewAt(index);
        contentParent.addView(frameLayout, index, lp);

        ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View emptyView = new View(context);
        frameLayout.addView(this.contentView, flp);
        // Added second so FrameLayout draws it above the content; both children fill the frame
        // through flp.
        frameLayout.addView(emptyView, flp);

        helper = new ReplaceVaryViewHelper(emptyView);
    }

    @Override
    public Context getContext() {
        return helper.getContext();
    }

    @Override
    public View getContentView() {
        return helper.getContentView();
    }

    @Override
    public View getCurrentView() {
        return helper.getCurrentView();
    }

    @Override
    public void showLayout(View view) {
        helper.showLayout(view);
    }

    @Override
    public void showLayout(int layoutId) {
        helper.showLayout(layoutId);
    }

    @Override
    public View inflate(int layoutId) {
        return helper.inflate(layoutId);
    }

    @Override
    public void restoreLayout() {
        helper.restoreLayout();
    }
}
