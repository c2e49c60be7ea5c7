/*
 * Binds each DamageListBean.DataBean to one row inflated from R.layout.item_damage, filling in
 * quantity, warehouse, item number, finish time, operator and remark. The list given to the
 * constructor becomes the adapter's data, and convert runs once for each row shown.
 */
package com.zalbenor.business.ui.damageListUI.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.DamageListBean;

import java.util.List;

public class DamageListAdapter extends BaseQuickAdapter<DamageListBean.DataBean, BaseViewHolder> {
    public DamageListAdapter(List<DamageListBean.DataBean> data) {
        super(R.layout.item_damage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DamageListBean.DataBean item) {

        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView number_tv = helper.getView(R.id.number_tv);//数量
        TextView item_no = helper.getView(R.id.item_no);//货号
        TextView create_at = helper.getView(R.id.create_at);//时间
        TextView tv_operator = helper.getView(R.id.tv_operator);//操作人
        TextView r_warehouse_name = helper.getView(R.id.r_warehouse_name);//出库

        // The quantity always gets a leading minus sign, so a quantity of 3 reads as -3 pieces.
        number_tv.setText("出库数量：-" + item.getQuantity()+"件");
        number_tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_2));

        r_warehouse_name.setText("出库："+item.getWarehouse_name());
        item_no.setText("货号："+item.getItem_no());

        // Only a non-empty finish time goes through AppHelper.formTimeToString. Otherwise the
        // field is cleared, so a reused row holder does not keep an earlier item's time.
        if (!TextUtils.isEmpty(item.getFinish_time())) {
            String formTimeToString = AppHelper.formTimeToString(item.getFinish_time());
            create_at.setText(formTimeToString);
        } else {
            create_at.setText("");
        }

        tv_operator.setText("操作："+item.getUser_name());
        tv_remark.setText(item.getRemark());
    }
}
