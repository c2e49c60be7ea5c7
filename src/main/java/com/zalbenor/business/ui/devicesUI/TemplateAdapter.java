/*
 * Lists template choices, each with a preview and a use button; the checked entry's button is
 * disabled and shows it is in use. Taps on the print and use buttons reach the host through the
 * adapter's child click listener. Previews share one lazily created image dialog, which
 * destroyImageDialog releases.
 */
package com.zalbenor.business.ui.devicesUI;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NBaseImageDialog;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<TemplateModel, BaseViewHolder> {
    private NBaseImageDialog mImageDialog;

    /**
     * Both branches set the text, color and enabled state, because a recycled holder keeps the
     * values of its previous row.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TemplateModel item) {
        if (item.isCheck()) {
            holder.setText(R.id.tv_template_set, "已使用");
            holder.setTextColorRes(R.id.tv_template_set, R.color.bg_gray_3);
            holder.setEnabled(R.id.tv_template_set, false);
        } else {
            holder.setText(R.id.tv_template_set, "使用");
            holder.setTextColorRes(R.id.tv_template_set, R.color.theme);
            holder.setEnabled(R.id.tv_template_set, true);
        }

        holder.getView(R.id.iv_template).setOnClickListener(v -> previewTemplateEvent(item));
        holder.getView(R.id.tv_template_preview).setOnClickListener(v -> previewTemplateEvent(item));
        holder.setImageResource(R.id.iv_template, item.getImageId());
        holder.setText(R.id.tv_title, item.getTitle());
    }

    private void previewTemplateEvent(TemplateModel item) {
        // One dialog is reused for every preview, and only its image changes.
        if (mImageDialog == null) mImageDialog = new NBaseImageDialog(getContext());
        mImageDialog.setSrc(item.getImageId());
        mImageDialog.show();
    }

    /**
     * Dismisses and drops the dialog so that the next preview builds a new one.
     */
    public void destroyImageDialog() {
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }
    }

    public TemplateAdapter(@Nullable List<TemplateModel> data) {
        super(R.layout.item_template, data);
        // Registering these ids is what routes their taps to the host's child click listener.
        addChildClickViewIds(R.id.tv_template_print);
        addChildClickViewIds(R.id.tv_template_set);
    }
}
