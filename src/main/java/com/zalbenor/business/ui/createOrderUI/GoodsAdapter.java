/*
 * Binds goods rows showing an image, highlighted item numbers, a supplier name and a click handler
 * that reports the row to CallBack. setSearchVagueGoods stores the search text that convert passes
 * to AppHelper.matcherSearchTitle, so the change only shows on rows bound after it is set.
 */
package com.zalbenor.business.ui.createOrderUI;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsListBean.GoodsBean, BaseViewHolder> {
    private CallBack callBack;
    private String mSearchVagueGoods;

    public GoodsAdapter(List<GoodsListBean.GoodsBean> dataList, CallBack callBack) {
        super(R.layout.item_goods_new, dataList);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean.GoodsBean item) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic_url_less(), ivPhoto);

        // When a supplier item number exists, it is the highlighted line and the item number is
        // shown plain. Otherwise the item number is highlighted and the short title fills the
        // second line. Any exception falls back to the plain item number and an empty second line.
        try {
            if (!StringUtils.isEmpty(item.getS_item_no())) {
                holder.setText(R.id.tv_goods_number, item.getItem_no());
                holder.setText(R.id.tv_supplier_goods_number, AppHelper.matcherSearchTitle(item.getS_item_no(), mSearchVagueGoods));
            } else {
                holder.setText(R.id.tv_goods_number, AppHelper.matcherSearchTitle(item.getItem_no(), mSearchVagueGoods));
                holder.setText(R.id.tv_supplier_goods_number, item.getShort_title());
            }
        } catch (Exception e) {
            holder.setText(R.id.tv_goods_number, item.getItem_no());
            holder.setText(R.id.tv_supplier_goods_number, "");
        }

        // Both branches set the text and the visibility because holders are recycled; leaving
        // either out could show a previous row's supplier.
        if (!StringUtils.isEmpty(item.getSupplier_name())) {
            holder.setText(R.id.tv_supplier_name, item.getSupplier_name());
            holder.getView(R.id.tv_supplier_name).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.tv_supplier_name, "");
            holder.getView(R.id.tv_supplier_name).setVisibility(View.GONE);
        }

        holder.getView(R.id.item_view).setOnClickListener(v -> {
            // The position is looked up at click time, not at bind time, so it reflects rows
            // inserted or removed since binding.
            int position = getItemPosition(item);
            if (callBack != null) {
                callBack.selectGoods(item, position);
            }
        });
    }

    public interface CallBack {
        void selectGoods(GoodsListBean.GoodsBean item, int position);
    }

    public void setSearchVagueGoods(String searchVagueGoods) {
        mSearchVagueGoods = searchVagueGoods;
    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
