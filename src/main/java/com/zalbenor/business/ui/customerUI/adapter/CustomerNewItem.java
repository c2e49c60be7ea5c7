/*
 * One customer row for a binding-based list adapter: debt text, name and phone with keyword
 * highlighting, VIP badge, WeChat-bound icon, last order time, remark and unpaid-order link.
 * initItemViews stores the binding, and onUpdateViews fills every view from a CustomerBean and
 * wires the clicks. Clicks leave the row through EventBus events, a shared config write, or
 * opening the order search screen. The Callback supplies the current search keyword and whether
 * check mode is on.
 */
package com.zalbenor.business.ui.customerUI.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.databinding.ItemCustomer2Binding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomerNewItem implements TAdapterItem<CustomerBean, ItemCustomer2Binding> {
    /**
     * Assigned only in initItemViews; onUpdateViews dereferences it throughout, so it must run
     * after initItemViews.
     */
    private ItemCustomer2Binding mBinding;
    private final Callback mCallback;

    public CustomerNewItem(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_2;
    }

    @Override
    public void initItemViews(ItemCustomer2Binding binding) {
        mBinding = binding;
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(CustomerBean item, int index) {
        SpannableStringBuilder ssb;
        //是否显示欠款
        boolean show = !StringUtils.equals(item.getReceivable(), "XXX");
        if (show) {
            // Computed before the zero check, so it is also evaluated for "0", where the result is
            // not used.
            String receivable = MoneyUtils.div100(item.getReceivable());
            if (StringUtils.equals(item.getReceivable(), "0")) {
                ssb = new SpannableStringBuilder("无未收账款");
                // The span runs from 0 to the full length, so the whole text is gray.
                ssb.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ssb = new SpannableStringBuilder(String.format("未收账款：￥%s", receivable));
            }
        } else {
            ssb = new SpannableStringBuilder("XXX");
            ssb.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0,
                    ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        mBinding.tvDebt.setText(ssb);

        mBinding.tvName.setText(item.getAlias());
        mBinding.tvPhone.setText(item.getPhone());
        // The keyword is read again on each call, not cached. An integer keyword highlights the
        // phone, anything else highlights the name. A failure in highlighting is caught and logged
        // so the rest of the row still binds.
        if (mCallback != null && mCallback.keywork() != null) {
            try {
                if (AppHelper.isInteger(mCallback.keywork())) {
                    AppHelper.keywordColorMatching(mBinding.tvPhone, mCallback.keywork());
                } else {
                    AppHelper.keywordColorMatching(mBinding.tvName, mCallback.keywork());
                }
            } catch (Exception e) {
                LogUtils.d("上色失败");
            }
        }
        int resId = AppHelper.getVipGradeImage(item.getVipgrade());
        mBinding.ivVip.setImageResource(resId);
        // A resource id of 0 from getVipGradeImage means there is no badge, and the view is
        // removed from the layout.
        mBinding.ivVip.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);

        // Either id being positive marks the customer as bound. INVISIBLE keeps the icon's space
        // so rows line up whether or not it shows.
        boolean isBindWechat = item.getThird_bind_user_id() > 0 || item.getWechat_order_bin_uid() > 0;
        mBinding.ivBindWechat.setVisibility(isBindWechat ? View.VISIBLE : View.INVISIBLE);
        String time = "无";
        // An empty or missing last-trade time shows "无" and skips the date formatting.
        if (!StringUtils.isEmpty(item.getLasttrade_at())) {
            time = AppHelper.stringW3cString(item.getLasttrade_at(), AppHelper.FORMAT2);
        }
        mBinding.tvTime.setText(String.format("最近下单：%s", time));
        mBinding.tvRemark.setText(String.format("备注：%s", item.getRemark()));
        mBinding.tvRemark.setVisibility(AppHelper.visible(item.getRemark()));

        mBinding.tvUnpayCount.setText(String.format("未付款：%s单", item.getOnline_unpay_count()));
        mBinding.tvUnpayCount.setVisibility(item.getOnline_unpay_count() > 0 ? View.VISIBLE : View.GONE);
        // Paint.setFlags replaces all existing flags with the underline, which is why
        // anti-aliasing is turned back on in the next line.
        mBinding.tvUnpayCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvUnpayCount.getPaint().setAntiAlias(true);
        mBinding.tvUnpayCount.setOnClickListener(v -> OrderSearchResultActivity.openOrderList(mBinding.getRoot().getContext(), item.getUid()));
        mBinding.getRoot().setOnClickListener(v -> {
            EventBus.getDefault().post(new CustomerEvent.NotifyClickSuccess(item));
            ConfigShared.instance().setCashAlias(item.getAlias());
            ConfigShared.instance().setCashMobile(item.getPhone());
        });
        mBinding.cbPitchOn.setChecked(item.isCheck());
        // A tap on the checkbox is forwarded to the surrounding frame, so both go through one
        // handler. The checked state itself is set only from item.isCheck() on bind.
        mBinding.cbPitchOn.setOnClickListener(v -> mBinding.flPitchOn.performClick());
        mBinding.flPitchOn.setOnClickListener(v -> {
            // Posts 2 when the callback reports check mode on, and 1 otherwise, including when
            // there is no callback.
            if (mCallback != null && mCallback.getCheckState()) {
                EventBus.getDefault().post(new CustomerEvent.CheckEvent(index, item, 2));
            } else {
                EventBus.getDefault().post(new CustomerEvent.CheckEvent(index, item, 1));
            }
        });

    }

    @Override
    public void onChangePartViews(CustomerBean item, Bundle partChange, int index) {

    }

    public interface Callback {
        String keywork();

        boolean getCheckState();
    }
}
