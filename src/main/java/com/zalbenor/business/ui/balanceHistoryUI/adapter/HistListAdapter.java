/*
 * Binds saved balance records to list rows and passes print taps to a host-supplied callback. For
 * each record, convert reads the order's sell and refund detail lists separately. For each list it
 * collects the distinct item numbers, sums the quantities, and sets the remark, the count and the
 * pay-icon visibility. It then joins both item lists into one line, shows the real paid amount,
 * and shows the debt lines only for records with a positive customer id.
 */
package com.zalbenor.business.ui.balanceHistoryUI.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.model.OrderEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class HistListAdapter extends BaseQuickAdapter<BalanceHistContent, BaseViewHolder> implements LoadMoreModule {

    /**
     * May be null; a print tap then does nothing.
     */
    private CallBack callBack;

    public HistListAdapter(CallBack callBack) {
        super(R.layout.item_balance_history);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BalanceHistContent item) {
        // Assumes the record and its order entity are present; a null at either step throws here.
        int sort = item.getBalanceHistEntity().getOrderEntity().getSort();

        // The title combines the customer name and the sort value, such as "Name(3)".
        holder.setText(R.id.tv_name, String.format("%s(%s)", item.getCustomerName(), sort));
        holder.setText(R.id.tv_time, item.getDateTime());

        // Collects the sell item numbers and then the refund item numbers. Each list has its own
        // set, so a number found in both appears twice.
        StringBuilder builder = new StringBuilder();
        LinkedHashSet<String> tempSet;
        if(item.getBalanceHistEntity().getOrderEntity().getSellDetails() != null) {

            List<OrderEntity.Detail> details = item.getBalanceHistEntity().getOrderEntity().getSellDetails();

            tempSet = new LinkedHashSet<>();
            int totalNum = 0;
            for(OrderEntity.Detail s : details) {
                tempSet.add(s.getItemNo());
                totalNum += s.getNum();
            }

            holder.setText(R.id.tv_sell_remark, item.getBalanceHistEntity().getOrderEntity().getSellRemark());
            // The list's "[A, B]" text with the brackets stripped becomes "A, B".
            builder.append(new ArrayList<>(tempSet).toString().replace("[", "").replace("]", ""));

            holder.setText(R.id.tv_sell_qty, String.format("%s件", totalNum));
            holder.getView(R.id.iv_update).setVisibility(item.getBalanceHistEntity().getOrderEntity().getOrderId() > 0 ? View.VISIBLE : View.GONE);
            // The pay icon shows only when the summed quantity is positive. An empty list gives 0
            // and hides it.
            holder.getView(R.id.iv_sell_pay).setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        } else {
            // A null list clears the fields so that recycled rows show no values from an earlier
            // record.
            holder.setText(R.id.tv_sell_remark, "");
            holder.setText(R.id.tv_sell_qty, "");
            holder.getView(R.id.iv_sell_pay).setVisibility(View.GONE);
        }

        if(item.getBalanceHistEntity().getOrderEntity().getRefundDetails() != null) {

            List<OrderEntity.Detail> details = item.getBalanceHistEntity().getOrderEntity().getRefundDetails();

            tempSet = new LinkedHashSet<>();
            int totalNum = 0;

            for(OrderEntity.Detail s : details) {
                tempSet.add(s.getItemNo());
                totalNum += s.getNum();
            }

            // A comma is added only when sell numbers were written. For example, sell A,B with
            // refund B gives "A, B,B", and refund only gives "B".
            if (builder.length() > 0) {
                builder.append(",");
            }

            holder.setText(R.id.tv_refund_remark, item.getBalanceHistEntity().getOrderEntity().getRefundRemark());
            builder.append(new ArrayList<>(tempSet).toString().replace("[", "").replace("]", ""));

            holder.setText(R.id.tv_refund_qty, String.format("%s件", totalNum));
            holder.getView(R.id.iv_update).setVisibility(item.getBalanceHistEntity().getOrderEntity().getOrderId() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_refund_pay).setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.setText(R.id.tv_refund_remark, "");
            holder.setText(R.id.tv_refund_qty, "");
            holder.getView(R.id.iv_refund_pay).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_item_no, String.format("款号：%s", builder.toString()));
        holder.setText(R.id.tv_amount, AppHelper.divPrice100(item.getBalanceHistEntity().getRealPayAmount()));

        // Debt lines show only for a positive customer id. Otherwise they are blanked so that
        // recycled rows show no earlier figures.
        if(item.getCustomerId() > 0) {

            holder.setText(R.id.tv_new_owe, String.format("新增欠款：%s",
                    AppHelper.unifyArrears(item.getBalanceHistEntity().getNewOwe())));

            holder.setText(R.id.tv_old_owe, String.format("上期欠款：%s",
                    AppHelper.unifyArrears(item.getBalanceHistEntity().getOldOwe())));

            holder.setText(R.id.tv_total_owe, String.format("期末欠款：%s",
                    AppHelper.unifyTotalArrears(item.getBalanceHistEntity().getOldOwe(),
                            item.getBalanceHistEntity().getNewOwe())));
        }else{
            holder.setText(R.id.tv_new_owe, "");
            holder.setText(R.id.tv_old_owe, "");
            holder.setText(R.id.tv_total_owe, "");
        }

        // Both pay images are set whatever their visibility was set to above.
        holder.setImageResource(R.id.iv_sell_pay,
                AppHelper.getPayImage(item.getBalanceHistEntity().getOrderEntity().getSellPayType()));

        holder.setImageResource(R.id.iv_refund_pay,
                AppHelper.getPayImage(item.getBalanceHistEntity().getOrderEntity().getRefundPayType()));

        // Rebound on each bind so that the tap prints the record currently shown in this row.
        holder.getView(R.id.tv_print).setOnClickListener(v -> {
            if(callBack != null) {
                callBack.printBalanceHist(item);
            }
        });
    }

    /**
     * Implemented by the host to print the selected balance record.
     */
    public interface CallBack {
        void printBalanceHist(BalanceHistContent item);
    }
}
