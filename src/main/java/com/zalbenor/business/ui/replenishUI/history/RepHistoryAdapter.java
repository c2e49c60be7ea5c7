/*
 * Binds purchase records to item_history rows showing creation time and quantity, with a stock-in
 * button only on unconfirmed records. Tapping a row opens a detail screen. The stock-in and delete
 * buttons are registered as child-click views so the hosting screen handles them. Records can be
 * updated by position, by object or by id, and each update is followed by a full redraw. Load-more
 * paging comes from implementing LoadMoreModule.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.replenish.PurchaseListBean;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RepHistoryAdapter extends BaseQuickAdapter<PurchaseListBean.PurchaseBean, BaseViewHolder> implements LoadMoreModule {

    public RepHistoryAdapter() {
        super(R.layout.item_history);
        addChildClickViewIds(R.id.tv_in_storage);//入库
        addChildClickViewIds(R.id.tv_delete);//删除
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListBean.PurchaseBean item) {
        // Created on every bind, and AppHelper formats created_at with this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
        helper.setText(R.id.tv_time, AppHelper.stringW3cString(item.getCreated_at(), sdf));
        helper.setText(R.id.tv_total, String.format("补货数量：%s", AppHelper.unifyQty(item.getQuantity())));
        // Stays visible while is_confirm is 0. Once stockInItem or stockInItemById sets it to 1,
        // the button is gone on redraw.
        helper.getView(R.id.tv_in_storage).setVisibility(item.getIs_confirm() == 0 ? View.VISIBLE : View.GONE);
        ((SwipeLayout) helper.getView(R.id.item_view)).setOnClickListener(() -> gotoRepDetail(item));
    }

    /**
     * 进入补货详情
     *
     * @param bean 详情
     */
    private void gotoRepDetail(PurchaseListBean.PurchaseBean bean) {
        Bundle bundle = new Bundle();
        // The detail screen receives only the record id, under the key "id".
        bundle.putInt("id", bean.getId());
        Intent intent = new Intent(getContext(), RepHistoryDetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * 删除补货单
     *
     * @param position position
     */
    public void removeItem(int position) {
        // Edits the backing list in place and redraws everything, so position must still point at
        // the intended item.
        getData().remove(position);
        notifyDataSetChanged();
    }

    public void removeItemById(int id) {
        for (PurchaseListBean.PurchaseBean f : getData()) {
            if (f.getId() == id) {
                // Breaking right after the removal stops the for-each from calling next on a
                // modified list, which would throw ConcurrentModificationException. Only the first
                // matching id is removed.
                getData().remove(f);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 入库
     *
     * @param bean 条目
     */
    public void stockInItem(PurchaseListBean.PurchaseBean bean) {
        // No lookup is done, so bean must be the same object held in getData for the change to
        // show.
        bean.setIs_confirm(1);
        notifyDataSetChanged();
    }

    public void stockInItemById(int id) {
        // Only the first record with a matching id is updated, and the redraw runs even if nothing
        // matched.
        for (PurchaseListBean.PurchaseBean f : getData()) {
            if (f.getId() == id) {
                f.setIs_confirm(1);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
