/*
 * Binds each balance history record to one row showing the customer name with its order sort
 * number, the time, sale and refund sections, item numbers, paid amount and arrears. The sale and
 * refund sections follow the same steps: when their detail list is present, they collect distinct
 * item numbers in first-seen order and sum the quantities. Both sections write into one shared
 * builder, so the item-number line lists sale numbers before refund numbers. Arrears lines are
 * filled only for records with a positive customer id. The print button passes the bound record to
 * the CallBack given to the constructor.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.BalanceHistContent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HistListAdapter extends BaseQuickAdapter<BalanceHistContent, BaseViewHolder> implements LoadMoreModule {

    private CallBack callBack;

    public HistListAdapter(CallBack callBack) {
        super(R.layout.item_balance_history);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceHistContent item) {
        // The order's sort number is shown in parentheses after the name, for example "Name(3)".
        int sort = item.getBalanceHistEntity().getOrderEntity().getSort();
        holder.setText(R.id.tv_name, String.format("%s(%s)", item.getCustomerName(), sort));
        holder.setText(R.id.tv_time, item.getDateTime());
        StringBuilder builder = new StringBuilder();
        if (item.getBalanceHistEntity().getOrderEntity().getSellDetails() != null) {
            List<OpGoodsEntity> sellDetailList = item.getBalanceHistEntity().getOrderEntity().getSellDetails();
            // A LinkedHashSet drops repeated item numbers but keeps them in first-seen order.
            Set<String> strings = new LinkedHashSet<>();
            int qty = 0;
            for (OpGoodsEntity goodsEntity : sellDetailList) {
                strings.add(goodsEntity.getItemNo());
                qty += goodsEntity.getQty();
            }
            holder.setText(R.id.tv_sell_remark, item.getBalanceHistEntity().getOrderEntity().getSellRemark());
            List<String> mList = new ArrayList<>(strings);
            // A list's toString gives "[A, B]", so removing the brackets leaves "A, B". For
            // example, sale items A, B, A produce "A, B".
            builder.append(mList.toString().replace("[", "").replace("]", ""));
            holder.setText(R.id.tv_sell_qty, AppHelper.unifyQty(qty));
            // The update icon is shown only when the order id is positive.
            holder.getView(R.id.iv_update).setVisibility(item.getBalanceHistEntity().getOrderEntity().getOrderId() > 0 ? View.VISIBLE : View.GONE);
            // The pay icon is hidden when the summed quantity is zero, which includes an empty
            // detail list.
            holder.getView(R.id.iv_sell_pay).setVisibility(qty > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Fields are blanked explicitly so that a recycled row does not keep the previous
            // record's sale values.
            holder.setText(R.id.tv_sell_remark, "");
            holder.setText(R.id.tv_sell_qty, "");
            holder.getView(R.id.iv_sell_pay).setVisibility(View.GONE);
        }
        if (item.getBalanceHistEntity().getOrderEntity().getRefundDetails() != null) {
            List<OpGoodsEntity> refundDetailList = item.getBalanceHistEntity().getOrderEntity().getRefundDetails();
            Set<String> strings = new LinkedHashSet<>();
            int qty = 0;
            for (OpGoodsEntity goodsEntity : refundDetailList) {
                strings.add(goodsEntity.getItemNo());
                qty += goodsEntity.getQty();
            }
            // A comma is added only when the sale part wrote something. For example, sales "A, B"
            // plus refund C become "A, B,C", with no space at the join.
            if (builder.length() > 0) {
                builder.append(",");
            }
            holder.setText(R.id.tv_refund_remark, item.getBalanceHistEntity().getOrderEntity().getRefundRemark());
            List<String> mList = new ArrayList<>(strings);
            builder.append(mList.toString().replace("[", "").replace("]", ""));
            holder.setText(R.id.tv_refund_qty, AppHelper.unifyQty(qty));
            holder.getView(R.id.iv_update).setVisibility(item.getBalanceHistEntity().getOrderEntity().getOrderId() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_refund_pay).setVisibility(qty > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.setText(R.id.tv_refund_remark, "");
            holder.setText(R.id.tv_refund_qty, "");
            holder.getView(R.id.iv_refund_pay).setVisibility(View.GONE);
        }
        // Prefixes the combined item numbers of both sections with the item-number label.
        holder.setText(R.id.tv_item_no, String.format("款号：%s", builder.toString()));
        holder.setText(R.id.tv_actual_amount, item.getBalanceHistEntity().getRealPayAmount());
        // A positive customer id gets new, previous and closing arrears. The closing value is
        // computed by AppHelper from the previous and new amounts.
        if (item.getCustomerId() > 0) {
            holder.setText(R.id.tv_new_owe, String.format("新增欠款：%s", AppHelper.unifyArrears(item.getBalanceHistEntity().getNewArrears())));
            holder.setText(R.id.tv_old_owe, String.format("上期欠款：%s", AppHelper.unifyArrears(item.getBalanceHistEntity().getPreArrears())));
            holder.setText(R.id.tv_total_owe, String.format("期末欠款：%s", AppHelper.unifyTotalArrears(item.getBalanceHistEntity().getPreArrears(), item.getBalanceHistEntity().getNewArrears())));
        } else {
            // Records without a positive customer id get empty arrears lines, so values from a
            // recycled row are cleared.
            holder.setText(R.id.tv_new_owe, "");
            holder.setText(R.id.tv_old_owe, "");
            holder.setText(R.id.tv_total_owe, "");
        }
        // Pay images are set for both icons whether or not they are visible, using each section's
        // pay type.
        holder.setImageResource(R.id.iv_sell_pay, AppHelper.getPayImage(item.getBalanceHistEntity().getOrderEntity().getSellPayType()));
        holder.setImageResource(R.id.iv_refund_pay, AppHelper.getPayImage(item.getBalanceHistEntity().getOrderEntity().getRefundPayType()));
        // The listener is replaced on every bind so it captures the current record; a null
        // callback makes the click do nothing.
        holder.getView(R.id.tv_print).setOnClickListener(view -> {
            if (callBack != null) {
                callBack.printBalanceHist(item);
            }
        });

    }

    /**
     * Implemented by the adapter's owner to print the record from the row whose print button was
     * tapped.
     */
    public interface CallBack {
        /**
         * 打印交易详情
         * @param item 交易记录详情
         */
        void printBalanceHist(BalanceHistContent item);
    }
}
