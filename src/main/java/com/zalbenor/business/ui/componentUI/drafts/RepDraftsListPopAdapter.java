/*
 * Binds each draft row of the popup list and keeps its checkbox in step with a list of selected
 * draft ids. Each row gets an icon chosen by send type, quantity and time texts, and hidden
 * quantity labels when a count is zero or below. The selection list is passed in by the owning
 * popup and changed here on every checkbox tap, so the popup's select-all and delete actions read
 * the same selection.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 补货单列表适配器
 */
public class RepDraftsListPopAdapter extends BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Selected draft ids as strings, shared with the owning popup; rows read it to set their
     * checkbox and change it on tap.
     */
    private List<String> deleteList;

    /**
     * Keeps the caller's list itself rather than a copy, which is how taps here reach the popup's
     * delete request.
     */
    public RepDraftsListPopAdapter(List<String> deleteList) {
        super(R.layout.item_popup_rep_draft);
        this.deleteList = deleteList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseMergeListBean.DataBean item) {
        TextView tv_sell_piece = helper.getView(R.id.tv_sell_piece);
        // A send_type of 2 picks one icon; any other value, including 0, falls back to the other.
        Drawable drawable = getContext().getResources().getDrawable(item.getSend_type() == 2 ? R.mipmap.ic_ding2 : R.mipmap.ic_bu);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_sell_piece.setCompoundDrawables(drawable, null, null, null);

        // An empty or null supplier name is shown as a fixed placeholder label.
        helper.setText(R.id.tv_supplier_name, TextUtils.isEmpty(item.getSupplier_name()) ? "供货商" : item.getSupplier_name());
        helper.setText(R.id.tv_sell_piece, String.format("%s", AppHelper.unifyQty(item.getNum())));
        // The return count is shown with a leading minus, so 3 returned units read "-3".
        helper.setText(R.id.tv_refund_piece, String.format("-%s", AppHelper.unifyQty(item.getReturn_num())));
        helper.setText(R.id.tv_create_time, String.format("创建：%s",AppHelper.stringW3cString(item.getCreated_at())));
        helper.setText(R.id.tv_update_time, String.format("更新：%s",AppHelper.stringW3cString(item.getUpdated_at())));
        helper.setText(R.id.tv_goods_no, String.format("货号：%s", item.getItem_no()));

        // A zero or negative count hides its label with GONE, so no space is left for it.
        helper.getView(R.id.tv_sell_piece).setVisibility(item.getNum() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_refund_piece).setVisibility(item.getReturn_num() > 0 ? View.VISIBLE : View.GONE);

        CheckBox checkBox = helper.getView(R.id.cb_check);
        // Ids are compared as strings because the shared list stores String.valueOf(id).
        checkBox.setChecked(deleteList.contains(String.valueOf(item.getId())));

        // Taps within 200 ms of the last accepted one are dropped, so a quick double tap can't add
        // and then remove the same id.
        RxView.clicks(helper.getView(R.id.cb_check)).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (deleteList.contains(String.valueOf(item.getId()))) {
                        deleteList.remove(String.valueOf(item.getId()));
                    } else {
                        deleteList.add(String.valueOf(item.getId()));
                    }
                    // The item's current position is looked up at tap time, and the row is rebound
                    // so its checkbox redraws from the list.
                    notifyItemChanged(getItemPosition(item));
                });

    }

}
