/*
 * Binds locally stored OrderEntity rows into the same item_order layout as the server list. Every
 * text it sets is reset first so recycled rows show nothing stale. The sell side and the refund
 * side each add their item numbers, remark and payment icon only when that side's detail exists.
 * An upload error hides the remarks, and the amount shown is sell minus refund. The selection
 * checkbox is always hidden.
 */
package com.zalbenor.business.ui.orderUI.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OrderEntity;

import java.util.HashSet;
import java.util.Set;

public class OrderUploadAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    public OrderUploadAdapter() {
        super(R.layout.item_order);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        helper.setText(R.id.tv_name, String.format("%s(%s)", AppHelper.unifySanKe(item.getBuyer()), item.getSort()));
        // A missing or empty finish time shows as blank.
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getFinishTime()) ? "" : item.getFinishTime());
        helper.getView(R.id.iv_ding).setVisibility(item.getSendType() == 2 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_online_days, "");

        helper.setText(R.id.tv_sell_remark, "");
        helper.setText(R.id.tv_refund_remark, "");
        helper.setText(R.id.tv_cancel_remark, "");
        helper.setText(R.id.tv_error_remark, "");
        helper.setText(R.id.tv_send_num, "");
        helper.setText(R.id.tv_un_send_num, "");

        // A HashSet joins the sell and refund item numbers without duplicates. Example: sell A,B
        // and refund B gives the two numbers A and B, in no fixed order.
        Set<String> goodsItemNoSet = new HashSet<>();

        // get the sell details
        if (item.getSellDetail() != null) {
            for (OpGoodsEntity opGoods : item.getSellDetails()) {
                goodsItemNoSet.add(opGoods.getItemNo());
            }

            if (!TextUtils.isEmpty(item.getSellRemark())) {
                helper.setText(R.id.tv_sell_remark, String.format("销：%s", item.getSellRemark()));
                helper.getView(R.id.tv_sell_remark).setVisibility(View.VISIBLE);
            }

            helper.setImageResource(R.id.iv_sell_pay, AppHelper.getPayImage(item.getSellPayType()));
            helper.getView(R.id.iv_sell_pay).setVisibility(View.VISIBLE);
        } else {
            // With no sell detail, the sell icon and remark are hidden.
            helper.getView(R.id.iv_sell_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_sell_remark).setVisibility(View.GONE);

        }

        // get the refund details
        if (item.getRefundDetail() != null) {
            for (OpGoodsEntity opGoods : item.getRefundDetails()) {
                goodsItemNoSet.add(opGoods.getItemNo());
            }

            if (!TextUtils.isEmpty(item.getRefundRemark())) {
                helper.setText(R.id.tv_refund_remark, String.format("退：%s", item.getRefundRemark()));
                helper.getView(R.id.tv_refund_remark).setVisibility(View.VISIBLE);
            }

            helper.setImageResource(R.id.iv_refund_pay, AppHelper.getPayImage(item.getRefundPayType()));
            helper.getView(R.id.iv_refund_pay).setVisibility(View.VISIBLE);
        } else {
            // With no refund detail, the refund icon and remark are hidden.
            helper.getView(R.id.iv_refund_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_refund_remark).setVisibility(View.GONE);
        }


        // failure reason
        if (!TextUtils.isEmpty(item.getUpload_error())) {
            helper.setText(R.id.tv_error_remark, String.format("上传失败：%s", item.getUpload_error()));
            helper.getView(R.id.tv_sell_remark).setVisibility(View.GONE);
            helper.getView(R.id.tv_refund_remark).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel_remark).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_item_no, String.format("货号：%s", String.join(",", goodsItemNoSet)));

        helper.setText(R.id.tv_sell_qty, String.format("销:%s", AppHelper.unifyQty(item.getSellQty())));
        helper.setText(R.id.tv_refund_qty, String.format("退:%s", AppHelper.unifyQty(item.getRefundQty())));
        // The net amount is sell minus refund before div100 is applied. Example: 1500 − 500 =
        // 1000.
        helper.setText(R.id.tv_amount, MoneyUtils.div100((item.getSellAmount() - item.getRefundAmount())));

        // The update icon appears only when orderId is positive.
        helper.getView(R.id.iv_update).setVisibility(item.getOrderId() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.fl_check_layout).setVisibility(View.GONE);
    }
}
