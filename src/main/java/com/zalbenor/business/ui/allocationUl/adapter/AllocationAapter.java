/*
 * Binds each allocation record into an item_allocation row and decides its direction against the
 * warehouse id passed in: a record whose I_warehouse_id equals it is shown as inbound, any other
 * record as outbound. Item number, finish time, operator and receive remark are filled in the same
 * way for both directions.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.AllocationListEntity;

import java.util.List;

public class AllocationAapter extends BaseQuickAdapter<AllocationListEntity.EntityChild, BaseViewHolder> {

    /**
     * Warehouse id that each record's I_warehouse_id is compared with by equals. It is fixed for
     * the life of the adapter.
     */
    private String i_warehouse_id;

    public AllocationAapter(List<AllocationListEntity.EntityChild> data,String i_warehouse_id) {
        super(R.layout.item_allocation, data);
        this.i_warehouse_id = i_warehouse_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllocationListEntity.EntityChild infoBean) {
        TextView tv_remark = holder.getView(R.id.tv_remark);
        TextView number_tv = holder.getView(R.id.number_tv);
        TextView item_no = holder.getView(R.id.item_no);
        TextView create_at = holder.getView(R.id.create_at);
        TextView tv_operator = holder.getView(R.id.tv_operator);
        TextView r_warehouse_name = holder.getView(R.id.r_warehouse_name);
        // A match gives a '+' quantity in the theme color and the initiating warehouse's name.
        // Otherwise the quantity gets '-' in gray with the receiving warehouse's name, so a
        // quantity of 5 reads +5 or -5.
        if (infoBean.getI_warehouse_id().equals(i_warehouse_id)){
            number_tv.setText("入库数量：+"+infoBean.getQuantity() + "件");
            number_tv.setTextColor(mContext.getResources().getColor(R.color.theme));
            r_warehouse_name.setText("入库："+infoBean.getInitiate_warehouse_name());
        }else {
            number_tv.setText("出库数量：-"+infoBean.getQuantity() + "件");
            number_tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_2));
            r_warehouse_name.setText("出库："+infoBean.getReceive_warehouse_name());
        }
        item_no.setText("货号：" + infoBean.getItem_no());
        if (!TextUtils.isEmpty(infoBean.getFinish_time())) {
            create_at.setText(AppHelper.formTimeToString(infoBean.getFinish_time()));
        } else {
            // The time is cleared explicitly because a reused row would otherwise keep the
            // previous record's time.
            create_at.setText("");
        }
        tv_operator.setText("操作："+infoBean.getUser_name());
        tv_remark.setText(infoBean.getReceive_remark());
    }
}
