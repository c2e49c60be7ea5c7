/*
 * Lists allocation drafts with check icons and load-more support. Tapping a check icon only
 * reports the draft id to ClickCheckListener; the toggle itself is done by selectItem, which also
 * recounts selectCount for isSelectAll. selectAll and isExistSelectItem set or scan every row's
 * check flag directly.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.allot.AllotDraftListBean;
import com.zalbenor.business.R;

import java.util.List;

/**
 * 草稿的dialog
 */
public class DialogDraftAapter extends BaseQuickAdapter<AllotDraftListBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    ClickCheckListener listener;
    /**
     * Number of checked rows as counted by the last selectItem call; selectAll does not change it.
     */
    private int selectCount = 0;

    public DialogDraftAapter(List<AllotDraftListBean.DataBean> data, ClickCheckListener listener) {
        super(R.layout.item_dialog_drafts, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllotDraftListBean.DataBean item) {
        ImageView check_image = holder.getView(R.id.check_image);
        //调拨款数
        TextView tv_huanshu = holder.getView(R.id.huanshu);
        //调拨数量
        TextView number_tv = holder.getView(R.id.number_tv);
        //货号
        TextView item_no = holder.getView(R.id.item_no);
        //创建时间
        TextView create_at = holder.getView(R.id.create_at);
        //创建人员
        TextView tv_operator = holder.getView(R.id.tv_operator);
        //调拨出库
        TextView i_warehouse_name = holder.getView(R.id.i_warehouse_name);
        //入库
        TextView r_warehouse_name = holder.getView(R.id.r_warehouse_name);

        // The style count is the number of comma-separated item numbers, so "A01,B02,C03" gives 3.
        tv_huanshu.setText("调拨款数：" + AppHelper.unifyStock(item.getItem_no().split(",").length));
        number_tv.setText("数量：" + AppHelper.unifyQty(item.getQuantity()));
        item_no.setText("货号：" + item.getItem_no());
        create_at.setText("创建：" + item.getCreated_at());
        tv_operator.setText("操作：" + item.getCreate_name());
        // The outbound label is filled from R_warehouse_name and the inbound label from
        // I_warehouse_name.
        i_warehouse_name.setText("出库：" + item.getR_warehouse_name());
        r_warehouse_name.setText("入库：" + item.getI_warehouse_name());

        if (item.isCheck()) {
            check_image.setImageResource(R.mipmap.ic_choose_);
        } else {
            check_image.setImageResource(R.mipmap.ic_choose);
        }
        check_image.setOnClickListener(v -> {
            listener.checkItem(item.getId());
        });
    }

    public boolean isSelectAll() {
        // With an empty list this is true, because both sides are 0.
        return selectCount == getData().size();
    }

    /**
     * Flips the check flag of the row with this id and, in the same pass, recounts all checked
     * rows. If drafts with ids 1 and 2 are checked and id 3 is toggled on, selectCount becomes 3.
     */
    public void selectItem(int id) {
        selectCount = 0;
        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position).getId() == id) {
                if (getData().get(position).isCheck()) {
                    getData().get(position).setCheck(false);
                } else {
                    getData().get(position).setCheck(true);
                }
            }
            if (getData().get(position).isCheck()) {
                selectCount = selectCount + 1;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(select);
        }
        notifyDataSetChanged();
    }

    public boolean isExistSelectItem() {
        // Returns true at the first checked row, and false when none is checked or the list is
        // empty.
        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position).isCheck()) {
                return true;
            }
        }
        return false;
    }

    public interface ClickCheckListener {
        void checkItem(int id);
    }
}
