/*
 * Binds each cloud draft record into a history card. On every bind the record's json_draft string
 * is parsed into a DraftGoodsEntity and given the record's shop, warehouse, times and sn. That
 * entity then drives the grade icon, quantities, amounts, remarks and the item number line, and
 * records with an empty draft string show zeros instead. The restore button asks for confirmation,
 * calls DraftListEntity.restoreDraft with the record's sn and, on success, posts an EventBus event
 * and drops the card from the list. Load more comes from LoadMoreModule and is driven by
 * HistCloudFragment.
 */
package com.zalbenor.business.ui.historyUI;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.util.DataHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class HistCloudAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public HistCloudAdapter() {
        super(R.layout.item_cloud_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftListEntity.DataBean item) {
        // An insertion-ordered set lists each item number once, sell items first and then refund
        // items; for example, sell A1, B2 plus refund A1 gives A1, B2.
        LinkedHashSet<String> itemNoSet = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(item.getJson_draft())) {
            // Parsing happens on every bind, including each time a recycled row is rebound while
            // scrolling.
            DraftGoodsEntity draftGoodsEntity = IGsonFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            draftGoodsEntity.setShop_id(item.getShop_id());
            draftGoodsEntity.setWarehouse_id(item.getWarehouse_id());
            //赋值创建时间和更新时间
            draftGoodsEntity.setCreateTime(item.getCreate_time());
            draftGoodsEntity.setUpdateTime(item.getUpdate_time());
            draftGoodsEntity.setSn(item.getSn());
            if (draftGoodsEntity.getSellGoods().size() > 0) {
                for (OpGoodsEntity opGoodsEntity : draftGoodsEntity.getSellGoods()) {
                    itemNoSet.add(opGoodsEntity.getItemNo());
                }
            }
            if (draftGoodsEntity.getRefundGoods().size() > 0) {
                for (OpGoodsEntity opGoodsEntity : draftGoodsEntity.getRefundGoods()) {
                    itemNoSet.add(opGoodsEntity.getItemNo());
                }
            }


            // A missing VIP grade falls back to 0 before the image lookup.
            helper.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(draftGoodsEntity.getVipGrade() != null ? draftGoodsEntity.getVipGrade() : 0));
            helper.setText(R.id.tv_sell_qty, String.format("销:%s件 ￥%s", draftGoodsEntity.getSellQty(), AppHelper.dividePrice100(draftGoodsEntity.getSellAmount())));
            helper.setText(R.id.tv_refund_qty, String.format("退:%s件  ￥%s", draftGoodsEntity.getRefundQty(), AppHelper.dividePrice100(draftGoodsEntity.getRefundAmount())));
            // The net amount is computed in the stored units before dividing by 100; for example,
            // sell 12345 minus refund 2345 passes 10000 to dividePrice100.
            helper.setText(R.id.tv_amount, String.format("￥%s", AppHelper.dividePrice100(draftGoodsEntity.getSellAmount() - draftGoodsEntity.getRefundAmount())));

            helper.setText(R.id.tv_sell_remark, String.format("销：%s", !TextUtils.isEmpty(draftGoodsEntity.getSellRemark()) ? draftGoodsEntity.getSellRemark() : ""));
            helper.setText(R.id.tv_refund_remark, String.format("退：%s", !TextUtils.isEmpty(draftGoodsEntity.getRefundRemark()) ? draftGoodsEntity.getRefundRemark() : ""));

            // The update marker shows only when the draft's old order id is above zero.
            helper.getView(R.id.iv_update).setVisibility(draftGoodsEntity.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Every view is reset in this branch too, because recycled rows would otherwise keep
            // the previous record's values.
            helper.setImageResource(R.id.iv_grade, 0);
            helper.setText(R.id.tv_sell_qty, String.format("销:%s件 ￥%s", 0, 0));
            helper.setText(R.id.tv_refund_qty, String.format("退:%s件  ￥%s", 0, 0));
            helper.setText(R.id.tv_amount, String.format("￥%s", 0));

            helper.setText(R.id.tv_sell_remark, String.format("销：%s", ""));
            helper.setText(R.id.tv_refund_remark, String.format("退：%s", ""));

            helper.getView(R.id.iv_update).setVisibility(View.GONE);
        }

        // Status -1 marks a draft and any other status is labelled as settled; the same check
        // picks which time is shown next to that label.
        String draftOrCancel = item.getStatus() == -1 ? "草稿" : "结算";

        String showTime;
        if (item.getStatus() == -1) {//草稿单则显示草稿时间
            showTime = item.getCancel_time();
        } else {
            showTime = item.getOrder_finish_time();
        }

        helper.setText(R.id.tv_name, item.getCustomer());
        // Arrays.toString yields "[A1, B2]", and stripping the brackets leaves "A1, B2"; an empty
        // set gives an empty string.
        helper.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(itemNoSet.toArray()).replace("[", "").replace("]", "")));
        helper.setText(R.id.tv_create_time, String.format("创建时间：%s", DataHelper.stringW3cString(item.getCreate_time(), DataHelper.FORMAT3)));
        helper.setText(R.id.tv_cancel_time, String.format("%s删除：%s", draftOrCancel, DataHelper.stringW3cString(showTime, DataHelper.FORMAT3)));

        // The listener is replaced on each bind, so it always restores the record currently bound
        // to this row.
        helper.getView(R.id.tv_restore).setOnClickListener(view -> restoreDraft(item));
    }

    private void restoreDraft(DraftListEntity.DataBean item) {
        // The restore request is sent only after the user confirms, and the dialog is dismissed
        // before the call starts.
        DialogUtils.createPublicDialog(getContext(), "确定恢复草稿？", (dialog, view) -> {
            dialog.dismiss();
            DraftListEntity.restoreDraft(item.getSn(), new ResponseNoDataObserver(4) {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new SkuEvent.JupshEvent());

                    // Removed by identity: the list may have been reloaded or shifted meanwhile.
                    getData().remove(item);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    // A failed restore leaves the row in place and only shows the server message.
                    ToastMaker.showShortToast(throwable.message);
                }
            });
        }).show();
    }
}
