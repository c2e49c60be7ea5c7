/*
 * Lists draft loss orders with a check image on each row and supports load-more paging. Tapping
 * the check image only reports the row id to ClickCheckListener. The selection itself changes
 * through selectItem or selectAll, which store it in each item's check flag and redraw the whole
 * list. selectItem also keeps selectCount, which isSelectAll compares with the list size.
 */
package com.zalbenor.business.ui.damageUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.damage.DamageListBean;
import com.zalbenor.business.R;

import java.util.List;

public class DamageDraftAapter extends BaseQuickAdapter<DamageListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    ClickCheckListener listener;

    /**
     * Recounted from scratch on every selectItem call.
     */
    private int selectCount = 0;

    public DamageDraftAapter(@Nullable List<DamageListBean.DataBean> data, ClickCheckListener clickCheckListener) {
        super(R.layout.item_dialog_drafts, data);
        this.listener = clickCheckListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, DamageListBean.DataBean item) {
        ImageView imageView = holder.getView(R.id.check_image);
        TextView huanshu = holder.getView(R.id.huanshu);
        TextView number_tv = holder.getView(R.id.number_tv);
        TextView item_no = holder.getView(R.id.item_no);
        TextView create_at = holder.getView(R.id.create_at);
        TextView tv_operator = holder.getView(R.id.tv_operator);

        // Number of goods styles from the comma-separated item numbers, e.g. "A1,B2,C3" gives 3.
        int count = item.getItem_no().split(",").length;
        View cl_in_out_layout = holder.getView(R.id.cl_in_out_layout);
        cl_in_out_layout.setVisibility(View.GONE);

        huanshu.setText("商品款数：" + AppHelper.unifyStock(count));
        number_tv.setText("数量：" + AppHelper.unifyQty(item.getQuantity()));
        item_no.setText("货号：" + item.getItem_no());
        create_at.setText("创建：" + AppHelper.stringW3cString(item.getCreated_at()));
        tv_operator.setText("操作：" + item.getUser_name());
        if (item.isCheck()){
            imageView.setImageResource(R.mipmap.ic_choose_);
        }else {
            imageView.setImageResource(R.mipmap.ic_choose);
        }
        // The row is not toggled here; only its id is passed to the listener.
        imageView.setOnClickListener(v -> {
            listener.checkItem(item.getId());
        });

    }

    /**
     * True when the count from the last selectItem equals the list size, which also holds for an
     * empty list.
     */
    public boolean isSelectAll(){
        return selectCount == getData().size();
    }

    /**
     * Toggles every item with this id and counts checked items in the same pass. For example, with
     * items 1 and 2 checked out of three, selecting 3 gives selectCount 3 and isSelectAll true.
     */
    public void selectItem(int id){
        selectCount = 0;
        for (int i=0;i<getData().size();i++){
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

    public void selectAll(boolean isAll){
        for (int i=0;i<getData().size();i++){
           getData().get(i).setCheck(isAll);
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the check flags directly, so it reflects selectAll as well as selectItem.
     */
    public boolean isExistSelectItem(){
        for (int i=0;i<getData().size();i++){
            if (getData().get(i).isCheck()){
               return true;
            }
        }
        return false;
    }

    public interface ClickCheckListener{
        void checkItem(int id);
    }
}
