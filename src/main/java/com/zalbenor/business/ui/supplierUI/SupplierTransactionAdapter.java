/*
 * Binds each supplier transaction to an item_supplier_cash row and opens a detail screen when
 * certain rows are tapped. convert picks the order-type icon, the amount color and a sign prefix
 * from the voucher type, and picks the pay-type icon from the pay type. It then fills the amount,
 * operator, time and type name, and attaches a click handler that calls performItemClick.
 * Implementing LoadMoreModule enables the getLoadMoreModule paging that the activity drives.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.ui.replenishment.detail.RepOrderDetailActivity;
import com.zalbenor.business.ui.supplierDiscountUI.SupplierCashDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class SupplierTransactionAdapter extends BaseQuickAdapter<TransactionListBean.TransactionBean, BaseViewHolder> implements LoadMoreModule {
    public SupplierTransactionAdapter() {
        super(R.layout.item_supplier_cash);
    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull TransactionListBean.TransactionBean bean) {
        // The minus sign stays only for voucher types 2, 4, 5 and 7; every other branch, including
        // unknown types, clears it.
        String prefix = "-";
        if (bean.getVouchertype() == 1) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            //收入
            prefix = "";
        } else if (bean.getVouchertype() == 2) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_refund);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (bean.getVouchertype() == 3) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            // 收入
            prefix = "";
        } else if (bean.getVouchertype() == 4) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_repay);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (bean.getVouchertype() == 5) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_bu);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (bean.getVouchertype() == 6) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_refund);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            prefix = "";
        } else if (bean.getVouchertype() == 7) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_repay);
            helper.setTextColorRes(R.id.tv_amount, R.color.color_333333);
        } else if (bean.getVouchertype() == 8) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            // 收入
            prefix = "";
        } else if (bean.getVouchertype() == 9) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            prefix = "";
        } else if (bean.getVouchertype() == 10) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            helper.setTextColorRes(R.id.tv_amount, R.color.theme);
            //收入
            prefix = "";
        } else {
            prefix = "";
        }
        // Pay type 3 uses a fixed icon; every other pay type gets its icon from
        // AppHelper.getPayImage.
        if (bean.getPaytype() == 3) {
            helper.setImageResource(R.id.iv_pay_type, R.mipmap.ic_xianjin_32);
        } else {
            helper.setImageResource(R.id.iv_pay_type, AppHelper.getPayImage(bean.getPaytype()));
        }

        //放入数据
        String createdAt = AppHelper.stringW3cString(bean.getCreated_at());
        // The leading space, then the sign, then MoneyUtils.div100 of the raw amount; for voucher
        // type 2 the text starts with " -".
        String amount = String.format(" %s%s", prefix, MoneyUtils.div100(bean.getAmount()));
        helper.setText(R.id.tv_amount, new SpannableStringBuilder(amount).toString());
        helper.setText(R.id.tv_op_name, String.format("操作员：%s  %s", bean.getOperatorname(), createdAt));
        helper.setText(R.id.tv_type_name, bean.getVouchertype_name());
        helper.getView(R.id.item_view).setOnClickListener((v) -> performItemClick(bean));
    }

    public void performItemClick(TransactionListBean.TransactionBean bean) {
        Bundle extras = new Bundle();
        // Types 5 and 6 open the order detail with voucherid parsed to an int, which throws if it
        // is not numeric; types 9 and 7 pass it as a string with type 2 or 1; other types do
        // nothing on tap.
        if (bean.getVouchertype() == 5) {
            extras.putInt("id", Integer.parseInt(bean.getVoucherid()));
            startActivity(RepOrderDetailActivity.class, extras);
        } else if (bean.getVouchertype() == 6) {
            extras.putInt("id", Integer.parseInt(bean.getVoucherid()));
            startActivity(RepOrderDetailActivity.class, extras);
        } else if (bean.getVouchertype() == 9) {
            extras.putInt("type", 2);
            extras.putString("voucherid", bean.getVoucherid());
            startActivity(SupplierCashDetailActivity.class, extras);
        } else if (bean.getVouchertype() == 7) {
            extras.putInt("type", 1);
            extras.putString("voucherid", bean.getVoucherid());
            startActivity(SupplierCashDetailActivity.class, extras);
        }
    }

    public void startActivity(Class<?> c, Bundle extras) {
        // Starts the activity from the context that BaseQuickAdapter.getContext returns; the
        // extras are attached only when a bundle is given.
        Intent intent = new Intent(getContext(), c);
        if (extras != null) intent.putExtras(extras);
        getContext().startActivity(intent);
    }
}
