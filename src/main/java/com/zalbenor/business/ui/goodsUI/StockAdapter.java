/*
 * Binds each stock item to the item_stock_text layout and shows its name and count. The count
 * badge is shown only when the count is positive.
 */
package com.zalbenor.business.ui.goodsUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;
import com.zalbenor.data.model.StockFunBean;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<StockFunBean, BaseViewHolder> {

    public StockAdapter(List<StockFunBean> data) {
        super(R.layout.item_stock_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockFunBean item) {
        BadgeView badgeView = holder.getView(R.id.tv_num);
        // A zero or negative count hides the badge, but its text is still set below.
        if (item.num > 0) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
        holder.setText(R.id.item_text, item.name);
        // %s prints the number through its string form, so a count of 3 becomes "3".
        holder.setText(R.id.tv_num, String.format("%s", item.num));
    }
}
