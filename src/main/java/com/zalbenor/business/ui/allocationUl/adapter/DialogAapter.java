/*
 * Warehouse picker list that shows each warehouse with its shop name in parentheses and lets at
 * most one row be checked through setSelectItem.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.WarehouseBean;

import java.util.List;

/**
 * 选择仓库的列表的适配器
 */
public class DialogAapter extends BaseQuickAdapter<WarehouseBean, BaseViewHolder> {

    /**
     * Only convert sets this, and only to true, whenever a checked row binds. It therefore stays
     * true once any checked row has been drawn, unless setSelectOne is called from outside.
     */
    private boolean isSelectOne;

    public DialogAapter( List<WarehouseBean> data) {
        super(R.layout.item_dialog_ck, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseBean bean) {
        ImageView iv_check = helper.getView(R.id.check_image);
        TextView key_tv = helper.getView(R.id.order_key_tv);
        key_tv.setText(bean.getName()+ "(" +bean.getShopName()+")");
        // Both branches set the image and the color because row views are reused.
        if (bean.isCheck()) {
            setSelectOne(true);
            iv_check.setImageResource(R.drawable.ic_choose_);
            key_tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }else {
            iv_check.setImageResource(R.drawable.ic_choose);
            key_tv.setTextColor(mContext.getResources().getColor(R.color.half_black));
        }
    }
    /**
     * 单选
     * @param pos
     */
    public void setSelectItem(int pos) {
        // Checks the row at pos and unchecks all others. A pos outside the list unchecks every
        // row.
        for (int i = 0; i < getData().size(); i++) {
            if (pos == i){
                getData().get(pos).setCheck(true);
            }else {
                getData().get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectOne() {
        return isSelectOne;
    }

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }
}
