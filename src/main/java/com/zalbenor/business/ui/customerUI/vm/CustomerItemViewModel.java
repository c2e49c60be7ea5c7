/*
 * Row model for one customer. With a bean, the constructor precomputes the amount text, the enable
 * flag and the last-trade time. Without one, it is the bare loading placeholder used by the search
 * list. Binding commands attach the swipe listener and a tap-to-detail action to the row's
 * SwipeLayout, post a PhoneEvent for calling, open the receipt screen and set the VIP badge.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.customerUI.CashActivity;
import com.zalbenor.business.ui.customerUI.CustomerDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.SwipeLayout;
import com.zalbenor.data.model.CustomerListBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CustomerItemViewModel extends LoadMoreViewModel {
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();//欠款金额
    public ObservableField<String> time = new ObservableField<>();//交易时间
    public CustomerListBean.CustomerBean bean;
    public ObservableBoolean enable = new ObservableBoolean(false);
    private SwipeLayout.OnSwipeListener listener;

    public CustomerItemViewModel(Context context) {
        super(context);
    }

    public CustomerItemViewModel(Context context, CustomerListBean.CustomerBean bean, SwipeLayout.OnSwipeListener listener) {
        super(context);
        this.listener = listener;
        this.bean = bean;
        String price = AppHelper.formatPrice(String.valueOf(bean.getReceivable()));
        // Any nonzero receivable, including a negative one, shows the formatted amount. Only zero
        // shows the grey "no receivable" text.
        SpannableStringBuilder builder = new SpannableStringBuilder(bean.getReceivable() != 0
                ? String.format("未收账款：￥%s", price) : "无未收账款");
        //无欠款时显示为灰色
        if (bean.getReceivable() == 0)
            builder.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        amount.set(builder);
        // Enabled only for a positive receivable, so a negative balance shows an amount but stays
        // disabled.
        enable.set(bean.getReceivable() > 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // An empty last-trade value gives an empty string, and anything else is formatted as
        // year-month-day hour:minute.
        time.set(StringUtils.isEmpty(bean.getLasttrade_at()) ? "" : format.format(AppHelper.formTimeDate(bean.getLasttrade_at())));
    }

    /**
     * swipeLayout添加swipe事件监听器
     */
    public BindingCommand<SwipeLayout> getSwipeLayout = new BindingCommand<>(swiptLayout -> {
        swiptLayout.setOnSwipeListener(listener);
        swiptLayout.setOnClickListener(() -> {
            // The placeholder has no bean, so a tap on it does nothing.
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getUid());
                startActivity(CustomerDetailActivity.class, bundle);
            }
        });
    });

    /**
     * The number travels through EventBus. CustomerSearchViewModel.callPhone is the subscriber
     * shown here that receives it.
     */
    public BindingCommand callCommand = new BindingCommand(() -> EventBus.getDefault().post(new PhoneEvent(bean.getPhone())));

    public BindingCommand command = new BindingCommand(() -> {
        // A customer whose alias is exactly 散客 is refused with a toast, and no receipt screen
        // opens.
        if (bean.getAlias().equals("散客")) {
            ToastMaker.showShortToast("该客户不能创建收款单");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        startActivity(CashActivity.class, bundle);
    });

    public BindingCommand<ImageView> currentImageView = new BindingCommand<>(imageView -> {
        if (bean != null) {
            int imageRes = AppHelper.getVipGradeImage(bean.getVipgrade());
            // A 0 resource means no badge. Clearing the drawable keeps a reused view from showing
            // the previous row's badge.
            if (imageRes != 0)
                imageView.setImageDrawable(AppConfig.get_resource().getDrawable(imageRes));
            else
                imageView.setImageDrawable(null);
        }
    });
}
