/*
 * Binds template rows to a RecyclerView: each row shows its title, a preview image, and a use
 * button that turns gray and disabled when the row is checked. Clicks on the use and test-print
 * views go to the activity's child-click listener. The image and the preview text open one shared
 * preview dialog.
 */
package com.zalbenor.business.ui.templateUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseImageDialog;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<TemplateModel, BaseViewHolder> {
    private NBaseImageDialog mImageDialog;

    public TemplateAdapter(List<TemplateModel> list) {
        super(R.layout.item_template, list);
        addChildClickViewIds(R.id.tv_template_set);
        addChildClickViewIds(R.id.tv_template_print);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateModel model) {
        // A checked row reads "已使用" and cannot be clicked, so the template in use cannot be
        // applied again from its own row.
        if (model.isCheck()) {
            holder.setText(R.id.tv_template_set, "已使用");
            holder.setTextColor(R.id.tv_template_set, getContext().getResources().getColor(R.color.bg_gray_3));
            holder.setEnabled(R.id.tv_template_set, false);
        } else {
            holder.setText(R.id.tv_template_set, "使用");
            holder.setTextColor(R.id.tv_template_set, getContext().getResources().getColor(R.color.theme));
            holder.setEnabled(R.id.tv_template_set, true);
        }
        holder.getView(R.id.iv_template).setOnClickListener(v -> previewTemplateEvent(model));
        holder.getView(R.id.tv_template_preview).setOnClickListener(v -> previewTemplateEvent(model));
        holder.setImageResource(R.id.iv_template, model.getImageId());
        holder.setText(R.id.tv_title, model.getTitle());
    }

    /**
     * The dialog is created on first use and reused for every row, so only its image changes
     * between previews.
     */
    private void previewTemplateEvent(TemplateModel model) {
        if (mImageDialog == null)
            mImageDialog = new NBaseImageDialog(getContext());
        mImageDialog.setSrc(model.getImageId());
        mImageDialog.show();
    }

    public void destroyImageDialog() {
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }
    }
}
