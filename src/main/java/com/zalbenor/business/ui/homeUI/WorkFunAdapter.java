/*
 * Binds a function item into a grid cell showing its image and name. The two constructor flags
 * choose which of the add and delete icons is visible, so one layout serves both the used and the
 * all grid. Both icons are registered as child-click views, and the click handling is left to
 * whoever sets the adapter's listener.
 */
package com.zalbenor.business.ui.homeUI;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.HomeIndexBean;
import com.luck.picture.lib.utils.GlideEngine;

public class WorkFunAdapter extends BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> implements DraggableModule {

    private boolean isAdd;
    private boolean isDelete;

    public WorkFunAdapter(boolean isAdd, boolean isDelete){
        super(R.layout.item_all_with_used);
        addChildClickViewIds(R.id.iv_add);
        addChildClickViewIds(R.id.iv_del);

        this.isAdd = isAdd;
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIndexBean.Content.FunBean item) {
        // Hidden icons use GONE, so they take no space and receive no clicks.
        helper.getView(R.id.iv_add).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_del).setVisibility(isDelete ? View.VISIBLE : View.GONE);

        // The image is loaded from item.getImg() into the tv_work_image view, which is cast to
        // ImageView.
        GlideEngine.createGlideEngine().loadImage(getContext(),item.getImg(),(ImageView) helper.getView(R.id.tv_work_image));
        helper.setText(R.id.tv_work_name, item.name);
    }
}
