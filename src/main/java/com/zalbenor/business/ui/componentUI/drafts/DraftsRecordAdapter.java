/*
 * Binds the rows of a draft's edit log inside a dialog. Each row's JSON draft is decoded and
 * filled from the row as in the draft list, its sell and refund counts are shown, and tapping the
 * row passes the decoded entity to the listener's onItemChildClick and then dismisses the dialog
 * given to the constructor.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;

public class DraftsRecordAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    private Dialog dialog;

    /**
     * Dialog and listener are fixed here; a listener assigned to the owner afterwards never
     * reaches this adapter.
     */
    public DraftsRecordAdapter(Dialog dialog, OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        super(R.layout.item_drafts_record);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftListEntity.DataBean item) {
        if (!TextUtils.isEmpty(item.getJson_draft())) {
            DraftGoodsEntity entity = null;
            try {
                entity = GsonNewFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A parse failure leaves an empty entity that still receives the row's shop,
            // warehouse, operator, times and sn.
            if (entity == null) entity = new DraftGoodsEntity();
            entity.setShop_id(item.getShop_id());
            entity.setWarehouse_id(item.getWarehouse_id());
            entity.setOperatorName(item.getUser_name());
            entity.setCreateTime(item.getCreate_time());
            entity.setUpdateTime(item.getUpdate_time());
            entity.setSn(item.getSn());
            DraftGoodsEntity finalEntity = entity;

            // Raw counts are shown, e.g. sell 3 and refund 2 give 销3件 and 退-2件; each is hidden,
            // keeping its space, unless above 0.
            helper.setText(R.id.tv_sell_qty, String.format("销%s件", entity.getSellQty()));
            helper.setText(R.id.tv_refund_qty, String.format("退-%s件", entity.getRefundQty()));

            helper.getView(R.id.tv_sell_qty).setVisibility(entity.getSellQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            helper.getView(R.id.tv_refund_qty).setVisibility(entity.getRefundQty() > 0 ? View.VISIBLE : View.INVISIBLE);

            // The listener runs before dismiss, so it gets the entity while the dialog is still
            // open.
            helper.getView(R.id.item_view).setOnClickListener(v -> {
                listener.onItemChildClick(finalEntity);
                dialog.dismiss();
            });
        } else {
            // Rows without JSON drop any listener a reused view kept from an earlier row.
            helper.getView(R.id.item_view).setOnClickListener(null);
            helper.getView(R.id.tv_sell_qty).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_refund_qty).setVisibility(View.INVISIBLE);
        }

        // The time comes from updated_at in FORMAT3, unlike the create and update times shown in
        // the draft list.
        helper.setText(R.id.tv_update_time, AppHelper.stringW3cString(item.getUpdated_at(),AppHelper.FORMAT3));
        helper.setText(R.id.tv_customer, "" + item.getUser_name());
    }

}
