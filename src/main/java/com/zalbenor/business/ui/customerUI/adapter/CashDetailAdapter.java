/*
 * Binds transaction rows into list items and sends a tapped row to the matching detail screen. For
 * each row, convert picks the icon, label, signed amount and colours from vouchertype, then the
 * status text from status. It also fills the counts, free amount, operator line and pay icon.
 * performItemClick records the tapped bean in selectItem before starting an activity, so
 * removeSelectItem can later drop that same row from the adapter's data.
 */
package com.zalbenor.business.ui.customerUI.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class CashDetailAdapter extends BaseQuickAdapter<TransactionListBean.TransactionBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set by every performItemClick, even for a vouchertype that opens nothing; it is not cleared
     * here, so removeSelectItem always targets the most recently tapped row.
     */
    private TransactionListBean.TransactionBean selectItem;

    public CashDetailAdapter() {
        super(R.layout.item_cash);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransactionListBean.TransactionBean transactionBean) {

        // Types 1 and 3 show the amount unsigned in the theme colour, and types 2 and 4 show it
        // with a leading "-" in gray. For types 1 and 2, paytype 4 switches the label to the
        // arrears wording. Any other vouchertype sets none of these four views.
        if (transactionBean.getVouchertype() == 1) {//流水类型 1销售收入 2退货支出 3欠款收入 4还款支出
            String tip = transactionBean.getPaytype() == 4 ? "销售欠款" : "销售收入";
            holder.setImageResource(R.id.iv_order_type, R.mipmap.ic_sell);
            holder.setText(R.id.tv_type_name, String.format("%s (%s)", tip, transactionBean.getOc_id()));
            holder.setText(R.id.tv_order_amount, String.format("%s", MoneyUtils.div100(transactionBean.getAmount())));
            holder.setTextColorRes(R.id.tv_order_amount, R.color.theme);
        } else if (transactionBean.getVouchertype() == 2) {
            String tip = transactionBean.getPaytype() == 4 ? "退货欠款" : "退货支出";
            holder.setImageResource(R.id.iv_order_type, R.mipmap.ic_refund);
            holder.setText(R.id.tv_type_name, String.format("%s (%s)", tip, transactionBean.getOc_id()));
            // The minus sign is added as text in front of whatever MoneyUtils.div100 returns; it
            // is not computed from the amount.
            holder.setText(R.id.tv_order_amount, String.format("-%s", MoneyUtils.div100(transactionBean.getAmount())));
            holder.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        } else if (transactionBean.getVouchertype() == 3) {
            holder.setImageResource(R.id.iv_order_type, R.mipmap.ic_payment);
            holder.setText(R.id.tv_type_name, String.format("%s (%s)", "欠款收入", transactionBean.getOc_id()));
            holder.setText(R.id.tv_order_amount, String.format("%s", MoneyUtils.div100(transactionBean.getAmount())));
            holder.setTextColorRes(R.id.tv_order_amount, R.color.theme);
        } else if (transactionBean.getVouchertype() == 4) {
            holder.setImageResource(R.id.iv_order_type, R.mipmap.ic_repay);
            holder.setText(R.id.tv_type_name, String.format("%s (%s)", "还款支出", transactionBean.getOc_id()));
            holder.setText(R.id.tv_order_amount, String.format("-%s", MoneyUtils.div100(transactionBean.getAmount())));
            holder.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_3);
        }
        //-1:已作废 0:已完成
        if (transactionBean.getStatus() == -1) {
            holder.setText(R.id.tv_order_state, "已作废");
            holder.setTextColorRes(R.id.tv_order_state, R.color.text_gray_2);
            holder.setTextColorRes(R.id.tv_order_amount, R.color.text_gray_2);
        } else if (transactionBean.getStatus() == 0) {
            holder.setText(R.id.tv_order_state, "已完成");
            holder.setTextColorRes(R.id.tv_order_state, R.color.theme);
        } else {
            // Any status other than -1 or 0 only blanks the text and leaves the state colour as it
            // was.
            holder.setText(R.id.tv_order_state, "");
        }
        // Counts are shown as magnitudes, so a return count of -3 is rendered as "退:3件".
        holder.setText(R.id.tv_sale_num, String.format("销:%s件", Math.abs(transactionBean.getSale_order_num())));
        holder.setText(R.id.tv_return_num, String.format("退:%s件", Math.abs(transactionBean.getReturn_order_num())));
        holder.setText(R.id.tv_free_amount, MoneyUtils.div100(transactionBean.getAdditional_free()));
        holder.setText(R.id.tv_op_name, String.format("操作员：%s  %s", transactionBean.getOperatorname(), AppHelper.stringW3cString(transactionBean.getPaytime())));
        holder.setImageResource(R.id.iv_pay_type, AppHelper.getPayImage(transactionBean.getPaytype(), transactionBean.getOnline_pay_status()));

        // The listener is replaced on every bind, so a recycled view always opens the bean it
        // currently shows.
        holder.getView(R.id.item_view).setOnClickListener(v -> performItemClick(transactionBean));
        // Any non-zero count, positive or negative, keeps the label visible; zero hides it with
        // GONE.
        holder.getView(R.id.tv_sale_num).setVisibility(Math.abs(transactionBean.getSale_order_num()) > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_return_num).setVisibility(Math.abs(transactionBean.getReturn_order_num()) > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_free_amount).setVisibility(Math.abs(transactionBean.getAdditional_free()) > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 订单点击事件
     */
    public void performItemClick(TransactionListBean.TransactionBean bean) {
        selectItem = bean;
        Bundle bundle = new Bundle();
        // Types 1 and 2 both open the order detail keyed by merge_order_sn. Types 3 and 4 open the
        // cash detail with the type number and voucherid. Any other type starts nothing.
        if (bean.getVouchertype() == 1) {//流水类型 1销售收入 2退货支出 3欠款收入 4还款支出   销售单
            bundle.putString("orderSn", bean.getMerge_order_sn());
            startActivity(OrderNewDetailActivity.class, bundle);
        } else if (bean.getVouchertype() == 2) {
            bundle.putString("orderSn", bean.getMerge_order_sn());
            startActivity(OrderNewDetailActivity.class, bundle);
        } else if (bean.getVouchertype() == 3) {
            bundle.putInt("type", 3);
            bundle.putString("voucherid", bean.getVoucherid());
            startActivity(CustomerCashDetailActivity.class, bundle);
        } else if (bean.getVouchertype() == 4) {
            bundle.putInt("type", 4);
            bundle.putString("voucherid", bean.getVoucherid());
            startActivity(CustomerCashDetailActivity.class, bundle);
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Starts from the adapter's context; a null bundle starts the activity with no extras.
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }

    /**
     * Does nothing until a row has been tapped. List.remove(Object) matches by equals, and the
     * whole list is refreshed instead of a single position.
     */
    public void removeSelectItem(){
        if (selectItem!=null){
            getData().remove(selectItem);
            this.notifyDataSetChanged();
        }
    }
}
