/*
 * Shows selectable SKU options, as used for colors or sizes, and keeps a single choice: the
 * setSelect methods check one row, uncheck the rest and record the chosen entity. Each choice is
 * kept twice. One copy is a selected bean that resetColor or resetSize sets to null, the other a
 * temp bean that no method here clears, so callers can still read the last pick after a reset.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.entity.dao.SkuEntity;

import java.util.List;

public class ColorAapter extends BaseQuickAdapter<SkuEntity, BaseViewHolder> {

    private SkuEntity selectColorBean;
    private SkuEntity selectSizeBean;
    private SkuEntity tempSelectColorBean;
    private SkuEntity tempSelectSizeBean;

    public ColorAapter(int layoutResId, List<SkuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuEntity bean) {
        LinearLayout ll = helper.getView(R.id.ll);
        TextView color_tv = helper.getView(R.id.color_tv);
        // Checked rows get the yellow rounded background with white text. Others get the default
        // chip with text in the theme color.
        if (bean.isCheck()) {
            ll.setBackgroundResource(R.drawable.shape_yellow_10_corner);
            color_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            ll.setBackgroundResource(R.drawable.select_goods_sku_color);
            color_tv.setTextColor(mContext.getResources().getColor(R.color.theme));
        }
        color_tv.setText(bean.getName());
        helper.setText(R.id.tv_num,bean.getTotalQty() + "");
        // The total quantity label's visibility switches on whether the SKU type equals 2.
        helper.setGone(R.id.tv_num, bean.getType() == 2);
    }

    /**
     * 单选颜色
     *
     * @param pos
     */
    public void setSelectColorItem(int pos) {
        // A pos outside the list unchecks every row and leaves both color fields as they were.
        // With three rows, pos 1 checks only the middle one.
        for (int i = 0; i < getData().size(); i++) {
            if (pos == i) {
                getData().get(i).setCheck(true);
                selectColorBean = getData().get(i);
                tempSelectColorBean = getData().get(i);
            } else {
                getData().get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 单选
     *
     * @param pos
     */
    public void setSelectSizeItem(int pos) {
        // Same single choice as setSelectColorItem, but recorded in the size fields.
        for (int i = 0; i < getData().size(); i++) {
            if (pos == i) {
                getData().get(i).setCheck(true);
                selectSizeBean = getData().get(i);
                tempSelectSizeBean = getData().get(i);
            } else {
                getData().get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void resetColor() {
        selectColorBean = null;
    }

    public void resetSize() {
        selectSizeBean = null;
    }

    public SkuEntity getSelectColorBean() {
        return selectColorBean;
    }

    public SkuEntity getTempSelectColorBean() {
        return tempSelectColorBean;
    }

    public SkuEntity getSelectSizeBean() {
        return selectSizeBean;
    }

    public SkuEntity getTempSelectSizeBean() {
        return tempSelectSizeBean;
    }
}
