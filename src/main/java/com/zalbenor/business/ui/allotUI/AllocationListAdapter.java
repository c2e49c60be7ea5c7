/*
 * Binds each allocation record into the item_allocation row, shown as inbound or outbound relative
 * to the warehouse id given at construction. Implementing LoadMoreModule gives the activity the
 * load-more paging it drives.
 */
package com.zalbenor.business.ui.allotUI;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.allot.AllotListEntity;

public class AllocationListAdapter extends BaseQuickAdapter<AllotListEntity.EntityChild, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Warehouse whose point of view sets each row's direction; it is compared with the row's
     * i_warehouse_id by equals, so that id must be non-null.
     */
    private String i_warehouse_id;
    public AllocationListAdapter(String i_warehouse_id) {
        super(R.layout.item_allocation);
        this.i_warehouse_id = i_warehouse_id;

    }

    @Override
    protected void convert(BaseViewHolder holder, AllotListEntity.EntityChild item) {
        TextView tvRemark = holder.getView(R.id.tv_remark);
        TextView tvNumber = holder.getView(R.id.number_tv);
        TextView itemNo = holder.getView(R.id.item_no);
        TextView created_at = holder.getView(R.id.create_at);
        TextView tvOperator = holder.getView(R.id.tv_operator);
        TextView tvWareHousename = holder.getView(R.id.r_warehouse_name);

        // On a match the row is shown as inbound: +quantity in the theme color, with the
        // initiating warehouse name. Otherwise it is outbound: -quantity in gray, with the
        // receiving warehouse name.
        if (item.getI_warehouse_id().equals(i_warehouse_id)) {
            tvNumber.setText("入库数量：+" + item.getQuantity() + "件");
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.theme));
            tvWareHousename.setText("入库：" + item.getInitiate_warehouse_name());
        } else {
            tvNumber.setText("出库数量：-" + item.getQuantity() + "件");
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.text_gray_2));
            tvWareHousename.setText("出库：" + item.getReceive_warehouse_name());
        }
        itemNo.setText("货号：" + item.getItem_no());
        // A null or empty finish time shows as blank.
        created_at.setText(TextUtils.isEmpty(item.getFinish_time()) ? "" : item.getFinish_time());
        tvOperator.setText("操作：" + item.getUser_name());
        // Initiate and receive remarks are joined with no separator, so "A" and "B" display as
        // "备注：AB", and only non-empty parts are added.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(item.getInitiate_remark()))
            stringBuilder.append(item.getInitiate_remark());
        if (!StringUtils.isEmpty(item.getReceive_remark()))
            stringBuilder.append(item.getReceive_remark());
        if (!StringUtils.isEmpty(stringBuilder)) {
            tvRemark.setText("备注：" + stringBuilder);
        } else {
            // Explicitly cleared so a recycled row doesn't keep a previous record's remark.
            tvRemark.setText("");
        }
    }
}
