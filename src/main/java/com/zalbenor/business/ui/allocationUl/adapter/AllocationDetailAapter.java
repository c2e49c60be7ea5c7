/*
 * Read-only list that shows each AllocationModel's item number, color, size and count in an
 * item_allocation_detail row, with no click handling.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allocationUl.vm.AllocationModel;

import java.util.List;

public class AllocationDetailAapter extends BaseQuickAdapter<AllocationModel, BaseViewHolder> {

    public AllocationDetailAapter(List<AllocationModel> data) {
        super(R.layout.item_allocation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllocationModel infoBean) {
        TextView tv_huohao = holder.getView(R.id.tv_huohao);
        TextView color_tv = holder.getView(R.id.color_tv);
        TextView size_tv = holder.getView(R.id.size_tv);
        TextView number_tv = holder.getView(R.id.number_tv);
        tv_huohao.setText(infoBean.getItemNo());
        color_tv.setText(infoBean.getColor());
        size_tv.setText(infoBean.getSize());
        // Joining with an empty string turns the numeric count into text for setText.
        number_tv.setText(infoBean.getNumber()+"");
    }
}
