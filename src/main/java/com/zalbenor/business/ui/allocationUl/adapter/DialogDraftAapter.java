/*
 * Multi-select list of saved allocation drafts. A tap on a row's check image only passes the draft
 * id to ClickCheckListener. Checks are changed through selectItem and selectAll and read back
 * through isSelectAll and isExistSelectItem, all of which work on each row's isCheck flag.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.entity.dao.DraftListEntity;

import java.util.List;

public class DialogDraftAapter extends BaseQuickAdapter<DraftListEntity.DraftEntityChild, BaseViewHolder> {

    ClickCheckListener listener;
    /**
     * Number of checked rows as last counted by selectItem or isSelectAll. selectAll does not
     * update it.
     */
    private int selectCount = 0;

    public DialogDraftAapter(List<DraftListEntity.DraftEntityChild> data, ClickCheckListener listener) {
        super(R.layout.item_dialog_drafts, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DraftListEntity.DraftEntityChild infoBean) {
        ImageView iv_check = holder.getView(R.id.check_image);
        TextView huanshu = holder.getView(R.id.huanshu);
        TextView number_tv = holder.getView(R.id.number_tv);
        TextView item_no = holder.getView(R.id.item_no);
        TextView create_at = holder.getView(R.id.create_at);
        TextView tv_operator = holder.getView(R.id.tv_operator);
        TextView i_warehouse_name = holder.getView(R.id.i_warehouse_name);
        TextView r_warehouse_name = holder.getView(R.id.r_warehouse_name);
        // The style count is the number of comma-separated parts in the item numbers, so
        // "A1,B2,C3" reads 3.
        huanshu.setText("调拨款数：" + infoBean.getItem_no().split(",").length + "款");
        number_tv.setText("数量：" + infoBean.getQuantity() + "件");
        item_no.setText("货号：" + infoBean.getItem_no());
        create_at.setText("创建：" + infoBean.getCreated_at());
        tv_operator.setText("操作："+infoBean.getCreate_name());
        // The outbound label shows r_warehouse_name and the inbound label shows i_warehouse_name.
        i_warehouse_name.setText("出库："+infoBean.getR_warehouse_name());
        r_warehouse_name.setText("入库："+infoBean.getI_warehouse_name());
        if (infoBean.isCheck()){
            iv_check.setImageResource(R.drawable.ic_choose_);
        }else {
            iv_check.setImageResource(R.drawable.ic_choose);
        }
        // The tap passes the draft id rather than the position and does not change the check
        // itself.
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.checkItem(infoBean.getId());
            }
        });
    }

    /**
     * 判断是否是全选
     * @return
     */
    public boolean isSelectAll() {
        // Recounts the checked rows so the result also reflects selectAll and a replaced list.
        selectCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()){
                selectCount++;
            }
        }
        // An empty list counts as all selected, since 0 equals 0.
        return selectCount == getData().size();
    }

    /**
     * 多选
     */
    public void selectItem(int id) {
        selectCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            // Toggles every row with the given id and counts checked rows in the same pass. With
            // rows checked, unchecked and unchecked, toggling the second gives a count of 2.
            if (getData().get(i).getId() == id){
                if (getData().get(i).isCheck()){
                    getData().get(i).setCheck(false);
                }else {
                    getData().get(i).setCheck(true);
                }
            }
            if (getData().get(i).isCheck()){
                selectCount++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全选功能
     */
    public void selectAll(boolean check) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(check);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns at the first checked row. An empty list gives false.
     */
    public boolean isExistSelectItem() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()){
                return true;
            }
        }
        return false;
    }

    public interface ClickCheckListener {
        void checkItem(int id);
    }
}
