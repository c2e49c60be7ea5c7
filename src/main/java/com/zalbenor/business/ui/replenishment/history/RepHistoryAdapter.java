/*
 * Binds each replenishment order to an item_history row: its formatted creation time, its
 * quantity, and a stock-in button shown only while is_confirm is 0. Tapping the row opens
 * RepDetailActivity for that order. Implementing LoadMoreModule gives the activity the
 * BaseQuickAdapter load-more module. The remove and stock-in helpers change getData() in place and
 * call notifyDataSetChanged so that every row rebinds.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.replenish.PurchaseListBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RepHistoryAdapter extends BaseQuickAdapter<PurchaseListBean.PurchaseBean, BaseViewHolder> implements LoadMoreModule {

    public RepHistoryAdapter() {
        super(R.layout.item_history);
        // These two ids send clicks to the activity's OnItemChildClickListener instead of the row
        // itself.
        addChildClickViewIds(R.id.tv_in_storage);
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListBean.PurchaseBean item) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
        // created_at is reformatted by AppHelper.stringW3cString using the formatter above.
        helper.setText(R.id.tv_time, AppHelper.stringW3cString(item.getCreated_at(),simpleDateFormat));
        helper.setText(R.id.tv_total, String.format("补货数量：%s件", item.getQuantity()));

        View llItem = helper.getView(R.id.tv_in_storage);
        // Any nonzero is_confirm hides the stock-in button. The stock-in helpers set it to 1.
        llItem.setVisibility(item.getIs_confirm() != 0 ? View.GONE : View.VISIBLE);

        SwipeLayout itemView = helper.getView(R.id.item_view);
        // The click is wired on the SwipeLayout's own listener, which takes no arguments.
        itemView.setOnClickListener(() -> gotoRepDetail(item));
    }

    private void gotoRepDetail(PurchaseListBean.PurchaseBean bean) {
        Bundle bundle = new Bundle();
        // The detail screen receives the order id under the extra key "id".
        bundle.putInt("id", bean.getId());
        Intent intent = new Intent(getContext(), RepDetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    public void removeItem(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    public void removeItemById(int id) {
        // Breaking right after the remove ends the for-each loop before it can advance on the
        // changed list. Only the first entry with a matching id is removed.
        for (PurchaseListBean.PurchaseBean bean : getData()) {
            if (bean.getId() == id) {
                getData().remove(bean);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void stockInItem(PurchaseListBean.PurchaseBean item) {
        item.setIs_confirm(1);
        notifyDataSetChanged();
    }

    /**
     * If no id matches, no row changes, but the list is still refreshed.
     */
    public void stockInItemById(int id) {
        for (PurchaseListBean.PurchaseBean bean : getData()) {
            if (bean.getId() == id) {
                bean.setIs_confirm(1);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
