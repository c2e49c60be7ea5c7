/*
 * Binds one function tile, its image and name, in the single layout used by both grids of the edit
 * screen; two flags decide whether a tile shows the add or the delete icon. Implementing
 * DraggableModule gives the adapter the drag module that the activity enables.
 */
package com.zalbenor.business.ui.mainUI;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.HomeIndexBean;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

public class WorkFunAdapter extends BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> implements DraggableModule {

    private boolean isAdd;
    private boolean isDelete;

    /**
     * Both icon ids are registered for child clicks whatever the flags, so only their visibility
     * decides which one can be tapped.
     */
    public WorkFunAdapter(boolean isAdd, boolean isDelete) {
        super(R.layout.item_all_with_used);
        addChildClickViewIds(R.id.iv_add);
        addChildClickViewIds(R.id.iv_del);
        this.isAdd = isAdd;
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeIndexBean.Content.FunBean item) {
        baseViewHolder.getView(R.id.iv_add).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.iv_del).setVisibility(isDelete ? View.VISIBLE : View.GONE);
        GlideEngine.createGlideEngine().loadImage(getContext(), item.getImg(), baseViewHolder.getView(R.id.tv_work_image));
        baseViewHolder.setText(R.id.tv_work_name, item.name);
    }
}
