/*
 * Binds rows of a draft order list, parsing each row's json_draft into a DraftGoodsEntity on every
 * bind. It copies the row's shop, warehouse, times and sn onto that entity, and the entity is what
 * the log link and row clicks hand to the listener. Each row also shows the distinct item numbers
 * of its sell and refund goods. A checked flag kept on each data bean drives an optional checkbox
 * mode. Bulk helpers can check all rows, remove rows by sn, and join the sns or ids of checked
 * rows into comma-separated strings.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.util.DataHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DraftsListPopAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the parsed DraftGoodsEntity, not the list row, on row clicks and log-link clicks.
     */
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    /**
     * Toggled by setShowCheck(); controls whether each row's checkbox is shown.
     */
    private boolean isShowCheck = false;
    /**
     * When false, the log link stays invisible whatever the row's log count.
     */
    private boolean isShowCloud = true;


    public DraftsListPopAdapter(boolean showCloud) {
        super(R.layout.item_drafts);
        isShowCloud = showCloud;
    }

    public void setDraftsListener(OnItemClickListenerAdapter<DraftGoodsEntity> draftsListener) {
        listener = draftsListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, DraftListEntity.DataBean item) {
        // LinkedHashSet drops repeated item numbers but keeps first-seen order: sell [A, B] and
        // refund [B, C] give A, B, C.
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(item.getJson_draft())) {

            // A new entity is built on each bind, so every click hands the listener a freshly
            // parsed object.
            DraftGoodsEntity bean = IGsonFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
            // These fields come from the list row rather than from the JSON, so they are copied
            // onto the parsed entity.
            bean.setShop_id(item.getShop_id());
            bean.setWarehouse_id(item.getWarehouse_id());
            bean.setCreateTime(item.getCreate_time());
            bean.setUpdateTime(item.getUpdate_time());
            bean.setSn(item.getSn());
            if (bean.getSellGoods().size() > 0) {
                for (OpGoodsEntity goodsBean : bean.getSellGoods()) {
                    set.add(goodsBean.getItemNo());
                }
            }
            if (bean.getRefundGoods().size() > 0) {
                for (OpGoodsEntity goodsBean : bean.getRefundGoods()) {
                    set.add(goodsBean.getItemNo());
                }
            }

            // A missing VIP grade is passed as 0.
            holder.setImageResource(R.id.iv_grade, AppHelper.getVipGradeImage(bean.getVipGrade() != null ? bean.getVipGrade().intValue() : 0));
            holder.setText(R.id.tv_operator, String.format("%s%s", "操作员：", bean.getOperatorNameFirst()));
            holder.setText(R.id.tv_sell_qty, String.format("%s件", bean.getSellQty()));
            holder.setText(R.id.tv_refund_qty, String.format("%s件", bean.getRefundQty()));
            holder.setText(R.id.tv_sale_remark, !TextUtils.isEmpty(bean.getSellRemark()) ? bean.getSellRemark() : "");
            holder.setText(R.id.tv_return_remark, !TextUtils.isEmpty(bean.getRefundRemark()) ? bean.getRefundRemark() : "");
            holder.getView(R.id.iv_update).setVisibility(bean.getOld_order_id() > 0 ? View.VISIBLE : View.GONE);
            //日志
            holder.getView(R.id.tv_record).setOnClickListener(view -> {
                listener.onItemChildClick(bean);
            });

            holder.getView(R.id.item_view).setOnClickListener(view -> {
                listener.onItemClick(bean);
            });

        } else {// 没有json_draft
            holder.setImageResource(R.id.iv_grade, 0);
            holder.setText(R.id.tv_operator, String.format("%s%s", "操作员：", ""));
            holder.setText(R.id.tv_sell_qty, String.format("%s件", 0));
            holder.setText(R.id.tv_refund_qty, String.format("%s件", 0));
            holder.setText(R.id.tv_sale_remark, "");
            holder.setText(R.id.tv_return_remark, "");
            holder.getView(R.id.iv_update).setVisibility(View.GONE);
            holder.getView(R.id.tv_record).setOnClickListener(null);
            holder.getView(R.id.item_view).setOnClickListener(null);

        }
        holder.setText(R.id.tv_customer, item.getCustomer());
        // Arrays.toString gives "[A, B]"; stripping the brackets leaves "A, B", and an empty set
        // leaves an empty string.
        holder.setText(R.id.tv_item_no, String.format("%s%s", "货号：", Arrays.toString(set.toArray()).replace("[", "").replace("]", "")));
        holder.setText(R.id.tv_create_date, "创建时间：" + DataHelper.stringW3cString(item.getCreate_time()));
        holder.setText(R.id.tv_update_date, "更新时间：" + DataHelper.stringW3cString(item.getUpdate_time()));

        // INVISIBLE rather than GONE keeps the link's space in the layout when it is hidden.
        if (isShowCloud && item.getDraft_order_log_count() > 0) {
            holder.getView(R.id.tv_record).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_record).setVisibility(View.INVISIBLE);
        }

        CheckedTextView mCheckedTextView = holder.getView(R.id.cb_order_check);
        // The new state is read from the view at click time and stored on the data bean, so it
        // survives recycling; only this row is then rebound.
        holder.getView(R.id.cb_order_check).setOnClickListener(view -> {
            int itemPosition = getItemPosition(item);
            item.setChecked(!mCheckedTextView.isChecked());
            notifyItemChanged(itemPosition);
        });
        mCheckedTextView.setChecked(item.isChecked());
        // Hidden while check mode is off, although each bean's checked flag is kept.
        holder.setGone(R.id.cb_order_check, !isShowCheck);
    }


    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Changes every loaded bean, then rebinds all rows so the checkboxes follow.
     */
    public void setCheckAll(boolean checked) {
        for (DraftListEntity.DataBean bean : getData()) {
            bean.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * The iterator's remove avoids a ConcurrentModificationException while removing from the
     * adapter's own list; every row whose sn is in snList is dropped.
     */
    public void deleteItemBySn(List<String> snList) {
        Iterator<DraftListEntity.DataBean> it = getData().iterator();
        while (it.hasNext()) {
            DraftListEntity.DataBean next = it.next();
            if (snList.contains(next.getSn())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * HashSet drops repeated sns, but its order is unspecified; all spaces are stripped, so
     * checked "a1" and "b2" give "a1,b2", and none checked gives "".
     */
    public String getCheckSns() { // 剔除相同Sn
        Set<String> list = new HashSet<>();
        for (DraftListEntity.DataBean bean : getData()) {
            if (bean.isChecked()) {
                list.add(bean.getSn());
            }
        }
        return Arrays.toString(list.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Joins the ids of checked rows the same way as getCheckSns().
     */
    public String getCheckIds() {
        Set<Object> list = new HashSet<>();
        for (DraftListEntity.DataBean bean : getData()) {
            if (bean.isChecked()) {
                list.add(bean.getId());
            }
        }
        return Arrays.toString(list.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }
}
