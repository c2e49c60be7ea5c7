/*
 * Renders draft orders in a load-more list, rebuilding each row's goods summary from the draft's
 * JSON and letting the user share, open or multi-select drafts. convert parses json_draft into a
 * DraftGoodsEntity, overlays the row's table fields, sums quantities and collects item numbers,
 * then wires click handlers that pass that entity to the listener from setDraftsListener.
 * Selection state lives on each DataBean's checked flag, which the checkbox, the bulk-check,
 * delete and id-collecting methods all read or write. The two boolean flags only change
 * visibility, and changing selection mode redraws every row.
 */
package com.tellelin.lib.componentUI.drafts;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.event.BaseEvent;
import com.frame.core.listener.OnCheckChangeListener;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DraftsListPopAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    /**
     * Selection mode flag; while false the checkbox is hidden, but each item's checked flag is
     * kept.
     */
    private boolean isShowCheck = false;
    /**
     * Set by the constructor; true shows the share button, share date and edit-record entry, false
     * hides all three.
     */
    private boolean isShowCloud = true;
    private OnCheckChangeListener checkChangeListener;

    public DraftsListPopAdapter(boolean isShowCloud) {
        super(R.layout.item_drafts);
        this.isShowCloud = isShowCloud;
    }

    public void setDraftsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DraftListEntity.DataBean item) {
        // Ordered set, so each item number appears once, in first-seen order across sold then
        // refunded goods; it stays empty when the row has no JSON, giving an empty item-number
        // label.
        LinkedHashSet<String> itemNoList = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(item.getJson_draft())) {
            DraftGoodsEntity mDraftEntity = null;
            try {
                mDraftEntity = GsonNewFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            } catch (Exception e) {
                Toaster.showLong(e.getMessage());
                e.printStackTrace();
            }
            if (mDraftEntity == null) mDraftEntity = new DraftGoodsEntity();
            // send_type and old_order_id go the other way, from the JSON onto the row item, before
            // the table fields overlay the entity.
            item.setOld_order_id(mDraftEntity.getOld_order_id());
            item.setSend_type(mDraftEntity.getSend_type());
            //使用表上的字段覆盖json里的字段以表上为准
            mDraftEntity.setShop_id(item.getShop_id());
            mDraftEntity.setWarehouse_id(item.getWarehouse_id());
            mDraftEntity.setOperatorName(item.getUser_name());
            mDraftEntity.setCreateTime(item.getCreate_time());
            mDraftEntity.setUpdateTime(item.getUpdate_time());
            mDraftEntity.setSn(item.getSn());
            // Quantities are summed per list, e.g. sold lines of 2 and 3 give sellQty 5; with no
            // refund goods refundQty stays 0 and its label becomes INVISIBLE, keeping its space in
            // the layout.
            double sellQty = 0;
            if (mDraftEntity.getSellGoods() != null) {
                for (OpGoodsEntity goodsEntity : mDraftEntity.getSellGoods()) {
                    sellQty += goodsEntity.getQty();
                    itemNoList.add(goodsEntity.getItemNo());
                }
            }
            double refundQty = 0;
            if (mDraftEntity.getRefundGoods() != null) {
                for (OpGoodsEntity goodsEntity : mDraftEntity.getRefundGoods()) {
                    refundQty += goodsEntity.getQty();
                    itemNoList.add(goodsEntity.getItemNo());
                }
            }
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            // A missing VIP grade falls back to 0 before the grade image is looked up.
            int grade = mDraftEntity.getVipGrade() != null ? mDraftEntity.getVipGrade() : 0;
            holder.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(grade));
            // The first operator name wins when present; otherwise the name copied from the row's
            // user_name is shown.
            if (!TextUtils.isEmpty(mDraftEntity.getOperatorNameFirst())) {
                holder.setText(R.id.tv_operator, String.format("操作员：%s", mDraftEntity.getOperatorNameFirst()));
            } else {
                holder.setText(R.id.tv_operator, String.format("操作员：%s", mDraftEntity.getOperatorName()));
            }
            holder.setText(R.id.tv_sell_qty, AppHelper.unifyQty(mDraftEntity.getSellQty()));
            holder.setText(R.id.tv_refund_qty, AppHelper.unifyQty(mDraftEntity.getRefundQty()));
            holder.setText(R.id.tv_sale_remark, AppHelper.null2s(mDraftEntity.getSellRemark()));
            holder.setText(R.id.tv_return_remark, AppHelper.null2s(mDraftEntity.getRefundRemark()));
            // Remarks are forced visible because the no-JSON branch hides them and the view holder
            // may be reused.
            holder.getView(R.id.tv_sale_remark).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_return_remark).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_sell_qty).setVisibility(mDraftEntity.getSellQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.getView(R.id.tv_refund_qty).setVisibility(mDraftEntity.getRefundQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            // send_type 2 shows iv_ding, a positive old_order_id shows iv_update, and a positive
            // third_merge_order_id shows iv_stay.
            holder.getView(R.id.iv_ding).setVisibility(mDraftEntity.getSend_type() == 2 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_update).setVisibility(mDraftEntity.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_stay).setVisibility(mDraftEntity.getThird_merge_order_id() > 0 ? View.VISIBLE : View.GONE);
            // Effectively final copy, needed because mDraftEntity is reassigned above and lambdas
            // can only capture unchanged locals.
            DraftGoodsEntity mDraftEntity1 = mDraftEntity;
            holder.getView(R.id.tv_record).setOnClickListener((v) -> listener.onItemChildClick(mDraftEntity1));
            holder.getView(R.id.item_view).setOnClickListener((v) -> listener.onItemClick(mDraftEntity1));
            // Tapping share relabels the button as shared at once and starts the request; the date
            // label changes only when the request succeeds.
            holder.getView(R.id.tv_share).setOnClickListener(v -> {
                createShareNewTime(item, holder.getView(R.id.tv_share_date));
                holder.setText(R.id.tv_share, "已分享");
                holder.setBackgroundResource(R.id.tv_share, R.drawable.corners_bg_gray4);
            });
        } else {
            // Without JSON every draft-derived view is hidden or cleared and the three click
            // listeners are removed, so a reused holder keeps no state or handler from an earlier
            // row.
            holder.setImageResource(R.id.iv_grade, 0);
            holder.setText(R.id.tv_operator, String.format("操作员：%s", ""));
            holder.getView(R.id.tv_sell_qty).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_refund_qty).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_sale_remark).setVisibility(View.GONE);
            holder.getView(R.id.tv_return_remark).setVisibility(View.GONE);
            holder.getView(R.id.iv_ding).setVisibility(View.GONE);
            holder.getView(R.id.iv_update).setVisibility(View.GONE);
            holder.getView(R.id.iv_stay).setVisibility(View.GONE);
            holder.getView(R.id.tv_record).setOnClickListener(null);
            holder.getView(R.id.item_view).setOnClickListener(null);
            holder.getView(R.id.tv_share).setOnClickListener(null);
        }
        // Everything from here runs for every row, with or without JSON.
        holder.setText(R.id.tv_customer, item.getCustomer());
        // Arrays.toString gives "[A, B]"; stripping the brackets leaves "A, B", keeping the
        // comma-space separator.
        holder.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(itemNoList.toArray()).replace("[", "").replace("]", "")));
        // Label and background follow last_time_to_share: empty means not yet shared.
        holder.setText(R.id.tv_share, StringUtils.isEmpty(item.getLast_time_to_share()) ? "去分享" : "已分享");
        holder.setBackgroundResource(R.id.tv_share, StringUtils.isEmpty(item.getLast_time_to_share()) ? R.drawable.corners_bg_theme1 : R.drawable.corners_bg_gray4);
        showShareDate(holder.getView(R.id.tv_share_date), item.getLast_time_to_share());
        // Pads use FORMAT3 with short prefixes; other devices use the default pattern.
        if (BaseApplication.isPad()) {
            holder.setText(R.id.tv_create_date, "创建：" + AppHelper.stringW3cString(item.getCreate_time(), AppHelper.FORMAT3));
            holder.setText(R.id.tv_update_date, "更新：" + AppHelper.stringW3cString(item.getUpdate_time(), AppHelper.FORMAT3));
        } else {
            holder.setText(R.id.tv_create_date, "创建时间：" + AppHelper.stringW3cString(item.getCreate_time()));
            holder.setText(R.id.tv_update_date, "更新时间：" + AppHelper.stringW3cString(item.getUpdate_time()));
        }
        if (isShowCloud) {
            // The edit-record link appears only when the draft has at least one log; INVISIBLE
            // keeps its space.
            if (item.getDraft_order_log_count() > 0) {
                holder.getView(R.id.tv_record).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_record).setVisibility(View.INVISIBLE);
            }
            //云相关的都显示
            holder.getView(R.id.tv_share_date).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_share).setVisibility(View.VISIBLE);
        } else {
            //本地数据  只有编辑记录 本地数据不需要显示
            holder.getView(R.id.tv_record).setVisibility(View.GONE);
            holder.getView(R.id.tv_share_date).setVisibility(View.GONE);
            holder.getView(R.id.tv_share).setVisibility(View.GONE);
        }
        // Runs after the cloud check, so multi-type mode hides sharing even when isShowCloud is
        // true.
        if (AppHelper.isMultiType()) {
            holder.getView(R.id.tv_share_date).setVisibility(View.GONE);
            holder.getView(R.id.tv_share).setVisibility(View.GONE);
        }
        CheckedTextView cb_order_check = holder.getView(R.id.cb_order_check);
        // The click toggles the view and writes the result to the item, so the state survives
        // recycling; setChecked below restores it on each bind before visibility is applied.
        holder.getView(R.id.cb_order_check).setOnClickListener(v -> {
            cb_order_check.toggle();
            item.setChecked(cb_order_check.isChecked());
            if (checkChangeListener != null) checkChangeListener.onCheckChanged();
        });
        cb_order_check.setChecked(item.isChecked());
        holder.setGone(R.id.cb_order_check, !isShowCheck);
    }

    /**
     * create shareTime with a new time
     */
    private void createShareNewTime(DraftListEntity.DataBean item, TextView tvShareDate) {
        // Sends shop_id and the sn as a string with no progress dialog; on success the returned
        // last_time_to_share fills the date label. The ShareDrafts event is posted as soon as the
        // request is started, without waiting for its result.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", item.getShop_id());
        params.put("sn", String.valueOf(item.getSn()));
        OrderDetailEntity.shareDraftTime(params, new ResponseFlowable<Map<String, String>>((Dialog) null) {
            @Override
            public void onSuccess(Map<String, String> data) {
                showShareDate(tvShareDate, data.get("last_time_to_share"));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
        EventBus.getDefault().post(new BaseEvent.ShareDrafts(item));
    }

    private void showShareDate(TextView tvShareDate, String last_time_to_share) {
        // Formats the W3C time string with the default pattern behind a fixed prefix.
        tvShareDate.setText("最新分享时间：" + AppHelper.stringW3cString(last_time_to_share));
    }

    public void setShowCheck(boolean showCheck) {
        // Changing selection mode redraws every row because convert applies the checkbox
        // visibility.
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean b) {
        // Sets the flag on every loaded item, including rows not on screen, then redraws.
        for (DraftListEntity.DataBean dataBean : getData()) {
            dataBean.setChecked(b);
        }
        notifyDataSetChanged();
    }

    public void deleteItemBySn() {
        // Removes every checked item through the iterator, which avoids the
        // ConcurrentModificationException a for-each removal would throw; unchecked items stay,
        // and all rows are then redrawn.
        Iterator<DraftListEntity.DataBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            DraftListEntity.DataBean next = iterator.next();
            if (next.isChecked()) {//被选中就删除
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取被选中的item
     */
    public String getCheckSns() {
        // HashSet drops duplicate sns but does not keep list order. Brackets and spaces are
        // stripped, so checked sns 12 and 34 give "12,34" or "34,12", and nothing checked gives an
        // empty string.
        Set<Object> sns = new HashSet<>();
        for (DraftListEntity.DataBean dataBean : getData()) {
            if (dataBean.isChecked()) sns.add(dataBean.getSn());
        }
        return Arrays.toString(sns.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * 获取被选中的item
     */
    public String getCheckIds() {
        // Same join as getCheckSns, but collects row ids instead of sns.
        Set<Object> sns = new HashSet<>();
        for (DraftListEntity.DataBean dataBean : getData()) {
            if (dataBean.isChecked()) sns.add(dataBean.getId());
        }
        return Arrays.toString(sns.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }
}
