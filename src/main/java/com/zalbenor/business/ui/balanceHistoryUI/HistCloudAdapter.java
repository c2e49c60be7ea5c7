/*
 * Binds recycle-bin draft rows and restores them. convert parses each row's JSON draft into a
 * DraftGoodsEntity, overlays the row's own fields, recomputes quantities from the sell and refund
 * goods, and shows amounts, remarks, badges and item numbers. Rows without JSON show zeros. The
 * restore button opens a confirmation dialog; in cloud mode it calls the server restore and
 * removes the row on success, otherwise it updates the local draft status through DraftDaoImpl and
 * removes the row at once. isShowCloud picks the restore path and whether the customer-name
 * history line is visible.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MoneyUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.util.DialogUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing LoadMoreModule is what lets callers use getLoadMoreModule() for paging.
 */
public class HistCloudAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * true routes restore to the server and shows the name-history line; false restores through
     * the local database and hides that line.
     */
    private boolean isShowCloud = true;

    public HistCloudAdapter(boolean isShowCloud) {
        super(R.layout.item_cloud_history);
        this.isShowCloud = isShowCloud;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DraftListEntity.DataBean bean) {
        //  去除重复数据
        Set<String> itemNos = new LinkedHashSet<>();

        DraftGoodsEntity entity = null;
        if (!TextUtils.isEmpty(bean.getJson_draft())) {
            // A parse failure shows its message as a toast and falls back to an empty entity, so
            // the row still binds.
            try {
                entity = GsonNewFactory.getGson().fromJson(bean.getJson_draft(), DraftGoodsEntity.class);
            } catch (Exception e) {
                Toaster.showLong(e.getMessage());
                e.printStackTrace();
            }

            if (entity == null) entity = new DraftGoodsEntity();

            // Row fields from the list bean overwrite any values the JSON held for shop,
            // warehouse, operator, times and sn.
            entity.setShop_id(bean.getShop_id());
            entity.setWarehouse_id(bean.getWarehouse_id());
            entity.setOperatorName(bean.getUser_name());
            entity.setCreateTime(bean.getCreate_time());
            entity.setUpdateTime(bean.getUpdate_time());
            entity.setSn(bean.getSn());

            // Quantities are summed from the goods lines, not taken from the JSON: sell lines with
            // qty 2 and 3 give sellQty 5, and a null or empty list gives 0.
            double sellQty = 0;
            if (entity.getSellGoods() != null && entity.getSellGoods().size() > 0) {
                for (OpGoodsEntity goods : entity.getSellGoods()) {
                    sellQty += goods.getQty();

                    itemNos.add(goods.getItemNo());
                }
            }
            double refundQty = 0;
            if (entity.getRefundGoods() != null && entity.getRefundGoods().size() > 0) {
                for (OpGoodsEntity goods : entity.getRefundGoods()) {
                    refundQty += goods.getQty();

                    itemNos.add(goods.getItemNo());
                }
            }
            entity.setSellQty(sellQty);
            entity.setRefundQty(refundQty);

            // A null vip grade is treated as grade 0.
            helper.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(entity.getVipGrade() != null ? entity.getVipGrade() : 0));

            helper.setText(R.id.tv_sell_qty, String.format("销:%s ￥%s", AppHelper.unifyQty(entity.getSellQty()), MoneyUtils.div100(entity.getSellAmount())));
            helper.setText(R.id.tv_refund_qty, String.format("退:%s ￥%s", AppHelper.unifyQty(entity.getRefundQty()), MoneyUtils.div100(entity.getRefundAmount())));
            // The net amount is sellAmount minus refundAmount before div100, e.g. 1500 and 300
            // give div100(1200).
            helper.setText(R.id.tv_amount, String.format("￥%s", MoneyUtils.div100(entity.getSellAmount() - entity.getRefundAmount())));
            helper.setText(R.id.tv_sell_remark, String.format("销：%s", !TextUtils.isEmpty(entity.getSellRemark()) ? entity.getSellRemark() : ""));
            helper.setText(R.id.tv_refund_remark, String.format("退：%s", !TextUtils.isEmpty(entity.getRefundRemark()) ? entity.getRefundRemark() : ""));

            // Each badge shows only when its id is positive; otherwise it is hidden so recycled
            // views do not keep it.
            helper.getView(R.id.iv_update).setVisibility(entity.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.iv_stay).setVisibility(entity.getThird_merge_order_id() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Every view is reset explicitly because row views are recycled; without this a row
            // lacking JSON would show the previous row's values.
            helper.setImageResource(R.id.iv_grade, 0);

            helper.setText(R.id.tv_sell_qty, String.format("销:%s ￥%s", AppHelper.unifyQty(0), 0));
            helper.setText(R.id.tv_refund_qty, String.format("退:%s ￥%s", AppHelper.unifyQty(0), 0));
            helper.setText(R.id.tv_amount, String.format("￥%s", 0));
            helper.setText(R.id.tv_sell_remark, String.format("销：%s", ""));
            helper.setText(R.id.tv_refund_remark, String.format("退：%s", ""));

            helper.getView(R.id.iv_update).setVisibility(View.GONE);
            helper.getView(R.id.iv_stay).setVisibility(View.GONE);
        }

        // Status -1 labels the deletion as a draft and uses the cancel time; any other status is
        // labelled settlement and uses the order finish time.
        String deleteStr = bean.getStatus() == -1 ? "草稿" : "结算";
        String operateTime = bean.getStatus() == -1 ? bean.getCancel_time() : bean.getOrder_finish_time();

        helper.setText(R.id.tv_name, bean.getCustomer());
        helper.setText(R.id.tv_customer_names, String.format("历史修改名称：%s", AppHelper.null2No(bean.getCustomer_names())));
        helper.getView(R.id.tv_customer_names).setVisibility(isShowCloud ? View.VISIBLE : View.GONE);
        // Arrays.toString gives "[A, B]" and removing the brackets leaves "A, B"; an empty set
        // gives an empty string.
        helper.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(itemNos.toArray()).replace("[", "").replace("]", "")));
        helper.setText(R.id.tv_create_time, String.format("创建时间：%s", AppHelper.stringW3cString(bean.getCreate_time(), AppHelper.FORMAT3)));
        helper.setText(R.id.tv_cancel_time, String.format("%s删除：%s", deleteStr, AppHelper.stringW3cString(operateTime, AppHelper.FORMAT3)));

        // The position is looked up when the button is clicked, not when the row is bound, so it
        // reflects rows removed earlier.
        helper.getView(R.id.tv_restore).setOnClickListener(view -> restoreDraft(bean, getItemPosition(bean)));
    }

    private void restoreDraft(DraftListEntity.DataBean bean, int position) {
        DialogUtils.createPublicDialog(getContext(), "确定恢复草稿？", (dialog, b) -> {
            dialog.dismiss();
            if (isShowCloud) {
                // The cloud row is removed by object only after the server reports success; on
                // error a toast is shown and the row stays.
                DraftListEntity.restoreDraft(bean.getSn(), new ResponseFlowable<EmptyEntity>(RxHelper.SINGLE) {
                    @Override
                    public void onSuccess(EmptyEntity data) {
                        EventBus.getDefault().post(new MainEvent.JPushMessage());

                        getData().remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Toaster.showLong(throwable.getMessage());
                    }
                });
            } else {
                // 更新草稿状态
                DraftDaoImpl.instance().updateDraftById(String.valueOf(bean.getId()), 0);

                EventBus.getDefault().post(new MainEvent.JPushMessage());
                getData().remove(position);
                notifyDataSetChanged();
            }
        }).show();
    }

}
