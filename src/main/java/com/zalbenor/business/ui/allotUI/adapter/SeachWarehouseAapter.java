/*
 * Shows warehouses as a single-select list of name chips. Each warehouse's check flag picks the
 * chip style, and setSelectItem and reset rewrite those flags on the data list and then redraw all
 * rows.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.ShopBean;

import java.util.List;

public class SeachWarehouseAapter extends BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> {
    public SeachWarehouseAapter(List<ShopBean.WarehouseBean> data) {
        super(R.layout.item_warehose, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean.WarehouseBean item) {
        TextView textView = helper.getView(R.id.item_name);
        // A checked warehouse gets the _pre background with white text, and the rest get the plain
        // background with the accent colour.
        if(item.isCheck()){
            textView.setBackgroundResource(R.drawable.shape_corner_yellow_pre);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            textView.setBackgroundResource(R.drawable.shape_corner_yellow);
            textView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        }
        textView.setText(item.getName());
    }

    /**
     * Marks only index i as checked and unchecks the rest, so with 4 items and i = 2 the flags
     * become false, false, true, false. A negative or too-large i clears them all.
     */
    public void setSelectItem(int i) {
        for(int k=0;k<getData().size();k++){
            if(k == i){
                getData().get(i).setCheck(true);
            }else{
                getData().get(k).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Unchecks every warehouse, then redraws all rows.
     */
    public void reset(){
        for(int k=0;k<getData().size();k++){
            getData().get(k).setCheck(false);
        }
        notifyDataSetChanged();
    }



}
