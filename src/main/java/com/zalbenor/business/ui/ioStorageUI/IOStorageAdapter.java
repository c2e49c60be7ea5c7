/*
 * Binds each stock record row for the lists in IOStorageActivity and opens IOStorageDetailActivity
 * when a row is tapped. One type value, set by the activity through setType, drives the icon,
 * quantity colour, labels and the order type sent to the detail screen for every row.
 */
package com.zalbenor.business.ui.ioStorageUI;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.outin.IOStorageListBean;
import com.zalbenor.business.util.AppHelper;

public class IOStorageAdapter extends BaseQuickAdapter<IOStorageListBean.IOStorageBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Shared by all rows; it stays 0 until setType is called, and 0 takes the same branches as any
     * value other than 1.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder holder, IOStorageListBean.IOStorageBean item) {
        TextView tvQty = holder.getView(R.id.tv_qty);
        Drawable drawable = getContext().getDrawable(type == 1 ? R.mipmap.ic_order_sell : R.mipmap.ic_order_refund);
        // setCompoundDrawables draws a drawable at its bounds, so the intrinsic minimum size is
        // set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvQty.setCompoundDrawables(drawable, null, null, null);

        // Status 1, 2 and -1 each get their own label; any other status leaves the brackets empty.
        holder.setText(R.id.tv_relation, String.format("%s(%s)", AppHelper.getVoucherName(type, item.getVouchertype()), item.getStatus() == 1 ? "待处理" : item.getStatus() == 2 ? "已完成" : item.getStatus() == -1 ? "已作废" : ""));
        holder.setText(R.id.tv_sn, String.format("%s：%s", type == 1 ? "出库单" : "入库单", item.getId()));
        holder.setText(R.id.tv_order_time, AppHelper.stringW3cString(item.getCreated_at()));
        holder.setText(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()) ? String.format("备注：%s", item.getRemark()) : "");
        holder.setText(R.id.tv_remark2, !TextUtils.isEmpty(item.getRemark()) ? String.format("备注：%s", item.getRemark()) : "");
        holder.setTextColorRes(R.id.tv_qty, type == 1 ? R.color.theme : R.color.text_blue2);
        holder.setText(R.id.tv_qty, String.format("%s件", item.getQuantity()));

        // The listener is set again on every bind so a recycled view opens the record it now
        // shows.
        holder.getView(R.id.item_view).setOnClickListener(v -> didSelected(item));
    }

    private void didSelected(IOStorageListBean.IOStorageBean item) {
        Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
        intent.putExtra("order_type", type);
        intent.putExtra("order_sn", item.getId());
        getContext().startActivity(intent);
    }

    public void setType(int type) {
        this.type = type;
    }

    public IOStorageAdapter() {
        // Passes the row layout that convert fills; implementing LoadMoreModule is what makes
        // getLoadMoreModule available to the activity.
        super(R.layout.item_io_storage);
    }
}
