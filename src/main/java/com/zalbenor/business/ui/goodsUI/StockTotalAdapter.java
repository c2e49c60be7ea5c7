/*
 * Binds each StockFunBean to an item_stock_text cell, with its name as the label and its num in a
 * badge.
 */
package com.zalbenor.business.ui.goodsUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.stock.StockFunBean;

import java.util.List;

public class StockTotalAdapter extends BaseQuickAdapter<StockFunBean, BaseViewHolder> {

    public StockTotalAdapter(List<StockFunBean> list) {
        super(R.layout.item_stock_text, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockFunBean item) {
        BadgeView badgeView = (BadgeView) helper.getView(R.id.tv_num);
        // A count of zero or below hides the badge, although its text is still set from num.
        if (item.num > 0) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
        helper.setText(R.id.item_text, item.name);
        helper.setText(R.id.tv_num, String.format("%s", item.num));
    }
}
