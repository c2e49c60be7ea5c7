/*
 * Binds one uploaded order to an item_upload row: buyer, finish time, net amount, the distinct
 * item numbers of its sale and refund lines, the piece count of each side, and an icon for each
 * side's payment type. All work happens in onUpdateViews against the binding stored by
 * initItemViews, so initItemViews must run first; the other two callbacks do nothing. Each call
 * sets every view it uses, hiding or clearing the unused ones, so a recycled row never keeps
 * values from a previous order.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemUploadBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OrderBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadedItem implements TAdapterItem<OrderBean, ItemUploadBinding> {
    private ItemUploadBinding binding;

    @Override
    public void initItemViews(ItemUploadBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(OrderBean orderBean, int position) {
        binding.tvName.setText(orderBean.getBuyer());
        binding.tvTime.setText(orderBean.getFinishTime());
        // Collects the item numbers of both sides into one comma-separated string for the
        // item-number label.
        StringBuilder builder = new StringBuilder();
        if (orderBean.getSellDetail() != null) {
            List<OrderBean.Detail> details = orderBean.getSellDetails();
            Set<String> set = new HashSet<>();
            int count = 0;
            // The set keeps each item number once, while count sums the quantity of every detail
            // line; e.g. lines (A1, 2), (A1, 1), (B2, 3) give item numbers A1 and B2 and a count
            // of 6.
            for (OrderBean.Detail detail : details) {
                set.add(detail.getItemNo());
                count += detail.getNum();
            }
            // List toString gives "[A1, B2]", and stripping the brackets leaves "A1, B2"; HashSet
            // order is not defined, so the numbers may come out in any order.
            builder.append(new ArrayList<>(set).toString().replace("[", "").replace("]", ""));
            binding.ivSell.setVisibility(View.VISIBLE);
            binding.tvSellQty.setVisibility(View.VISIBLE);
            binding.ivSellPay.setVisibility(View.VISIBLE);
            binding.tvSellQty.setText(String.format("%s件", count));
        } else {
            // INVISIBLE rather than GONE keeps the space of the sale views, so the row layout does
            // not shift when an order has no sales.
            binding.ivSell.setVisibility(View.INVISIBLE);
            binding.tvSellQty.setVisibility(View.INVISIBLE);
            binding.ivSellPay.setVisibility(View.INVISIBLE);
            binding.tvSellQty.setText("0件");
        }
        if (orderBean.getRefundDetail() != null) {
            List<OrderBean.Detail> details = orderBean.getRefundDetails();
            Set<String> set = new HashSet<>();
            int count = 0;
            for (OrderBean.Detail detail : details) {
                set.add(detail.getItemNo());
                count += detail.getNum();
            }
            // A separator goes in only when the refund text is non-empty and sale numbers were
            // already written, so "A1, B2" plus refund C3 gives "A1, B2,C3", and a refund-only
            // order starts without a leading comma.
            if (!StringUtils.isEmpty(orderBean.getRefundDetail()) && builder.length() > 0) {
                builder.append(",");
            }
            builder.append(new ArrayList<>(set).toString().replace("[", "").replace("]", ""));
            binding.ivRefund.setVisibility(View.VISIBLE);
            binding.tvRefundQty.setVisibility(View.VISIBLE);
            binding.ivRefundPay.setVisibility(View.VISIBLE);
            binding.tvRefundQty.setText(String.format("%s件", count));
        } else {
            binding.ivRefund.setVisibility(View.INVISIBLE);
            binding.tvRefundQty.setVisibility(View.INVISIBLE);
            binding.ivRefundPay.setVisibility(View.INVISIBLE);
            binding.tvRefundQty.setText("0件");
        }
        // The shown amount is sales minus refunds, so it is negative when refunds exceed sales.
        binding.tvAmount.setText(AppHelper.formPrice(orderBean.getSellAmount() - orderBean.getRefundAmount()));
        binding.tvItemNo.setText(String.format("款号：%s", builder.toString()));
        Drawable drawable = null;
        // Payment types 1 through 5 each select a drawable; any other value leaves it null, which
        // clears the icon below.
        switch (orderBean.getSellPayType()) {
            case 1:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.weixin);
                break;
            case 2:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.zhifubao);
                break;
            case 3:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.xianjin);
                break;
            case 4:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.qian);
                break;
            case 5:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28);
                break;
            default:
                break;
        }
        if (drawable != null) {
            binding.ivSellPay.setImageDrawable(drawable);
        } else {
            binding.ivSellPay.setImageDrawable(null);
        }
        // Reset so that a refund type outside 1 to 5 clears the refund icon instead of reusing the
        // sale drawable.
        drawable = null;
        switch (orderBean.getRefundPayType()) {
            case 1:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.weixin);
                break;
            case 2:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.zhifubao);
                break;
            case 3:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.xianjin);
                break;
            case 4:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.qian);
                break;
            case 5:
                drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28);
                break;
            default:
                break;
        }
        if (drawable != null) {
            binding.ivRefundPay.setImageDrawable(drawable);
        } else {
            binding.ivRefundPay.setImageDrawable(null);
        }
    }

    @Override
    public void onChangePartViews(OrderBean orderBean, Bundle bundle, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_upload;
    }
}
