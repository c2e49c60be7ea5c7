/*
 * Renders a draft's edit-history entries in a dialog. Each row parses json_draft into a
 * DraftGoodsEntity the same way as the draft list: table fields overlay the JSON, and sold and
 * refunded quantities are summed. Tapping a row hands that entity to the listener given at
 * construction and then dismisses the dialog given there. Rows show the editor's user name and
 * updated_at time.
 */
package com.tellelin.lib.componentUI.drafts;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.request.gson.GsonNewFactory;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;

public class DraftsRecordAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    private Dialog dialog;

    public DraftsRecordAdapter(Dialog dialog, OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        super(R.layout.item_drafts_record);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DraftListEntity.DataBean item) {
        // Without JSON the row gets no click handler and both quantity labels are hidden, so a
        // recycled holder keeps nothing from an earlier entry.
        if (!TextUtils.isEmpty(item.getJson_draft())) {
            DraftGoodsEntity mDraftEntity = null;
            try {
                mDraftEntity = GsonNewFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            } catch (Exception e) {
                Toaster.showLong(e.getMessage());
                e.printStackTrace();
            }
            if (mDraftEntity == null) mDraftEntity = new DraftGoodsEntity();
            //使用表上的字段覆盖json里的字段
            mDraftEntity.setShop_id(item.getShop_id());
            mDraftEntity.setWarehouse_id(item.getWarehouse_id());
            mDraftEntity.setOperatorName(item.getUser_name());
            mDraftEntity.setCreateTime(item.getCreate_time());
            mDraftEntity.setUpdateTime(item.getUpdate_time());
            mDraftEntity.setSn(item.getSn());
            // For example, sold lines of 1.5 and 2 give 3.5, shown as the sell prefix followed by
            // AppHelper.unifyQty's form of it.
            double sellQty = 0;
            if (mDraftEntity.getSellGoods() != null) {
                for (OpGoodsEntity goodsEntity : mDraftEntity.getSellGoods()) {
                    sellQty = goodsEntity.getQty() + sellQty;
                }
            }
            double refundQty = 0;
            if (mDraftEntity.getRefundGoods() != null) {
                for (OpGoodsEntity goodsEntity : mDraftEntity.getRefundGoods()) {
                    refundQty = goodsEntity.getQty() + refundQty;
                }
            }
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            holder.setText(R.id.tv_sell_qty, String.format("销%s", AppHelper.unifyQty(sellQty)));
            // The refund label adds a minus sign, and each label is INVISIBLE rather than GONE at
            // zero, so the columns keep their place.
            holder.setText(R.id.tv_refund_qty, String.format("退-%s", AppHelper.unifyQty(refundQty)));
            holder.getView(R.id.tv_sell_qty).setVisibility(mDraftEntity.getSellQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.getView(R.id.tv_refund_qty).setVisibility(mDraftEntity.getRefundQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            // Effectively final copy for the lambda, since mDraftEntity is reassigned above.
            DraftGoodsEntity mDraftEntity1 = mDraftEntity;
            holder.getView(R.id.item_view).setOnClickListener((v) -> {
                // The listener runs before dismiss, so it gets the entity while the dialog is
                // still showing.
                listener.onItemChildClick(mDraftEntity1);
                dialog.dismiss();
            });
        } else {
            holder.getView(R.id.item_view).setOnClickListener(null);
            holder.getView(R.id.tv_sell_qty).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_refund_qty).setVisibility(View.INVISIBLE);
        }
        // Pads use the default pattern, and other devices use FORMAT3.
        if (BaseApplication.isPad()) {
            holder.setText(R.id.tv_update_time, AppHelper.stringW3cString(item.getUpdated_at()));
        } else {
            holder.setText(R.id.tv_update_time, AppHelper.stringW3cString(item.getUpdated_at(), AppHelper.FORMAT3));
        }
        holder.setText(R.id.tv_customer, item.getUser_name());
    }
}
