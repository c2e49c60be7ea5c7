/*
 * Binds each customer row: receivable text, name and phone with the search keyword highlighted,
 * VIP badge, WeChat bind icon, last trade and repayment times, remark, unpaid online order count
 * and a checkbox. Row and checkbox taps are not handled here; they are posted to EventBus as
 * NotifyClickSuccess and CheckEvent. Callback supplies the keyword and whether check mode is on.
 * setCheckItem and setSelectAll change the items' check flags and redraw.
 */
package com.zalbenor.business.ui.customerUI.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;

import org.greenrobot.eventbus.EventBus;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * May be null. In that case no keyword is highlighted and checkbox taps post mode 1.
     */
    private Callback mCallback;

    public CustomerListAdapter(Callback callback) {
        super(R.layout.item_customer_2);
        mCallback = callback;
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {

        // 欠款金额
        SpannableStringBuilder str;
        // The raw string is compared. "XXX" is shown as is in grey, and exactly "0" shows 无未收账款 in
        // grey, so a value such as "0.00" falls through to the formatted amount.
        if (!StringUtils.equals(item.getReceivable(), "XXX")) {
            String receivable = MoneyUtils.div100(item.getReceivable());
            if (StringUtils.equals(item.getReceivable(), "0")) {
                str = new SpannableStringBuilder("无未收账款");
                str.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.text_gray_2)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                str = new SpannableStringBuilder(String.format("未收账款：￥%s", receivable));
            }
            
        } else {
            str = new SpannableStringBuilder("XXX");
            str.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.text_gray_2)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        helper.setText(R.id.tv_debt, str);
        helper.setText(R.id.tv_name, item.getAlias());
        helper.setText(R.id.tv_phone, item.getPhone());
        // A keyword that AppHelper.isInteger accepts, such as "138", is highlighted in the phone
        // field, and any other keyword in the name field. A failure is only logged, so binding
        // continues.
        if (mCallback != null && mCallback.keywork() != null) {
            try {
                if (AppHelper.isInteger(mCallback.keywork())) {
                    AppHelper.keywordColorMatching(helper.getView(R.id.tv_phone),
                            mCallback.keywork());
                } else {
                    AppHelper.keywordColorMatching(helper.getView(R.id.tv_name),
                            mCallback.keywork());
                }
            } catch (Exception e) {
                LogUtils.d("上色失败");
            }
        }

        // The same value decides both visibility and the image, so a result of 0 hides the badge.
        int vipGrade = AppHelper.getVipGradeImage(item.getVipgrade());
        helper.getView(R.id.iv_vip).setVisibility(vipGrade > 0 ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_vip, vipGrade);
        // Either bind id above zero shows the icon. INVISIBLE keeps its space in the layout so the
        // row does not shift.
        boolean hasWechat = (item.getThird_bind_user_id() > 0 || item.getWechat_order_bin_uid() > 0);
        helper.getView(R.id.iv_bind_wechat).setVisibility(hasWechat ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_time, String.format("最近下单：%s", AppHelper.null2No(AppHelper.stringW3cString(item.getLasttrade_at(), AppHelper.FORMAT2))));
        helper.setText(R.id.tv_repayment_time, String.format("最近还款：%s", AppHelper.null2No(AppHelper.stringW3cString(item.getLast_repayment_time(), AppHelper.FORMAT2))));
        helper.setText(R.id.tv_remark, String.format("备注：%s", item.getRemark()));
        TextView tvUnpayCount = (TextView) helper.getView(R.id.tv_unpay_count);
        tvUnpayCount.setText(String.format("未付款：%s单", item.getOnline_unpay_count()));
        tvUnpayCount.setVisibility(item.getOnline_unpay_count() > 0 ? View.VISIBLE : View.GONE);
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // turned back on afterwards.
        tvUnpayCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUnpayCount.getPaint().setAntiAlias(true);
        tvUnpayCount.setOnClickListener(v -> OrderSearchResultActivity.openOrderList(getContext(), item.getUid()));

        // Besides posting the click, it stores the customer's alias and phone in ConfigShared.
        helper.getView(R.id.item_view).setOnClickListener(v -> {
            EventBus.getDefault().post(new CustomerEvent.NotifyClickSuccess(item));
            ConfigShared.instance().setCashAlias(item.getAlias());
            ConfigShared.instance().setCashMobile(item.getPhone());
        });

        FrameLayout mFlPitchOn = helper.getView(R.id.fl_pitch_on);
        mFlPitchOn.setOnClickListener(v -> {
            // The position is looked up at tap time. Mode 2 is posted when Callback reports check
            // state on, otherwise mode 1.
            int pos = getItemPosition(item);
            if (mCallback != null && mCallback.getCheckState())
                EventBus.getDefault().post(new CustomerEvent.CheckEvent(pos, item, 2));
            else
                EventBus.getDefault().post(new CustomerEvent.CheckEvent(pos, item, 1));
        });
        CheckBox mCbPitchOn = helper.getView(R.id.cb_pitch_on);
        // A checkbox tap is routed through the frame's handler. The box's own toggle is
        // overwritten on the next bind by item.isCheck().
        mCbPitchOn.setOnClickListener(v -> mFlPitchOn.performClick());
        mCbPitchOn.setChecked(item.isCheck());
    }

    public void setSelectItem(int pos) {
        for (int i = 0; i < getData().size(); i++) {

        }
        notifyDataSetChanged();
    }

    /**
     * Flips one item's flag; pos must be a valid index into getData().
     */
    public void setCheckItem(int pos) {
        boolean check = getData().get(pos).isCheck();
        getData().get(pos).setCheck(!check);
        notifyItemChanged(pos);
    }

    /**
     * Sets every item to the same flag, then redraws all rows once.
     */
    public void setSelectAll(boolean check) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(check);
        }
        notifyDataSetChanged();
    }

    /**
     * Supplies the check mode that chooses the CheckEvent mode and the keyword to highlight; a
     * null keyword turns highlighting off.
     */
    public interface Callback {
        boolean getCheckState();
        String keywork();
    }
}
