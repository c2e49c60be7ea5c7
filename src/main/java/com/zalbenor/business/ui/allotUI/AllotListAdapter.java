/*
 * Binds each transfer row as inbound or outbound relative to the warehouse id given at
 * construction, together with its item number, finish time, operator and combined remarks.
 */
package com.zalbenor.business.ui.allotUI;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.allot.AllotListBean;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

/**
 * 调拨明细
 */
public class AllotListAdapter extends BaseQuickAdapter<AllotListBean.Allot, BaseViewHolder> implements LoadMoreModule {
    /**
     * Stored as a string and compared with each row's I_warehouse_id using equals, so it must
     * match the row's text form exactly, e.g. "12".
     */
    private String i_warehouse_id;

    public AllotListAdapter(String i_warehouse_id) {
        super(R.layout.item_allocation);
        this.i_warehouse_id = i_warehouse_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllotListBean.Allot item) {
        //备注
        TextView tv_remark = holder.getView(R.id.tv_remark);
        TextView number_tv = holder.getView(R.id.number_tv);
        TextView item_no = holder.getView(R.id.item_no);
        TextView create_at = holder.getView(R.id.create_at);
        TextView tv_operator = holder.getView(R.id.tv_operator);
        TextView r_warehouse_name = holder.getView(R.id.r_warehouse_name);

        //调拨入库
        if (item.getI_warehouse_id().equals(i_warehouse_id)) {
            //数量
            number_tv.setText("入库数量：+" + AppHelper.unifyQty(item.getQuantity()));
            number_tv.setTextColor(getContext().getResources().getColor(R.color.theme));
            //入库
            r_warehouse_name.setText("入库：" + item.getInitiate_warehouse_name());
        } else { //调拨出库
            //数量
            number_tv.setText("出库数量：-" + AppHelper.unifyQty(item.getQuantity()));
            number_tv.setTextColor(getContext().getResources().getColor(R.color.text_gray_2));
            //出库
            r_warehouse_name.setText("出库：" + item.getReceive_warehouse_name());
        }
        //货号
        item_no.setText("货号：" + item.getItem_no());
        //完成时间
        create_at.setText(!TextUtils.isEmpty(item.getFinish_time()) ? item.getFinish_time() : "");
        //操作人员
        tv_operator.setText("操作：" + item.getUser_name());
        //备注信息
        StringBuilder remarkStr = new StringBuilder();
        //发起仓库备注
        if (!StringUtils.isEmpty(item.getInitiate_remark())) {
            remarkStr.append(item.getInitiate_remark());
        }
        //接收仓库备注
        if (!StringUtils.isEmpty(item.getReceive_remark())) {
            remarkStr.append(item.getReceive_remark());
        }
        //是否有备注信息
        if (!StringUtils.isEmpty(remarkStr)) {
            tv_remark.setText("备注：" + remarkStr);
        } else {
            tv_remark.setText("");
        }
    }
}
