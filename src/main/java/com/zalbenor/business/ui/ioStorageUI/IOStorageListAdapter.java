/*
 * Binds each stock-in or stock-out record to a row and opens IOStorageDetailActivity with the
 * record's id when the row is tapped. The row's icon, quantity colour, voucher name and order
 * label all depend on a direction type that the activity sets, 1 for outbound and anything else
 * for inbound. Implementing LoadMoreModule is what gives the activity its paging module.
 */
package com.zalbenor.business.ui.ioStorageUI;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.outin.IOStorageListBean;
import com.zalbenor.business.R;

public class IOStorageListAdapter extends BaseQuickAdapter<IOStorageListBean.IOStorageBean, BaseViewHolder> implements LoadMoreModule {

    public IOStorageListAdapter() {
        super(R.layout.item_io_storage);
    }

    /**
     * Stays 0 until setType is called, and 0 is drawn with the inbound styling, since only 1
     * selects outbound.
     */
    private int type;


    @Override
    protected void convert(BaseViewHolder helper, IOStorageListBean.IOStorageBean item) {
        TextView tvQty = helper.getView(R.id.tv_qty);
        Drawable drawable = getContext().getDrawable(type == 1 ? R.mipmap.ic_order_sell : R.mipmap.ic_order_refund);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // natural size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvQty.setCompoundDrawables(drawable, null, null, null);

        // Status 1 is pending, 2 completed and -1 voided; any other value leaves the parentheses
        // empty.
        helper.setText(R.id.tv_relation, String.format("%s(%s)", AppHelper.getVoucherName(type, item.getVouchertype()),
                item.getStatus() == 1 ? "待处理" : item.getStatus() == 2 ? "已完成" : item.getStatus() == -1 ? "已作废" : ""));
        helper.setText(R.id.tv_sn, String.format("%s：%s", type == 1 ? "出库单" : "入库单", item.getId()));
        helper.setText(R.id.tv_order_time, AppHelper.stringW3cString(item.getCreated_at()));
        helper.setText(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()) ? String.format("备注：%s", item.getRemark()) : "");
        helper.setText(R.id.tv_remark2, !TextUtils.isEmpty(item.getRemark()) ? String.format("备注：%s", item.getRemark()) : "");
        helper.setTextColorRes(R.id.tv_qty, type == 1 ? R.color.theme : R.color.text_blue2);
        helper.setText(R.id.tv_qty, AppHelper.unifyQty(item.getQuantity()));

        // The listener is set on every bind so a recycled row opens the item it now shows.
        helper.getView(R.id.item_view).setOnClickListener(v -> didSelected(item));
    }

    private void didSelected(IOStorageListBean.IOStorageBean orderBean) {
        Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
        intent.putExtra("order_type", type);
        intent.putExtra("order_sn", orderBean.getId());
        getContext().startActivity(intent);
    }

    /**
     * Rows already shown are not redrawn; the activity follows each change with a fresh page-1
     * load.
     */
    public void setType(int type) {
        this.type = type;
    }
}
