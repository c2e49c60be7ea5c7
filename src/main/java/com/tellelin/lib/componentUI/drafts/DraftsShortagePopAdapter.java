/*
 * Binds shortage order rows into a list that supports load-more, showing customer, dates,
 * quantity, item number, remark and share state for each row. Rows whose status is -1 or -2 offer
 * only a restore button, and other rows offer the rep, edit and share buttons. Clicks on these
 * four views reach the BaseQuickAdapter child click listener. A per-row checkbox appears only in
 * check mode. The checked flag lives on each ShortageListBean, and the bulk methods read or change
 * that flag across the whole data list.
 */
package com.tellelin.lib.componentUI.drafts;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.draft.ShortageListBean;
import com.tellelin.lib.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DraftsShortagePopAdapter extends BaseQuickAdapter<ShortageListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Check mode flag; while false, every row checkbox is hidden.
     */
    private boolean isShowCheck = false;

    public DraftsShortagePopAdapter() {
        super(R.layout.item_drafts_shortage);
        addChildClickViewIds(R.id.tv_shortage_rep);
        addChildClickViewIds(R.id.tv_shortage_edit);
        addChildClickViewIds(R.id.tv_shortage_share);
        addChildClickViewIds(R.id.tv_restore);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortageListBean item) {
        helper.setText(R.id.tv_customer, AppHelper.unifyKeHu(item.getBuyer_user()));
        helper.setText(R.id.tv_create_date, item.getUpdated_at());
        helper.setText(R.id.tv_total_num, String.format("%s件", item.getShortage_num()));
        helper.setText(R.id.tv_item_no, String.format("缺货款号：%s", item.getItem_no()));
        helper.setText(R.id.tv_remark, String.format("备注：%s", item.getRemark()));
        // Share status 0 shows the share prompt on the theme background; any other value shows it
        // as already shared on a gray background.
        helper.setText(R.id.tv_shortage_share, item.getShare_status() == 0 ? "去分享" : "已分享");
        helper.setBackgroundResource(R.id.tv_shortage_share, item.getShare_status() == 0 ? R.drawable.corners_bg_theme1 : R.drawable.corners_bg_gray4);
        helper.setVisible(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()));
        // Status -1 or -2 hides the three action buttons with INVISIBLE, which keeps their space,
        // and shows restore in their place; every other status does the reverse.
        if (item.getStatus() == -1 || item.getStatus() == -2) {
            helper.getView(R.id.tv_shortage_rep).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_shortage_edit).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_shortage_share).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_restore).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_shortage_rep).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_shortage_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_shortage_share).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_restore).setVisibility(View.INVISIBLE);
        }
        // The time label follows the status: -1 uses 结算 with order_time, -2 uses 删除 with
        // cancel_time, and anything else uses 创建 with created_at, formatted through
        // stringW3cString.
        String cancelValue = item.getStatus() == -1 ? "结算" : item.getStatus() == -2 ? "删除" : "创建";
        String cancelTime = (item.getStatus() == -1) ? item.getOrder_time() : ((item.getStatus() == -2 ? item.getCancel_time() : item.getCreated_at()));
        helper.setText(R.id.tv_cancel_time, String.format("%s时间：%s", cancelValue, AppHelper.stringW3cString(cancelTime)));

        CheckedTextView cbCheck = helper.getView(R.id.cb_order_check);
        // The click flips the item's flag from the checkbox's current state and rebinds that row,
        // so the checkbox is redrawn from item.isChecked() below rather than toggled directly.
        helper.getView(R.id.cb_order_check).setOnClickListener(view -> {
            int position = getItemPosition(item);
            item.setChecked(!cbCheck.isChecked());
            notifyItemChanged(position);
        });

        cbCheck.setChecked(item.isChecked());
        // setGone with the negated flag removes the checkbox from the layout when check mode is
        // off.
        helper.setGone(R.id.cb_order_check, !isShowCheck);
    }

    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        // A full rebind is needed because the checkbox visibility of every row changes.
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean isChecked) {
        for (ShortageListBean goodsEntity : getData()) {
            goodsEntity.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes each checked item straight from the adapter's data list through the iterator, which
     * avoids the exception a removal inside for-each would raise, then rebinds all rows.
     */
    public void deleteItemBySn() {
        Iterator<ShortageListBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            ShortageListBean goodsBean = iterator.next();
            if (goodsBean.isChecked()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the shortage order sn of each checked row into a HashSet, so duplicates collapse
     * and order is not kept. Arrays.toString gives [S1, S2], and stripping the brackets and spaces
     * yields S1,S2. Spaces inside a value are stripped too, and with nothing checked the result is
     * an empty string.
     */
    public String getCheckSns() {
        Set<Object> set = new HashSet<>();
        for (ShortageListBean goodsEntity : getData()) {
            if (goodsEntity.isChecked()) {
                set.add(goodsEntity.getShortage_order_sn());
            }
        }
        return Arrays.toString(set.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Uses the same joining as getCheckSns but over row ids, so checked ids 3 and 7 give 3,7 or
     * 7,3.
     */
    public String getCheckIds() {
        Set<Object> set = new HashSet<>();
        for (ShortageListBean goodsEntity : getData()) {
            if (goodsEntity.isChecked()) {
                set.add(goodsEntity.getId());
            }
        }
        return Arrays.toString(set.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }


}
