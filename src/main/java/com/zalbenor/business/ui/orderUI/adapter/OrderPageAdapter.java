/*
 * Binds server order list entries into item_order rows, showing quantities, remarks, payment
 * icons, online refund status and a selection checkbox. The checked state lives on each data item,
 * so it survives view recycling and is read back by getSelectedIds and getSelectedSkuTotal.
 * StatusListener is told when the selection changes and when a payment icon or the amount is
 * tapped to edit a single order. Orders older than 31 days cannot be selected or edited; tapping
 * them shows a toast instead.
 */
package com.zalbenor.business.ui.orderUI.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;

import java.util.stream.Collectors;

/**
 * 订单列表适配器
 */
public class OrderPageAdapter extends BaseQuickAdapter<OrderListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Optional; every call is guarded by a null check.
     */
    private StatusListener mStatusListener;

    public OrderPageAdapter(StatusListener statusListener) {
        super(R.layout.item_order);
        mStatusListener = statusListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.DataBean item) {
        helper.setText(R.id.tv_name, String.format("%s(%s)", item.getBuyer_user(), item.getOc_id()));
        helper.setText(R.id.tv_time, AppHelper.stringW3cString(item.getOrder_time()));
        helper.setText(R.id.tv_item_no, String.format("货号：%s", item.getItem_no()));

        helper.setText(R.id.tv_sell_qty, String.format("销:%s", AppHelper.unifyQty(item.getSell_num())));
        helper.setText(R.id.tv_refund_qty, String.format("退:%s", AppHelper.unifyQty(item.getRefund_num())));
        helper.setText(R.id.tv_amount, MoneyUtils.div100(item.getAmount()));

        helper.setText(R.id.tv_send_num, String.format("发:%s", AppHelper.unifyQty(item.getSend_num())));
        helper.setText(R.id.tv_un_send_num, String.format("待:%s", AppHelper.unifyQty(item.getUn_send_num())));

        // The shared icon is shown whenever a last share time exists, and the unshared icon when
        // it is null.
        helper.setImageResource(R.id.tv_share_time, item.getLast_time_to_share() == null ? R.mipmap.ic_order_unshared : R.mipmap.ic_order_shared);

        // Only status 2 rows show the checkbox and the sent and waiting counts.
        helper.getView(R.id.fl_check_layout).setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_send_num).setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_un_send_num).setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_ding).setVisibility(item.getSend_type() == 2 ? View.VISIBLE : View.GONE);
        // Every visibility is set on each bind because rows are recycled and would otherwise keep
        // the state of an earlier order.
        helper.getView(R.id.tv_share_time).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_error_remark).setVisibility(View.GONE);
        helper.getView(R.id.iv_update).setVisibility(View.GONE);

        // Empty remarks are written as "" so a recycled row does not show stale text.
        if (!TextUtils.isEmpty(item.getSell_remark())) {
            helper.setText(R.id.tv_sell_remark, String.format("销：%s ", item.getSell_remark()));
        } else {
            helper.setText(R.id.tv_sell_remark, "");
        }

        if (!TextUtils.isEmpty(item.getReturn_remark())) {
            helper.setText(R.id.tv_refund_remark, String.format("退：%s ", item.getReturn_remark()));
        } else {
            helper.setText(R.id.tv_refund_remark, "");
        }
        if (!TextUtils.isEmpty(item.getCancel_remark())) {
            helper.setText(R.id.tv_cancel_remark, String.format("作废：%s ", item.getCancel_remark()));
        } else {
            helper.setText(R.id.tv_cancel_remark, "");
        }


        // 支付方式
        int sell_pay_resource = AppHelper.getPayImage(item.getSale_payment_type(), item.getOnline_pay_status());
        // A resource id of 0 or less hides the icon.
        helper.getView(R.id.iv_sell_pay).setVisibility(sell_pay_resource > 0 ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_sell_pay, sell_pay_resource);

        // 退款方式
        int refund_pay_resource = AppHelper.getPayImage(item.getReturn_payment_type(), item.getOnline_pay_status());
        helper.getView(R.id.iv_refund_pay).setVisibility(refund_pay_resource > 0 ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_refund_pay, refund_pay_resource);

        // Cleared first and filled only for sale payment type 6. Error 0 gives green success text
        // and error 1 gives red error text. A positive timeout then overrides both, for example 3
        // shows "逾期：3天" in red. Any other error value leaves the field blank.
        helper.setText(R.id.tv_online_days, "");
        if (item.getSale_payment_type() == 6) {
            if (item.getOnline_pay_error() == 0) {
                helper.setText(R.id.tv_online_days, "退款成功");
                helper.setTextColorRes(R.id.tv_online_days, R.color.color_00ab12);
            } else if (item.getOnline_pay_error() == 1) {
                helper.setText(R.id.tv_online_days, "退款异常");
                helper.setTextColorRes(R.id.tv_online_days, R.color.text_red);
            }

            if (item.getOnline_pay_timeout() > 0) {
                helper.setText(R.id.tv_online_days, String.format("逾期：%s天", item.getOnline_pay_timeout()));
                helper.setTextColorRes(R.id.tv_online_days, R.color.text_red);
            }
        }

        CheckedTextView cb_order_check = helper.getView(R.id.cb_order_check);
        cb_order_check.setChecked(item.isChecked());
        // CheckedTextView does not toggle itself on click, so the view is toggled here and the new
        // state is copied to the item, where it is kept.
        cb_order_check.setOnClickListener(v -> {
            cb_order_check.toggle();
            item.setChecked(cb_order_check.isChecked());
            if (mStatusListener != null) {
                mStatusListener.onCheckChange();
            }
        });

        // 订单超期后不允许勾选或修改
        boolean exceed31Days = exceed31Days(item.getOrder_time());

        // Shown only for expired orders; tapping it shows the 31-day toast.
        CheckedTextView cb_order_check2 = helper.getView(R.id.cb_order_check2);
        cb_order_check2.setOnClickListener(v -> Toaster.showLong("订单超过31天，无法修改"));
        cb_order_check2.setVisibility(exceed31Days ? View.VISIBLE : View.GONE);

        // Both branches bind all three click listeners, so a recycled row never keeps a handler
        // from its earlier order.
        if (exceed31Days) {
            helper.getView(R.id.iv_sell_pay).setOnClickListener(v -> Toaster.showLong("订单超过31天，无法修改"));
            helper.getView(R.id.iv_refund_pay).setOnClickListener(v -> Toaster.showLong("订单超过31天，无法修改"));
            helper.getView(R.id.tv_amount).setOnClickListener(v -> Toaster.showLong("订单超过31天，无法修改"));
        } else {
            helper.getView(R.id.iv_sell_pay).setOnClickListener(v -> {
                if (mStatusListener != null) {
                    mStatusListener.onSingleChange(item.getId());
                }
            });
            helper.getView(R.id.iv_refund_pay).setOnClickListener(v -> {
                if (mStatusListener != null) {
                    mStatusListener.onSingleChange(item.getId());
                }
            });
            helper.getView(R.id.tv_amount).setOnClickListener(v -> {
                if (mStatusListener != null) {
                    mStatusListener.onSingleChange(item.getId());
                }
            });
        }
    }

    /**
     * The limit is 31 × 24 × 60 × 60 × 1000 = 2,678,400,000 ms. This exceeds Integer.MAX_VALUE, so
     * the 31L makes the math run in long. An order exactly 31 days old is not yet treated as
     * expired.
     */
    private boolean exceed31Days(String order_time) {
        long order_ts = AppHelper.stringW3cMillis(order_time);
        long ts = TimeUtils.getNowMills();
        return (ts - order_ts) > 31L * 24 * 60 * 60 * 1000;
    }

    /**
     * Expired orders keep their current state. The whole list is redrawn and the listener is
     * notified once, not once per item.
     */
    public void setCheckedAll(boolean checked) {
        getData().forEach(d -> {
            // 未超期的订单才设置选中状态
            if (!exceed31Days(d.getOrder_time())) {
                d.setChecked(checked);
            }
        });
        notifyDataSetChanged();

        if (mStatusListener != null) {
            mStatusListener.onCheckChange();
        }
    }

    public interface StatusListener {
        void onSingleChange(int id);

        void onCheckChange();
    }

    /**
     * Joins the ids of checked items with commas, for example ids 5 and 9 give "5,9". With nothing
     * checked it returns an empty string.
     */
    public String getSelectedIds() {
        return getData().stream().filter(OrderListEntity.DataBean::isChecked)
                .map(e -> String.valueOf(e.getId())).collect(Collectors.joining(","));
    }


    /**
     * Sums the sku_total of checked items; it is 0 when nothing is checked.
     */
    public int getSelectedSkuTotal() {
        return getData().stream().filter(OrderListEntity.DataBean::isChecked)
                .mapToInt(OrderListEntity.DataBean::getSku_total).sum();
    }
}
