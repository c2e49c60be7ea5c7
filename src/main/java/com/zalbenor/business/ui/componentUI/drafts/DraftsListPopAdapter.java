/*
 * Renders one row per draft in a paged list with load-more support. convert decodes each row's
 * JSON draft into a DraftGoodsEntity, overlays the row's shop, warehouse, operator, times and sn,
 * and binds quantities, remarks, item numbers and flags from it; a row without JSON gets a blanked
 * layout. Clicks hand the decoded entity to the listener from setDraftsListener, so that setter
 * must run before rows are tapped. The checked flag of each row lives on its DataBean, and
 * setShowCheck, setCheckAll, getCheckSns and getCheckIds show, set or read those flags across the
 * whole data list.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DraftsListPopAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives the decoded entity: onItemChildClick from the record button, onItemClick from the
     * row body.
     */
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    /**
     * Check boxes stay hidden until setShowCheck(true).
     */
    private boolean isShowCheck = false;
    /**
     * When false the record button stays invisible even for drafts that have log entries.
     */
    private boolean isShowCloud = true;

    public DraftsListPopAdapter(boolean isShowCloud) {
        super(R.layout.item_drafts);
        this.isShowCloud = isShowCloud;
    }

    public void setDraftsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftListEntity.DataBean item) {
        // LinkedHashSet keeps first-seen order and drops repeats, e.g. sell goods A, B and refund
        // goods B, C give A, B, C.
        Set<String> itemNos = new LinkedHashSet<>();

        if (!TextUtils.isEmpty(item.getJson_draft())) {
            DraftGoodsEntity entity = null;
            // A parse failure is only logged; the row then binds from an empty DraftGoodsEntity
            // plus the row fields copied below.
            try {
                entity = GsonNewFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (entity == null) entity = new DraftGoodsEntity();
            entity.setShop_id(item.getShop_id());
            // A send type of 0 counts as unset and becomes 1; any other value is kept.
            entity.setSend_type(entity.getSend_type() != 0 ? entity.getSend_type() : 1);
            entity.setWarehouse_id(item.getWarehouse_id());
            entity.setOperatorName(item.getUser_name());
            entity.setCreateTime(item.getCreate_time());
            entity.setUpdateTime(item.getUpdate_time());
            entity.setSn(item.getSn());
            // Copied into an effectively final local because entity is reassigned above and the
            // click lambdas below must capture it.
            DraftGoodsEntity finalEntity = entity;

            if (entity.getSellGoods() != null && entity.getSellGoods().size() > 0) {
                for (OpGoodsEntity goodsEntity : entity.getSellGoods()) {
                    itemNos.add(goodsEntity.getItemNo());
                }
            }
            if (entity.getRefundGoods() != null && entity.getRefundGoods().size() > 0) {
                for (OpGoodsEntity goodsEntity : entity.getRefundGoods()) {
                    itemNos.add(goodsEntity.getItemNo());
                }
            }

            // A null VIP grade falls back to grade 0.
            helper.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(entity.getVipGrade() != null ? entity.getVipGrade() : 0));
            // The first operator name is shown when present, otherwise the name copied from the
            // row's user_name.
            if (!TextUtils.isEmpty(entity.getOperatorNameFirst())) {
                helper.setText(R.id.tv_operator, String.format("操作员：%s", entity.getOperatorNameFirst()));
            } else {
                helper.setText(R.id.tv_operator, String.format("操作员：%s", entity.getOperatorName()));
            }

            helper.setText(R.id.tv_sell_qty, String.format("%s", AppHelper.unifyQty(entity.getSellQty())));
            helper.setText(R.id.tv_refund_qty, String.format("%s", AppHelper.unifyQty(entity.getRefundQty())));

            helper.setText(R.id.tv_sale_remark, !TextUtils.isEmpty(entity.getSellRemark()) ? entity.getSellRemark() : "");
            helper.setText(R.id.tv_return_remark, !TextUtils.isEmpty(entity.getRefundRemark()) ? entity.getRefundRemark() : "");
            // 复用的条目可能在空草稿分支中被隐藏过
            helper.getView(R.id.tv_sale_remark).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_return_remark).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each quantity's space in the layout when it is 0 or
            // less.
            helper.getView(R.id.tv_sell_qty).setVisibility(entity.getSellQty() > 0 ? View.VISIBLE : View.INVISIBLE);
            helper.getView(R.id.tv_refund_qty).setVisibility(entity.getRefundQty() > 0 ? View.VISIBLE : View.INVISIBLE);

            helper.getView(R.id.iv_update).setVisibility(entity.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);//edit
            helper.getView(R.id.iv_stay).setVisibility(entity.getThird_merge_order_id() > 0 ? View.VISIBLE : View.GONE);//stay

            helper.getView(R.id.tv_record).setOnClickListener(v -> listener.onItemChildClick(finalEntity));
            helper.getView(R.id.item_view).setOnClickListener(v -> listener.onItemClick(finalEntity));
        } else {
            // Without JSON the row clears the grade image and operator name, hides quantities,
            // remarks and flags, and drops click listeners so a reused view cannot fire for an
            // earlier draft.
            helper.setImageResource(R.id.iv_grade, 0);
            helper.setText(R.id.tv_operator, String.format("操作员：%s", ""));

            helper.getView(R.id.tv_sell_qty).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_refund_qty).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_sale_remark).setVisibility(View.GONE);
            helper.getView(R.id.tv_return_remark).setVisibility(View.GONE);

            helper.getView(R.id.iv_update).setVisibility(View.GONE);//edit
            helper.getView(R.id.iv_stay).setVisibility(View.GONE);//stay
            helper.getView(R.id.tv_record).setOnClickListener(null);
            helper.getView(R.id.item_view).setOnClickListener(null);
        }

        helper.setText(R.id.tv_customer, item.getCustomer());
        // Arrays.toString gives [A, B, C]; stripping the brackets leaves A, B, C, and an empty set
        // leaves only the label.
        helper.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(itemNos.toArray()).replace("[", "").replace("]", "")));
        helper.setText(R.id.tv_create_date, "创建时间：" + AppHelper.stringW3cString(item.getCreate_time()));
        helper.setText(R.id.tv_update_date, "更新时间：" + AppHelper.stringW3cString(item.getUpdate_time()));

        // Decided after both branches, so a row without JSON can still show the record button,
        // though it then has no click listener.
        if (isShowCloud && item.getDraft_order_log_count() > 0) {
            helper.getView(R.id.tv_record).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_record).setVisibility(View.INVISIBLE);
        }

        // A tap flips the bean's flag from what the view shows and rebinds that row, using the
        // bean's index at click time rather than at bind time.
        CheckedTextView ctv_check = helper.getView(R.id.cb_order_check);
        helper.getView(R.id.cb_order_check).setOnClickListener(v -> {
            int position = getItemPosition(item);
            item.setChecked(!ctv_check.isChecked());
            notifyItemChanged(position);
        });
        // The view state always comes from the bean, so reused rows show their own flag.
        ctv_check.setChecked(item.isChecked());
        // setGone removes the box from the layout while check mode is off.
        helper.setGone(R.id.cb_order_check, !isShowCheck);
    }

    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        // Full refresh so every bound row re-applies the check box visibility.
        notifyDataSetChanged();

    }

    /**
     * Sets the flag on every loaded bean, including rows off screen, then rebinds all rows.
     */
    public void setCheckAll(boolean isCheck) {
        for (DraftListEntity.DataBean bean : getData()) {
            bean.setChecked(isCheck);
        }
        notifyDataSetChanged();
    }

    public void deleteItemBySn(List<String> draftSns) {
        // Removing through the iterator lets the list shrink while it is walked; rows whose sn is
        // in draftSns go, the rest stay.
        Iterator<DraftListEntity.DataBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            DraftListEntity.DataBean bean = iterator.next();
            if (draftSns.contains(bean.getSn())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the sns of checked beans with commas and no spaces, e.g. a1 and b2 give a1,b2; HashSet
     * drops duplicates but keeps no fixed order, and nothing checked gives an empty string.
     */
    public String getCheckSns() {
        Set<Object> set = new HashSet<>();
        for (DraftListEntity.DataBean bean : getData()) {
            if (bean.isChecked()) {
                set.add(bean.getSn());
            }
        }
        return Arrays.toString(set.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Same joining as getCheckSns, but over the ids of checked beans.
     */
    public String getCheckIds() {
        Set<Object> set = new HashSet<>();
        for (DraftListEntity.DataBean bean : getData()) {
            if (bean.isChecked()) {
                set.add(bean.getId());
            }
        }
        return Arrays.toString(set.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }
}
