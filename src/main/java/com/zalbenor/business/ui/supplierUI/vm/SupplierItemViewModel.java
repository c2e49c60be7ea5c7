/*
 * Row model for one supplier in the supplier list. The constructor stores the bean and the search
 * keyword and builds the balance text from the arrears value. Bound commands open the supplier
 * detail on a row click, highlight the keyword in the name and phone views, and start a call, a
 * repayment or a collection. Each of the three action commands refuses with a toast for the
 * supplier named 默认供应商, and each reads bean.getName() directly.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.supplierDiscountUI.SupplierCashActivity;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.SwipeLayout;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierListBean;

import org.greenrobot.eventbus.EventBus;

public class SupplierItemViewModel extends LoadMoreViewModel {
    /**
     * Passed to AppHelper.keywordColorMatching for the name and phone text views; it stays null
     * with the one-argument constructor.
     */
    private String keyword = null;
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public SupplierListBean.SupplierBean bean;
    /**
     * Registers the click listener when the SwipeLayout is bound. The detail screen receives the
     * bean as the 'supplier' parcelable.
     */
    public BindingCommand<SwipeLayout> getSwipeLayout = new BindingCommand<>(layout -> {
        layout.setOnClickListener(() -> {
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("supplier", bean);
                startActivity(SupplierDetailActivity.class, bundle);
            }
        });
    });
    public BindingCommand<TextView> getPhoneTextView = new BindingCommand<>(value -> AppHelper.keywordColorMatching(value, keyword));
    public BindingCommand<TextView> getNameTextView = new BindingCommand<>(value -> AppHelper.keywordColorMatching(value, keyword));
    /**
     * No call is placed here: the mobile number is posted as a PhoneEvent for a subscriber to
     * handle.
     */
    public BindingCommand callCommand = new BindingCommand(() -> {
        if (bean.getName().equals("默认供应商")) {
            ToastMaker.showShortToast("该供应商不可拨打电话");
        } else {
            EventBus.getDefault().post(new SupplierEvent.PhoneEvent(bean.getMobile()));
        }
    });

    /**
     * repay and pay open the same SupplierCashActivity and differ only in the 'type' extra, REPAY
     * versus COLLECTION.
     */
    public BindingCommand repay = new BindingCommand(() -> {
        if (bean.getName().equals("默认供应商")) {
            ToastMaker.showShortToast("该供应商不可付款");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("supplier", bean);
            bundle.putInt("type", SupplierCashBean.REPAY);
            startActivity(SupplierCashActivity.class, bundle);
        }
    });

    public BindingCommand pay = new BindingCommand(() -> {
        if (bean.getName().equals("默认供应商")) {
            ToastMaker.showShortToast("该供应商不可收款");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("supplier", bean);
            bundle.putInt("type", SupplierCashBean.COLLECTION);
            startActivity(SupplierCashActivity.class, bundle);
        }
    });

    public SupplierItemViewModel(Context context) {
        super(context);
    }

    public SupplierItemViewModel(Context context, SupplierListBean.SupplierBean bean, String keyword) {
        super(context);
        this.bean = bean;
        this.keyword = keyword;
        // A negative arrears value is shown as a prepayment with the minus sign stripped from the
        // formatted value. A positive value is shown as an amount payable, and zero as 无欠款.
        String value = AppHelper.dividePrice100(bean.getArrears());
        SpannableStringBuilder sp = new SpannableStringBuilder(bean.getArrears() < 0 ? String.format("预付款：￥%s", value.replace("-", "")) :
                bean.getArrears() != 0 ? String.format("应付款：￥%s", value) : "无欠款");
        // Zero is greyed and a prepayment is coloured #60A9FF. A positive balance gets no span and
        // keeps the view's default text colour.
        if (bean.getArrears() == 0)
            sp.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
        else if (bean.getArrears() < 0)
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#60A9FF")), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
        amount.set(sp);
    }
}
