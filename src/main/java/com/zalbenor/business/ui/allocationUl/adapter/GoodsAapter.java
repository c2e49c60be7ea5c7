/*
 * Lists goods by item number with their picture, loaded by Glide from the URL, or a no-image
 * placeholder. clearAllData empties the list and redraws it.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.data.model.GoodsListBean;

import java.util.List;

public class GoodsAapter extends BaseQuickAdapter<GoodsListBean.GoodsBean, BaseViewHolder> {

    public GoodsAapter( List<GoodsListBean.GoodsBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean.GoodsBean bean) {
        TextView item_no = holder.getView(R.id.item_no);
        ImageView item_image = holder.getView(R.id.item_image);
        item_no.setText(bean.getItem_no());
        if (!StringUtils.isEmpty(bean.getPic_url())) {
            Glide.with(mContext).load(bean.getPic_url()).into(item_image);
        } else {
            // Clearing cancels any load still running for this reused view, so an earlier row's
            // picture cannot replace the placeholder afterwards.
            Glide.with(mContext).clear(item_image);
            item_image.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
        }
    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
