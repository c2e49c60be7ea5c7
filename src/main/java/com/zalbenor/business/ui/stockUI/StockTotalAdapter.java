/*
 * Binds function entries to grid cells of item_stock_text, showing the name as the label and qty
 * as badge text, with the badge visible only when qty is positive.
 */
package com.zalbenor.business.ui.stockUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.stock.StockFunBean;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;

import java.util.List;

public class StockTotalAdapter extends BaseQuickAdapter<StockFunBean, BaseViewHolder> {

    public StockTotalAdapter(List<StockFunBean> list) {
        super(R.layout.item_stock_text, list);
    }

    @Override
    protected void convert(BaseViewHolder bh, StockFunBean bean) {
        BadgeView badgeView = bh.getView(R.id.tv_num);
        // A zero or negative qty hides the badge, though its text is still set.
        if (bean.qty > 0) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
        bh.setText(R.id.item_text, bean.name);
        bh.setText(R.id.tv_num, String.valueOf(bean.qty));
    }
}
