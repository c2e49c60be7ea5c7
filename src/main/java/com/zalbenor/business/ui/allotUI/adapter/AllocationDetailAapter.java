/*
 * Binds each allocation line of item number, colour, size and count into one row of the detail
 * list.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;

import java.util.List;

public class AllocationDetailAapter extends BaseQuickAdapter<AllocationModel, BaseViewHolder> {
    public AllocationDetailAapter(List<AllocationModel> data) {
        super(R.layout.item_allocation_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllocationModel item) {
        helper.setText(R.id.tv_huohao, item.getItemNo());
        helper.setText(R.id.color_tv, item.getColor() );
        helper.setText(R.id.size_tv, item.getSize());
        // Concatenating with an empty string turns the count into text, so the CharSequence
        // overload of setText is used.
        helper.setText(R.id.number_tv, item.getNumber() + "");

    }
}
