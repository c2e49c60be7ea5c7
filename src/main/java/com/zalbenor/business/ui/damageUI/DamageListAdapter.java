/*
 * Binds each damage record to the item_damage row layout: creation time, item numbers, style
 * count, quantity, warehouse, optional remark and operator. Implementing LoadMoreModule gives
 * DamageListActivity the load-more module it pages with.
 */
package com.zalbenor.business.ui.damageUI;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.damage.DamageListBean;
import com.zalbenor.business.R;

public class DamageListAdapter extends BaseQuickAdapter<DamageListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public DamageListAdapter() {
        super(R.layout.item_damage);
    }


    @Override
    protected void convert(BaseViewHolder helper, DamageListBean.DataBean item) {
        // The style count is the number of comma-separated item numbers, so "A1,B2,C3" gives 3. An
        // empty string still counts as 1.
        int countNum = item.getItem_no().split(",").length;
        helper.setText(R.id.create_at, AppHelper.stringW3cString(item.getCreated_at()));
        helper.setText(R.id.item_no, String.format("货号：%s", item.getItem_no()));
        helper.setText(R.id.number_tv, String.format("款数：%s", AppHelper.unifyStock(countNum)));
        helper.setText(R.id.qty_tv, String.format("出库数量：%s", AppHelper.unifyQty(item.getQuantity())));
        helper.setText(R.id.r_warehouse_name, item.getWarehouse_name());
        // The remark label is added only when a remark exists, so an empty remark shows blank
        // text.
        helper.setText(R.id.tv_remark, String.format("%s%s", !TextUtils.isEmpty(item.getRemark()) ? "备注：" : "", TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark()));
        helper.setText(R.id.tv_operator, String.format("操作：%s", item.getUser_name()));

    }
}
