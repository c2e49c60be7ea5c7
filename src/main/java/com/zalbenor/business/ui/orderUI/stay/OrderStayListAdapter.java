/*
 * Binds each order list entry into a card for the list screen, with load-more support from
 * LoadMoreModule. The card shows item number, buyer, sell and refund quantities, the two kinds of
 * remarks, creation time, label print state and source. Visibility, colour and alpha are derived
 * from the entry's fields on every bind.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

public class OrderStayListAdapter extends BaseQuickAdapter<OrderListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public OrderStayListAdapter() {
        super(R.layout.item_order_stay);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.DataBean item) {
        // When buyer_user is empty, the bound phone is written back into the entity. The
        // customer-name text and later reads then see that fallback.
        item.setBuyer_user(StringUtils.isEmpty(item.getBuyer_user()) ? item.getThird_bind_user_phone() : item.getBuyer_user());

        // 有新消息的提示点
        helper.getView(R.id.v_dot).setVisibility(item.getIs_read() == 0 ? View.VISIBLE : View.GONE);

        // 是否绑定会员
        helper.getView(R.id.v_new).setVisibility(item.getBuyer_id() == 0 ? View.VISIBLE : View.GONE);

        // A zero quantity uses INVISIBLE rather than GONE, so the other quantity keeps its place
        // in the layout.
        helper.getView(R.id.tv_sell_qty).setVisibility(item.getSell_num() == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.tv_refund_qty).setVisibility(item.getRefund_num() == 0 ? View.INVISIBLE : View.VISIBLE);

        // A cancel remark takes priority over the ordinary sell remark and is shown in red instead
        // of orange. If both are empty, the line is removed from the layout.
        if (!TextUtils.isEmpty(item.getSale_cancel_remark())) {
            helper.setTextColorRes(R.id.tv_sell_remark, R.color.text_red);
            helper.setText(R.id.tv_sell_remark, String.format("销作废：%s", item.getSale_cancel_remark()));
            helper.getView(R.id.tv_sell_remark).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getSell_remark())) {
            helper.setTextColorRes(R.id.tv_sell_remark, R.color.orange2);
            helper.setText(R.id.tv_sell_remark, String.format("销：%s", item.getSell_remark()));
            helper.getView(R.id.tv_sell_remark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_sell_remark).setVisibility(View.GONE);
        }

        // The same priority applies to return remarks: the cancel remark in red, otherwise the
        // return remark in blue, otherwise hidden.
        if (!TextUtils.isEmpty(item.getReturn_cancel_remark())) {
            helper.setTextColorRes(R.id.tv_return_remark, R.color.text_red);
            helper.setText(R.id.tv_return_remark, String.format("退作废：%s", item.getReturn_cancel_remark()));
            helper.getView(R.id.tv_return_remark).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getReturn_remark())) {
            helper.setTextColorRes(R.id.tv_return_remark, R.color.color_5f97f1);
            helper.setText(R.id.tv_return_remark, String.format("退：%s", item.getReturn_remark()));
            helper.getView(R.id.tv_return_remark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_return_remark).setVisibility(View.GONE);
        }

        // 作废时半透明
        helper.getView(R.id.tv_sell_qty).setAlpha(item.getSale_status() == -1 ? 0.5f : 1);
        helper.getView(R.id.tv_refund_qty).setAlpha(item.getReturn_status() == -1 ? 0.5f : 1);

        helper.setText(R.id.tv_item_no, String.format("货号：%s", item.getItem_no()));
        helper.setText(R.id.tv_customer_name, String.format("%s", item.getBuyer_user()));

        helper.setText(R.id.tv_sell_qty, String.format("销:%s", AppHelper.unifyQty(item.getSell_num())));
        helper.setText(R.id.tv_refund_qty, String.format("退:%s", AppHelper.unifyQty(item.getRefund_num())));

        helper.setText(R.id.tv_create_time, String.format("%s", item.getCreated_time()));
        // Only is_print 1 counts as printed; any other value shows the unprinted text.
        helper.setText(R.id.tv_print_state, item.getIs_print() == 1 ? "已打印标签" : "未打印标签");
        helper.setText(R.id.tv_from, AppHelper.getStayFromBar(item.getOrder_from()));
    }
}
