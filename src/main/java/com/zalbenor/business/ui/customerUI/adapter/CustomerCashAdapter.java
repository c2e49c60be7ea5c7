/*
 * Renders a customer's cash transactions in a paged list. The voucher type of each row chooses its
 * icon, label, amount colour and minus sign, and a voided status then greys the amount. Tapping a
 * row opens a screen picked by the same voucher type. The tapped item is remembered so that
 * removeSelectItem can later drop it from the list.
 */
package com.zalbenor.business.ui.customerUI.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.webUI.WebActivity;

public class CustomerCashAdapter extends BaseQuickAdapter<TransactionListBean.TransactionBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set on every row click and used by removeSelectItem; it is not cleared afterwards.
     */
    private TransactionListBean.TransactionBean selectItem;

    public CustomerCashAdapter() {
        super(R.layout.item_cash);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionListBean.TransactionBean item) {

        // Only voucher types 1, 2, 3, 4, 12 and 23 are handled here. For any other type, the icon,
        // label and amount colour keep whatever an earlier binding of the recycled view set.
        if (item.getVouchertype() == 1) {
            String type = "销售收入";
            // Pay type 4 relabels the sale. For example, voucher type 1 with pay type 4 and oc_id
            // X shows "销售欠款 (X)".
            if (item.getPaytype() == 4) type = "销售欠款";
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            helper.setText(R.id.tv_type_name, String.format("%s (%s)", type, item.getOc_id()));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.theme);
        } else if (item.getVouchertype() == 2) {
            String type = "退货支出";
            if (item.getPaytype() == 4) type = "退货欠款";
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_refund);
            helper.setText(R.id.tv_type_name, String.format("%s (%s)", type, item.getOc_id()));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        } else if (item.getVouchertype() == 3) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            helper.setText(R.id.tv_type_name, String.format("%s", "欠款收入"));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.theme);
        } else if (item.getVouchertype() == 4) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_repay);
            helper.setText(R.id.tv_type_name, String.format("%s", "还款支出"));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        } else if (item.getVouchertype() == 12) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            helper.setText(R.id.tv_type_name, String.format("%s", "快捷收款"));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.theme);
        } else if (item.getVouchertype() == 23) {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.ic_lessen);
            helper.setText(R.id.tv_type_name, String.format("%s", "欠款减免"));
            helper.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        }

        // This runs after the type block, so for a voided entry (status -1) it overrides the
        // amount colour chosen there. Statuses other than -1 and 0 clear the state text.
        if (item.getStatus() == -1) {
            helper.setText(R.id.tv_order_state, "已作废");
            helper.setTextColorRes(R.id.tv_order_state, R.color.text_gray_3);
            helper.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        } else if (item.getStatus() == 0) {
            helper.setText(R.id.tv_order_state, "已完成");
            helper.setTextColorRes(R.id.tv_order_state, R.color.theme);
        } else {
            helper.setText(R.id.tv_order_state, "");
        }

        String mark = "";
        // Returns and repayments (types 2 and 4) get a "-" prefix. For example, type 2 with amount
        // A shows "-" followed by MoneyUtils.div100(A).
        if (item.getVouchertype() == 2 || item.getVouchertype() == 4) mark = "-";
        helper.setText(R.id.tv_free_amount, MoneyUtils.div100(item.getAdditional_free()));
        helper.setText(R.id.tv_sale_num, String.format("销:%s", AppHelper.unifyQty(Math.abs(item.getSale_order_num()))));
        helper.setText(R.id.tv_return_num, String.format("退:%s", AppHelper.unifyQty(Math.abs(item.getReturn_order_num()))));
        helper.setText(R.id.tv_order_amount, String.format("%s%s", mark, MoneyUtils.div100(item.getAmount())));
        helper.setText(R.id.tv_op_name, String.format("操作员：%s  %s", item.getOperatorname(), AppHelper.stringW3cString(item.getPaytime())));
        helper.setImageResource(R.id.iv_pay_type, AppHelper.getPayImage(item.getPaytype(), item.getOnline_pay_status()));
        // The listener is rebound on every bind, so it always captures the item now shown in the
        // view.
        helper.getView(R.id.item_view).setOnClickListener(v -> performItemClick(item));
        helper.getView(R.id.tv_sale_num).setVisibility(Math.abs(item.getSale_order_num()) > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_return_num).setVisibility(Math.abs(item.getReturn_order_num()) > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_free_amount).setVisibility(Math.abs(item.getAdditional_free()) > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Types 1 and 2 open the order detail by merge_order_sn. Type 12 opens the web path
     * "finance/details/12/<voucherid>". Types 3 and 23 both open the cash detail with type 3, and
     * type 4 opens it with type 4. Other types navigate nowhere but are still recorded as
     * selected.
     */
    public void performItemClick(TransactionListBean.TransactionBean item) {
        selectItem = item;
        Bundle bundle = new Bundle();
        if (item.getVouchertype() == 1 || item.getVouchertype() == 2) {
            bundle.putString("orderSn", item.getMerge_order_sn());
            startActivity(OrderNewDetailActivity.class, bundle);
        } else if (item.getVouchertype() == 12) {
            String url = String.format("finance/details/%s/%s", item.getVouchertype(), item.getVoucherid());
            WebActivity.startWebPage(getContext(), url);
        } else if (item.getVouchertype() == 3 || item.getVouchertype() == 23) {
            bundle.putInt("type", 3);
            bundle.putString("voucherid", item.getVoucherid());
            startActivity(CustomerCashDetailActivity.class, bundle);
        } else if (item.getVouchertype() == 4) {
            bundle.putInt("type", 4);
            bundle.putString("voucherid", item.getVoucherid());
            startActivity(CustomerCashDetailActivity.class, bundle);
        }
    }

    /**
     * Starts the screen from the adapter's context, and adds the extras only when a bundle is
     * given.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }

    /**
     * Removes the remembered object from the data and redraws every row. Calling this again finds
     * nothing to remove.
     */
    public void removeSelectItem() {
        if (selectItem != null) {
            getData().remove(selectItem);
            notifyDataSetChanged();
        }
    }
}
