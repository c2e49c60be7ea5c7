/*
 * Lists warehouses, each labelled "name(shop name)", with single selection. setSelectItem marks
 * one row checked and clears the rest, and binding a checked row raises the isSelectOne flag.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.zalbenor.business.R;

import java.util.List;

public class DialogAapter extends BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> {
    /**
     * Set to true by convert whenever a checked row is bound; nothing in this class sets it back
     * to false.
     */
    private boolean isSelectOne;

    public DialogAapter(List<ShopWarehouseBean> data) {
        super(R.layout.item_dialog_ck, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopWarehouseBean item) {
        ImageView check_image = holder.getView(R.id.check_image);
        TextView order_key_tv = holder.getView(R.id.order_key_tv);
        order_key_tv.setText(item.getName()+"("+item.getShop_name()+")");

        // Checked rows use the ic_choose_ icon and the accent colour. Unchecked rows reset both,
        // so recycled views do not keep the checked look.
        if (item.isCheck()) {
            setSelectOne(true);
            check_image.setImageResource(R.mipmap.ic_choose_);
            order_key_tv.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        } else {
            check_image.setImageResource(R.mipmap.ic_choose);
            order_key_tv.setTextColor(getContext().getResources().getColor(R.color.half_black));
        }
    }

    public void setSelectItem(int pos) {
        // Exactly the row at pos ends up checked; a pos outside the list leaves every row
        // unchecked.
        for (int position = 0; position < getData().size(); position++) {
            if (pos == position) {
                getData().get(pos).setCheck(true);
            } else {
                getData().get(position).setCheck(false);
            }
        }
        this.notifyDataSetChanged();
    }

    public boolean isSelectOne() {
        return isSelectOne;
    }

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }
}
