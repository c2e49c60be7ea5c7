/*
 * Base adapter for RecyclerView lists that mix header rows and data rows. On attach it passes
 * TYPE_HEADER to FullSpanUtil, so header rows can take a full row in multi-column layouts.
 * Subclasses register their layouts per item type in addItemTypes.
 */
package com.zalbenor.business.util;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.frame.core.widget.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Item types that entities report through MultiItemEntity; only TYPE_HEADER gets full-span
     * handling here.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        addItemTypes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

    /**
     * Called from the base constructor, so subclass fields have not been initialised yet when it
     * runs; implementations must not depend on them.
     */
    protected abstract void addItemTypes();
}
