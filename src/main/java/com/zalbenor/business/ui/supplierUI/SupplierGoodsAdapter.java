/*
 * Binds one goods summary per row: a running number starting at 1, item number, return rate, taken
 * and returned quantities, and a thumbnail. Tapping the thumbnail opens a dialog with the
 * full-size picture.
 */
package com.zalbenor.business.ui.supplierUI;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.supplier.SupplierStatusListBean;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.utils.GlideEngine;

/**
 * Implements LoadMoreModule so the activity can get the load-more module for paging.
 */
public class SupplierGoodsAdapter extends BaseQuickAdapter<SupplierStatusListBean.GoodsStatisticBean, BaseViewHolder> implements LoadMoreModule {

    public SupplierGoodsAdapter() {
        super(R.layout.item_goods_statistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierStatusListBean.GoodsStatisticBean item) {
        //序号从1开始显示
        helper.setText(R.id.tv_no, String.valueOf(getItemPosition(item) + 1));
        helper.setText(R.id.tv_item_no, String.format("货号：%s", item.getItem_no()));
        // The doubled percent sign prints a literal "%", e.g. a rate of 12.5 shows as "退货率：12.5%".
        helper.setText(R.id.tv_refund_rate, String.format("退货率：%s%%", item.getReturn_rate()));
        helper.setText(R.id.tv_get, String.format("已拿：%s", item.getSale_nums()));
        helper.setText(R.id.tv_refund, String.format("已退：%s", item.getReturn_nums()));
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        // The row loads the smaller picture URL with rounded corners; the full picture URL is used
        // only in the click dialog below.
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic_url_less(), imageView);
        imageView.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), item.getPic_url()).show());
    }
}
