/*
 * Lists print templates with a thumbnail, a name and a "set as default" button that is disabled
 * and grey for the checked template. setItemCheck leaves exactly one template checked and redraws
 * the list. Tapping the thumbnail or the preview label opens one shared image dialog, which is
 * created on first use and dropped by destroyImageDialog. The print and set buttons are
 * child-click views handled by the host.
 */
package com.tellelin.lib.activity.devicesPage;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseImageDialog;
import com.frame.core.model.devices.TemplateModel;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.R;

import java.util.List;

/**
 * 模板打印
 */
public class TemplateAdapter extends BaseQuickAdapter<TemplateModel, BaseViewHolder> {

    private NBaseImageDialog mImageDialog;

    public TemplateAdapter(List<TemplateModel> datas) {
        super(R.layout.item_template_print, datas);
        addChildClickViewIds(R.id.tv_template_print);
        addChildClickViewIds(R.id.tv_template_set);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateModel item) {
        // The checked template shows the default label with a disabled grey button; every other
        // template gets an enabled, theme-coloured "set template" button.
        if (item.isCheck()) {
            //设置为默认款样式
            holder.setEnabled(R.id.tv_template_set, false);
            holder.setTextColorRes(R.id.tv_template_set, R.color.text_gray_2);
            holder.setText(R.id.tv_template_set, getContext().getText(R.string.default_template));
        } else {
            holder.setEnabled(R.id.tv_template_set, true);
            holder.setTextColorRes(R.id.tv_template_set, R.color.theme);
            holder.setText(R.id.tv_template_set, getContext().getText(R.string.set_template));
        }

        ImageView imageView = holder.getView(R.id.iv_template);
        // The picture may be a resource id (Integer) or a String; both go to the same corner-image
        // loader, and any other type loads nothing.
        if (item.getTemplate_pic() instanceof Integer) {
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getTemplate_pic(), imageView);
        } else if (item.getTemplate_pic() instanceof String) {
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getTemplate_pic(), imageView);
        }
        // Rows whose id is 0 or less hide item_view, e.g. an id of -1 hides it.
        holder.getView(R.id.item_view).setVisibility(item.getId() <= 0 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_template).setOnClickListener(v -> previewTemplateEvent(item));
        holder.getView(R.id.tv_template_preview).setOnClickListener(v -> previewTemplateEvent(item));

        holder.setText(R.id.tv_title, item.getName());
    }

    /**
     * Clears every flag and then sets one, so exactly one template ends up checked; a position
     * outside the data list throws IndexOutOfBoundsException from get.
     */
    public void setItemCheck(int position) {
        // 清除所有项的选中状态
        for (TemplateModel model : getData()) {
            model.setCheck(false);
        }
        // 设置当前项为已选中
        getData().get(position).setCheck(true);
        // The whole list is redrawn because the previously checked row is not tracked.
        notifyDataSetChanged();
    }

    //预览模板
    private void previewTemplateEvent(TemplateModel bean) {
        // One dialog is reused for every preview and only its source is changed.
        if (mImageDialog == null) {
            mImageDialog = new NBaseImageDialog(getContext());
        }
        mImageDialog.setSrc(bean.getTemplate_pic());
        mImageDialog.show();
    }

    //销毁图片弹窗
    public void destroyImageDialog() {
        if (mImageDialog != null) {
            // The field is set to null after dismissing, so the next preview creates a new dialog.
            mImageDialog.dismiss();
            mImageDialog = null;
        }
    }


}
