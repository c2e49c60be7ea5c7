/*
 * Binds each stock log entry to a row showing its out and in totals as coloured, underlined
 * numbers, plus the stock level and the creation time. The two total views are registered for
 * child clicks, which StockRecordActivity turns into navigation to the detail screen.
 */
package com.zalbenor.business.ui.goodsUI;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.stock.StockLogBean;

public class StockRecordAdapter extends BaseQuickAdapter<StockLogBean.DataBean, BaseViewHolder>
        implements LoadMoreModule {
    public StockRecordAdapter() {
        super(R.layout.item_stock_record);
        addChildClickViewIds(R.id.tv_record_out_num);
        addChildClickViewIds(R.id.tv_record_in_num);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StockLogBean.DataBean item) {
        // The totals are wrapped in HTML and rendered through Html.fromHtml so that only the
        // number takes the colour and underline, not the label.
        String s1 = "出库总数：<font color=\"#ff5400\"><u>" + item.getTotal_out_stock() + "</u></font>";
        String s2 = "入库总数：<font color=\"#ff5400\"><u>" + item.getTotal_in_stock() + "</u></font>";
        helper.setText(R.id.tv_record_out_num, Html.fromHtml(s1));
        helper.setText(R.id.tv_record_in_num, Html.fromHtml(s2));
        // Values are formatted with %s, so a null field prints as the text null.
        helper.setText(R.id.tv_record_num, String.format("库存：%s", item.getStock_up()));
        helper.setText(R.id.tv_record_time, String.format("时间：%s", item.getCreated_at()));
    }
}
