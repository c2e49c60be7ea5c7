/*
 * Adapter that shows draft records as rows with a check icon and tracks how many rows are checked.
 * Each row shows the item-number count, quantity, item numbers, creation time and operator.
 * Tapping the icon only reports the record's id to a ClickCheckListener; the dialog's listener
 * then calls selectItem with that id, which flips the flag and recounts selectCount. selectAll
 * sets every flag at once, and isSelectAll compares selectCount with the row count, so the two
 * agree only while check flags change through these methods.
 */
package com.zalbenor.business.ui.damageUI.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

public class DamageDraftAapter extends BaseQuickAdapter<DamageListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    ClickCheckListener listener;

    /**
     * Number of checked rows; only selectItem and selectAll change it.
     */
    private int selectCount = 0;

    public DamageDraftAapter(List<DamageListBean.DataBean> data, ClickCheckListener listener) {
        super(R.layout.item_dialog_drafts, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DamageListBean.DataBean item)
    {
        ImageView ivCheck = helper.getView(R.id.check_image);
        TextView tvHuanshu= helper.getView(R.id.huanshu);  //商品款数
        TextView tvNum= helper.getView(R.id.number_tv);   //数量
        TextView tvItmeNum= helper.getView(R.id.item_no); //货号
        TextView tvCreateAt= helper.getView(R.id.create_at);  //创建时间
        TextView tvOperation= helper.getView(R.id.tv_operator);   //操作人
        helper.getView(R.id.cl_in_out_layout).setVisibility(View.GONE);

        // The count is the number of comma-separated parts of the item numbers, e.g. "A1,B2,C3"
        // shows 3款.
        tvHuanshu.setText("商品款数："  + item.getItem_no().split(",").length + "款");
        tvNum.setText("数量：" + item.getQuantity() + "件");
        tvItmeNum.setText("货号：" + item.getItem_no());
        tvCreateAt.setText("创建：" + DataHelper.stringW3cString(item.getCreated_at()));
        tvOperation.setText("操作："+ item.getUser_name());

        if(item.isCheck()) {
            ivCheck.setImageResource(R.drawable.ic_choose_);
        } else {
            ivCheck.setImageResource(R.drawable.ic_choose);
        }

        // Passes the record id, not the adapter position, to the listener.
        ivCheck.setOnClickListener(v ->  listener.checkItem(item.getId()));

    }


    /**
     * With an empty list and a count of 0 this returns true.
     */
    public boolean isSelectAll() {
        return selectCount == getData().size();
    }

    /**
     * The argument is matched against each record's id, and every match is toggled. The count is
     * rebuilt over the whole list in the same pass, e.g. ids 5, 6 and 7 with only 6 checked:
     * selectItem(5) leaves 5 and 6 checked and the count at 2.
     */
    public void selectItem(int position) {

        selectCount = 0;
        for (int i = 0; i < getData().size(); i++) {

            if(getData().get(i).getId() == position) {

                if(getData().get(i).isCheck()) {
                    getData().get(i).setCheck(false);

                } else {
                    getData().get(i).setCheck(true);

                }

            }
            if(getData().get(i).isCheck()) {
                selectCount++;
            }

        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isChecked) {

        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(isChecked);
        }
        selectCount = isChecked ? getData().size() : 0;
        notifyDataSetChanged();
    }


    /**
     * Reads the flags directly rather than selectCount and stops at the first checked record.
     */
    public boolean isExistSelectItem() {

        for (int i = 0; i < getData().size(); i++) {

            if(getData().get(i).isCheck()) {
               return true;
            }

        }
        return false;
    }


    public interface ClickCheckListener{
        void checkItem(int position);
    }
}
