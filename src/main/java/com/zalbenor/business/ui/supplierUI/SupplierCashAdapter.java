/*
 * Binds supplier transaction records to list rows, choosing the type icon and amount color from
 * the voucher type and the payment icon from the pay type. It prefixes a minus to the amount for
 * types 5 and 7. Tapping a row routes by voucher type to a detail screen, and startActivity
 * launches it from the adapter's context. Implementing LoadMoreModule gives the activity the
 * load-more module it drives.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailActivity;

public class SupplierCashAdapter extends BaseQuickAdapter<TransactionListBean.TransactionBean, BaseViewHolder> implements LoadMoreModule {

    public SupplierCashAdapter() {
        super(R.layout.item_supplier_cash);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionListBean.TransactionBean item) {
        // Type 9 reuses the same icon and amount color as type 8.
        if (item.getVouchertype() == 5) { // 进货
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_bu);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (item.getVouchertype() == 6) { // 进货退货
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_refund);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
        } else if (item.getVouchertype() == 7) { // 还款
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_repay);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (item.getVouchertype() == 8) { // 收款
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
        } else if (item.getVouchertype() == 9) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
        } else if (item.getVouchertype() == 10) { // 批发订单
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
        }

        // Pay type 3 uses a dedicated icon; every other pay type is resolved by
        // AppHelper.getPayImage.
        if(item.getPaytype() == 3){
            helper.setImageResource(R.id.iv_pay_type, R.mipmap.ic_xianjin_32);
        }else {
            helper.setImageResource(R.id.iv_pay_type, AppHelper.getPayImage(item.getPaytype()));
        }

        String sTime = AppHelper.stringW3cString(item.getCreated_at());
        // For type 5 with amount 2500, the text is "-" followed by MoneyUtils.div100(2500); types
        // other than 5 and 7 get no sign.
        helper.setText(R.id.tv_amount, String.format("%s%s", (item.getVouchertype() == 5 ||  item.getVouchertype() == 7) ? "-" : "", MoneyUtils.div100(item.getAmount())));
        helper.setText(R.id.tv_op_name, String.format("操作员：%s  %s", item.getOperatorname(), sTime));
        helper.setText(R.id.tv_type_name, item.getVouchertype_name());

        // The listener is reattached on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.getView(R.id.item_view).setOnClickListener(view -> {
            performItemClick(item);
        });
    }

    /**
     * Types 5 and 6 open the purchase detail screen by numeric id. Type 9 opens
     * SupplierCashDetailActivity with type 2, and type 7 opens it with type 1. Any other type does
     * nothing.
     */
    public void performItemClick(TransactionListBean.TransactionBean item) {
        Bundle bundle;
        if (item.getVouchertype() == 5 || item.getVouchertype() == 6) {
            bundle = new Bundle();
            // Integer.parseInt throws NumberFormatException if the voucher id is not a plain
            // integer.
            bundle.putInt("id", Integer.parseInt(item.getVoucherid()));
            startActivity(RepDetailActivity.class, bundle);
        }else if (item.getVouchertype() == 9) {
            bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("voucherid", item.getVoucherid());
            startActivity(SupplierCashDetailActivity.class, bundle);
        }else if (item.getVouchertype() == 7) { // 还款
            bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("voucherid", item.getVoucherid());
            startActivity(SupplierCashDetailActivity.class, bundle);
        }
    }

    /**
     * Starts from the adapter's context; a null bundle starts the screen with no extras.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }
}
