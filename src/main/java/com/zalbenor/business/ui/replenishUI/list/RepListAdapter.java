/*
 * Binds each purchase record into an item_replenish row: send-type icon, supplier, time,
 * warehouse, purchase and return quantities, payment-method icons, remark, net total and item
 * number, plus a tap that opens RepDetailActivity with the record id. Whether the total is shown
 * as an amount or as "-" depends on the warehouse power list given to setSelectDepot, so that call
 * must come before rows are bound.
 */
package com.zalbenor.business.ui.replenishUI.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailActivity;

public class RepListAdapter extends BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Amounts are shown unless setSelectDepot finds a power list without 4.
     */
    private boolean isShowAmount = true;//是否显示金额

    public RepListAdapter() {
        super(R.layout.item_replenish);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseMergeListBean.DataBean item) {
        TextView tvPiece = helper.getView(R.id.tv_sell_piece);
        // A send_type of 2 picks one icon, and any other value picks the other.
        Drawable drawableLeft = getContext().getResources().getDrawable(item.getSend_type() == 2 ? R.mipmap.ic_ding2 : R.mipmap.ic_bu);
        // setCompoundDrawables draws with the drawable's existing bounds, so without setBounds the
        // icon would have zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvPiece.setCompoundDrawables(drawableLeft, null, null, null);
        // An empty or null supplier name falls back to a fixed placeholder.
        helper.setText(R.id.tv_supplier_name, TextUtils.isEmpty(item.getSupplier_name()) ? "供应商" : item.getSupplier_name());
        helper.setText(R.id.tv_time, AppHelper.stringW3cString(item.getCreated_at()));
        helper.setText(R.id.tv_warehouse, item.getWarehouse_name());

        helper.setText(R.id.tv_sell_piece, String.format("%s", AppHelper.unifyQty(item.getNum())));
        helper.setText(R.id.tv_refund_piece, String.format("-%s", AppHelper.unifyQty(item.getReturn_num())));
        // Each quantity is hidden unless it is positive, so a return count of 0 never shows "-0".
        helper.getView(R.id.tv_sell_piece).setVisibility(item.getNum() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_refund_piece).setVisibility(item.getReturn_num() > 0 ? View.VISIBLE : View.GONE);
        // Merged records show both payment icons; otherwise the purchase icon shows when num > 0,
        // and only the return icon shows when it is not. Rows are recycled, so every branch sets
        // both visibilities.
        if (1 == item.getIs_merge()) {
            helper.getView(R.id.iv_sell_payment_method).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_refund_payment_method).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_sell_payment_method, AppHelper.getPayImage(item.getPurchase_payment_type()));
            helper.setImageResource(R.id.iv_refund_payment_method, AppHelper.getPayImage(item.getReturn_payment_type()));
        } else if (item.getNum() > 0) {
            helper.getView(R.id.iv_sell_payment_method).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_refund_payment_method).setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_sell_payment_method, AppHelper.getPayImage(item.getPurchase_payment_type()));
        } else {
            helper.getView(R.id.iv_sell_payment_method).setVisibility(View.GONE);
            helper.getView(R.id.iv_refund_payment_method).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_refund_payment_method, AppHelper.getPayImage(item.getReturn_payment_type()));
        }
        helper.setText(R.id.tv_remark, String.format("备注：%s", item.getRemark()));
        // The net value is amount minus return_amount through MoneyUtils.subTwo, then formatted by
        // div100, or "-" when amounts are hidden.
        helper.setText(R.id.tv_total, checkPriceBar(MoneyUtils.subTwo(item.getAmount(), item.getReturn_amount())));
        helper.setText(R.id.tv_goods_no, "货号：" + item.getItem_no());
        helper.getView(R.id.item_view).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), RepDetailActivity.class);
            intent.putExtra("id", item.getId());
            getContext().startActivity(intent);
        });
    }

    public void setSelectDepot(ShopWarehouseBean shopWarehouseBean) {
        // A null bean or a null power list leaves the current setting unchanged.
        if (shopWarehouseBean != null && shopWarehouseBean.getPower() != null) {
            isShowAmount = shopWarehouseBean.getPower().contains(4);
        }
    }

    private String checkPriceBar(String price) {
        if (isShowAmount) return MoneyUtils.div100(price);
        else return "-";
    }
}
