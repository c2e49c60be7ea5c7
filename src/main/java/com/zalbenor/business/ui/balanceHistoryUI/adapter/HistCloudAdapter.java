/*
 * Shows one card per history draft row and lets the user restore a draft after a confirmation
 * dialog. convert parses the row's JSON draft (when present), gathers the distinct item numbers
 * from its sell and refund goods, and fills the quantities, amounts, remarks, badges and times.
 * The restore button calls restoreDraft; the isShowCloud flag chosen at construction decides
 * whether the restore goes through the remote DraftListEntity.restoreDraft call or through the
 * local DraftDaoImpl. Either path posts a JPushMessageEvent on EventBus and then drops the row
 * from the adapter's list.
 */
package com.zalbenor.business.ui.balanceHistoryUI.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.jpush.JPushMessageEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.util.DataHelper;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.greenrobot.eventbus.EventBus;

public class HistCloudAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed per adapter instance and read on every restore click to pick the remote or the local
     * path.
     */
    private boolean isShowCloud = true;

    public HistCloudAdapter(boolean isShowCloud){
        super(R.layout.item_cloud_history);
        this.isShowCloud = isShowCloud;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DraftListEntity.DataBean item) {

        // Keeps item numbers unique in first-seen order, sell goods before refund goods. For
        // example, sell A,B with refund B,C gives A, B, C.
        final LinkedHashSet<String> tempSet = new LinkedHashSet<>();

        if(!TextUtils.isEmpty(item.getJson_draft())) {
            DraftGoodsEntity data = IGsonFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);

            // Copies the row's own shop, warehouse, operator, times and sn onto the object parsed
            // from the JSON.
            data.setShop_id(item.getShop_id());
            data.setWarehouse_id(item.getWarehouse_id());
            data.setOperatorName(item.getUser_name());
            data.setCreateTime(item.getCreate_time());
            data.setUpdateTime(item.getUpdate_time());
            data.setSn(item.getSn());

            if(data.getSellGoods() != null && data.getSellGoods().size() > 0) {
                for(OpGoodsEntity entity : data.getSellGoods()) {
                    tempSet.add(entity.getItemNo());
                }
            }

            if(data.getRefundGoods() != null && data.getRefundGoods().size() > 0) {
                for(OpGoodsEntity entity : data.getRefundGoods()) {
                    tempSet.add(entity.getItemNo());
                }
            }

            // A null VIP grade is treated as grade 0.
            holder.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(data.getVipGrade() == null ? 0 : data.getVipGrade()));
            holder.setText(R.id.tv_sell_qty, String.format("销:%s件 ￥%s", data.getSellQty(), AppHelper.divPrice100(data.getSellAmount())));
            holder.setText(R.id.tv_refund_qty, String.format("退:%s件  ￥%s", data.getRefundQty(), AppHelper.divPrice100(data.getRefundAmount())));
            // The net amount is the sell amount minus the refund amount before formatting. For
            // example, 5000 and 1200 give 3800.
            holder.setText(R.id.tv_amount, String.format("￥%s", AppHelper.divPrice100(data.getSellAmount() - data.getRefundAmount())));
            holder.setText(R.id.tv_sell_remark, String.format("销：%s", !TextUtils.isEmpty(data.getSellRemark()) ? data.getSellRemark() : ""));
            holder.setText(R.id.tv_refund_remark, String.format("退：%s", !TextUtils.isEmpty(data.getRefundRemark()) ? data.getRefundRemark() : ""));
            // Each badge shows only when its related order id is positive.
            holder.getView(R.id.iv_update).setVisibility(data.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_stay).setVisibility(data.getThird_merge_order_id() > 0 ? View.VISIBLE : View.GONE);
        }else{
            // With no JSON draft, every field is reset to zero or empty so a recycled view keeps
            // no values from an earlier row.
            holder.setImageResource(R.id.iv_grade, 0);
            holder.setText(R.id.tv_sell_qty, String.format("销:%s件 ￥%s", 0, 0));
            holder.setText(R.id.tv_refund_qty, String.format("退:%s件  ￥%s", 0, 0));
            holder.setText(R.id.tv_amount, String.format("￥%s", 0));
            holder.setText(R.id.tv_sell_remark, String.format("销：%s", ""));
            holder.setText(R.id.tv_refund_remark, String.format("退：%s", ""));
            holder.getView(R.id.iv_update).setVisibility(View.GONE);
            holder.getView(R.id.iv_stay).setVisibility(View.GONE);
        }

        // Status -1 labels the row as a deleted draft and uses its cancel time. Any other status
        // labels it as settled and uses the order finish time.
        String deleteStr = (item.getStatus() == -1 ? "草稿" : "结算");
        String deleteTime = (item.getStatus() == -1 ? item.getCancel_time() : item.getOrder_finish_time());

        holder.setText(R.id.tv_name, item.getCustomer());
        // Arrays.toString yields "[A, B]" and the brackets are stripped to give "A, B". An empty
        // set gives an empty string.
        holder.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(tempSet.toArray()).replace("[", "").replace("]", "")));
        holder.setText(R.id.tv_create_time, String.format("创建时间：%s", DataHelper.stringW3cString(item.getCreate_time(), DataHelper.FORMAT3)));
        holder.setText(R.id.tv_cancel_time, String.format("%s删除：%s", deleteStr, DataHelper.stringW3cString(deleteTime, DataHelper.FORMAT3)));
        // The listener is set again on each bind. getItemPosition runs at click time, so it
        // reflects removals made since the bind.
        holder.getView(R.id.tv_restore).setOnClickListener(v -> {
            restoreDraft(item, getItemPosition(item));
        });
    }

    private void restoreDraft(DraftListEntity.DataBean e, int position) {
        // The dialog is dismissed before the restore starts on either path.
        DialogUtils.createPublicDialog(getContext(), "确定恢复草稿？", (d, v) -> {
            d.dismiss();
            if(isShowCloud) {
                // Keeps a handle on the row, because inside onError the name e refers to the
                // ResponseThrowable.
                final DraftListEntity.DataBean restored = e;
                DraftListEntity.restoreDraft(e.getSn(), new ResponseNoDataObserver(4) {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new JPushMessageEvent());
                        // Removes the row by object, not by position, so rows that move during the
                        // request do not change which row is removed.
                        HistCloudAdapter.this.getData().remove(restored);
                        HistCloudAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        // On failure the row stays in the list and the error message is shown.
                        Toaster.showLong(e.message);
                    }
                });
            }else{
                // The local path marks the draft by its id as a string with 0, then removes the
                // row by the position captured at click time.
                DraftDaoImpl.instance().updateDraftById(String.valueOf(e.getId()), 0);
                EventBus.getDefault().post(new JPushMessageEvent());
                getData().remove(position);
                notifyDataSetChanged();
            }
        }).show();
    }
}
