/*
 * Shows operator names as a single-select list of chips, with the selection held only in each
 * DataDTO's check flag. convert styles each row from its item's flag. setSelectItem and reset
 * rewrite the flags across the whole data list and then redraw every row.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.MerchantUserListBean;

import java.util.List;

public class OperatorAapter extends BaseQuickAdapter<MerchantUserListBean.DataDTO, BaseViewHolder> {

    public OperatorAapter(List<MerchantUserListBean.DataDTO> list) {
        super(R.layout.item_warehose, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MerchantUserListBean.DataDTO item) {
        TextView tv = helper.getView(R.id.item_name);
        // Both branches set the background and the text color, because a recycled row view would
        // otherwise keep the previous row's styling.
        if (item.isCheck()) {
            tv.setBackgroundResource(R.drawable.shape_corner_yellow_pre);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_corner_yellow);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        tv.setText(item.getName());
    }

    /**
     * Marks position r as the only checked item. An r outside 0 to size-1 leaves every item
     * unchecked, and an empty list only triggers a redraw.
     */
    public void setSelectItem(int r) {
        for (int j = 0; j < getData().size(); j++) {
            if (j == r) {
                getData().get(r).setCheck(true);
            } else {
                getData().get(j).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void reset() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
}
