/*
 * Shows one row per draft damage order in a list dialog, with a check image for multi-select. A
 * click on the check image does not toggle the row itself. It passes the row id to the
 * ClickCheckListener, which is expected to call selectItem. The selection lives in each bean's
 * check flag. selectCount caches how many beans were checked at the last selectItem call.
 */
package com.zalbenor.business.ui.damageListUI.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

public class DamageDraftAapter extends BaseQuickAdapter<DamageListBean.DataBean, BaseViewHolder> {

    /**
     * Recounted from scratch on every selectItem call; selectAll leaves it unchanged.
     */
    private int selectCount = 0;
    ClickCheckListener listener;

    public DamageDraftAapter(List<DamageListBean.DataBean> createOrderBeanList, ClickCheckListener listener) {
        super(R.layout.item_dialog_drafts, createOrderBeanList);
        this.listener = listener;
    }

    public interface ClickCheckListener{
        void checkItem(int id);
    }


    @Override
    protected void convert(BaseViewHolder helper, DamageListBean.DataBean item) {
        ImageView checkImage = helper.getView(R.id.check_image);
        TextView huanshu = helper.getView(R.id.huanshu);
        TextView number = helper.getView(R.id.number_tv);
        TextView item_no = helper.getView(R.id.item_no);
        TextView created_at = helper.getView(R.id.create_at);
        TextView opname = helper.getView(R.id.tv_operator);
        helper.getView(R.id.cl_in_out_layout).setVisibility(View.GONE);

        // The style count is the number of comma-separated entries in the item number string. For
        // example, "A1,B2,C3" gives "3款". An empty string still splits into one entry and shows 1.
        huanshu.setText("商品款数：" + item.getItem_no().split(",").length + "款");
        number.setText("数量：" + item.getQuantity() + "件");
        item_no.setText("货号：" + item.getItem_no());
        created_at.setText("创建：" + DataHelper.stringW3cString(item.getCreated_at()));
        opname.setText("操作：" + item.getUser_name());

        if (item.isCheck() ) {
            checkImage.setImageResource(R.drawable.ic_choose_);
        }else {
            checkImage.setImageResource(R.drawable.ic_choose);
        }
        // Only reports the id; the visible toggle happens when the listener calls selectItem and
        // the list is redrawn.
        checkImage.setOnClickListener(v -> {
            listener.checkItem(item.getId());
        });
    }



    /**
     * Compares the cached count with the current row count, so an empty list with a count of 0
     * reports true.
     */
    public boolean isSelectAll() {
        return selectCount == getData().size();
    }

    /**
     * Flips the check flag of every row whose id matches and counts all checked rows in the same
     * pass. Rows sharing an id all flip together.
     */
    public void selectItem(int id){
        selectCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id){
                if (getData().get(i).isCheck()){
                    getData().get(i).setCheck(false);
                }else getData().get(i).setCheck(true);
            }
            if (getData().get(i).isCheck()) selectCount++;

        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isCheck){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * Stops at the first checked row; returns false for an empty list.
     */
    public boolean isExistSelectItem(){
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()){
                return true;
            }
        }
        return false;
    }
}
