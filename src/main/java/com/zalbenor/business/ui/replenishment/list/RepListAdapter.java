/*
 * Binds each purchase record to an item_replenish row: a send-type icon, the supplier, time and
 * warehouse, the purchased and returned piece counts with payment icons, a remark, the item number
 * and a net total. Tapping a row opens the order detail. Whether totals are shown is decided by
 * setSelectDepot, which the activity calls before any data arrives.
 */
package com.zalbenor.business.ui.replenishment.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.ui.replenishment.detail.RepOrderDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

/**
 * Implementing LoadMoreModule is what lets the activity call getLoadMoreModule for paging.
 */
public class RepListAdapter extends BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Totals are shown by default; only setSelectDepot turns them off.
     */
    private boolean isShowAmount = true;

    public RepListAdapter() {
        super(R.layout.item_replenish);
    }


    @Override
    protected void convert(BaseViewHolder holder, PurchaseMergeListBean.DataBean item) {
        TextView ivPic = holder.getView(R.id.tv_sell_piece);
        // Send type 2 gets the ic_ding2 icon; any other value gets ic_bu.
        Drawable drawableLeft = getContext().getResources().getDrawable(2 == item.getSend_type() ?
                R.mipmap.ic_ding2 : R.mipmap.ic_bu);
        // setCompoundDrawables uses the drawable's own bounds, so without setting them the icon
        // would be drawn with empty bounds.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        ivPic.setCompoundDrawables(drawableLeft, null, null, null);

        // An empty or null supplier name shows a fixed fallback label instead.
        holder.setText(R.id.tv_supplier_name, TextUtils.isEmpty(item.getSupplier_name()) ? "供应商" : item.getSupplier_name());
        holder.setText(R.id.tv_time, AppHelper.stringW3cString(item.getCreated_at()));
        holder.setText(R.id.tv_warehouse, item.getWarehouse_name());

        holder.setText(R.id.tv_sell_piece, String.format("%s件", item.getNum()));
        holder.setText(R.id.tv_refund_piece, String.format("-%s件", item.getReturn_num()));
        // A count of zero or less hides its view, so a record with only returns shows just the
        // return count.
        holder.getView(R.id.tv_sell_piece).setVisibility(item.getNum() > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_refund_piece).setVisibility(item.getReturn_num() > 0 ? View.VISIBLE : View.GONE);

        // Merged records show both payment icons. Otherwise only one is shown: the purchase icon
        // when pieces were bought, or else the return icon.
        if (1 == item.getIs_merge()) {
            holder.getView(R.id.iv_sell_payment_method).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_refund_payment_method).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_sell_payment_method, AppHelper.getPayImage(item.getPurchase_payment_type()));
            holder.setImageResource(R.id.iv_refund_payment_method, AppHelper.getPayImage(item.getReturn_payment_type()));
        } else {
            if (item.getNum() > 0) {
                holder.getView(R.id.iv_sell_payment_method).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_refund_payment_method).setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_sell_payment_method, AppHelper.getPayImage(item.getPurchase_payment_type()));
            } else {
                holder.getView(R.id.iv_sell_payment_method).setVisibility(View.GONE);
                holder.getView(R.id.iv_refund_payment_method).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_refund_payment_method, AppHelper.getPayImage(item.getReturn_payment_type()));
            }
        }

        holder.setText(R.id.tv_remark, String.format("备注：%s", item.getRemark()));
        // The total comes from MoneyUtils.subTwo applied to the amount and the return amount;
        // checkPriceBar then formats it or replaces it with "-".
        holder.setText(R.id.tv_total, checkPriceBar(MoneyUtils.subTwo(item.getAmount(), item.getReturn_amount())));
        holder.setText(R.id.tv_goods_no, "货号：" + item.getItem_no());

        // The listener is set again on every bind so that it captures the current item's id, which
        // is passed as the "id" extra.
        holder.getView(R.id.item_view).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), RepOrderDetailActivity.class);
            intent.putExtra("id", item.getId());
            getContext().startActivity(intent);
        });
    }

    public void setSelectDepot(DepotNameBean depot) {
        // A null depot or a null permission list leaves totals shown; otherwise they are shown
        // only if the list contains 4.
        if (depot != null && depot.getPower() != null)
            isShowAmount = depot.getPower().contains(4);
    }

    private String checkPriceBar(String price) {
        return isShowAmount ? MoneyUtils.div100(price) :"-";
    }
}
