/*
 * Binds each stock log entry to an item row showing its out and in totals as underlined, coloured
 * HTML text, plus its stock level and creation time. Implementing LoadMoreModule gives
 * getLoadMoreModule, which StockRecordActivity uses for paging.
 */
package com.zalbenor.business.ui.stockUI.record;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.stock.StockLogBean;
import com.zalbenor.business.R;

public class StockRecordAdapter extends BaseQuickAdapter<StockLogBean.DataBean, BaseViewHolder>
        implements LoadMoreModule {

    public StockRecordAdapter() {
        super(R.layout.item_stock_record);
        // Registers both total views as child click targets; StockRecordActivity tells them apart
        // by view id to pick the IO list type.
        addChildClickViewIds(R.id.tv_record_out_num);
        addChildClickViewIds(R.id.tv_record_in_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockLogBean.DataBean item) {
        // Html.fromHtml turns the font and u tags into spans, so only the number is underlined and
        // drawn in #ff5400 after the plain label.
        String root_str = "出库总数：<font color=\"#ff5400\"><u>" + item.getTotal_out_stock() + "</u></font>";
        String warehousing_str = "入库总数：<font color=\"#ff5400\"><u>" + item.getTotal_in_stock() + "</u></font>";
        helper.setText(R.id.tv_record_out_num, Html.fromHtml(root_str));
        helper.setText(R.id.tv_record_in_num, Html.fromHtml(warehousing_str));
        helper.setText(R.id.tv_record_num, String.format("库存：%s", item.getStock_up()));
        helper.setText(R.id.tv_record_time, String.format("时间：%s", item.getCreated_at()));
    }
}
