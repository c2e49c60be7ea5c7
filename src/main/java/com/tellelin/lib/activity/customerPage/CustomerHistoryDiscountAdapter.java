/*
 * Binds each CustomerHistoryBean to one row of the history-discount item layout, formatting date,
 * properties and price for display. Implementing LoadMoreModule gives the adapter the
 * getLoadMoreModule() that the activity uses for paging.
 */
package com.tellelin.lib.activity.customerPage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.customer.CustomerHistoryBean;
import com.frame.core.util.MoneyUtils;
import com.tellelin.lib.R;

public class CustomerHistoryDiscountAdapter extends BaseQuickAdapter<CustomerHistoryBean, BaseViewHolder> implements LoadMoreModule {

    public CustomerHistoryDiscountAdapter() {
        super(R.layout.item_customer_history_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerHistoryBean item) {
        // The raw created_at string is reformatted with AppHelper's FORMAT3 pattern.
        helper.setText(R.id.tv_created_at, AppHelper.stringW3cString(item.getCreated_at(), AppHelper.FORMAT3));
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_item_no, item.getItem_no());
        // Colons in the properties text become slashes, so "a:b" shows as "a/b".
        helper.setText(R.id.tv_properties, item.getProperties().replace(":", "/"));
        helper.setText(R.id.tv_warehouse_name, item.getWarehouseName());
        // The stored price is divided by 100 for display, so 1250 is shown as the div100 result
        // for 12.5.
        helper.setText(R.id.tv_price, MoneyUtils.div100(item.getPrice()));
    }

}
