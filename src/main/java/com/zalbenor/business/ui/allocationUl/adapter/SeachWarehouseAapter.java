/*
 * Renders warehouses as single-select chips in the same item layout as the operator list, with the
 * selection kept in each WarehouseBean's check flag. convert draws a row from its flag.
 * setSelectItem or reset rewrite the flags for all rows before a full redraw.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.ShopBean;

import java.util.List;

public class SeachWarehouseAapter extends BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> {

    public SeachWarehouseAapter(List<ShopBean.WarehouseBean> list) {
        super(R.layout.item_warehose, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopBean.WarehouseBean item) {
        TextView tv = helper.getView(R.id.item_name);
        // Each branch sets both the background and the text color, so a recycled row never keeps
        // the other state's look.
        if (item.isCheck()) {
            tv.setBackgroundResource(R.drawable.shape_corner_yellow_pre);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_corner_yellow);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        tv.setText(item.getName());
    }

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

    /**
     * Clears every flag, which leaves no warehouse chosen. On an empty list it just triggers a
     * redraw.
     */
    public void reset() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
}
