/*
 * Filter screen for searching one customer's transactions, opened with a "customer_uid" extra that
 * reaches CashSearchViewModel through initViewModel. The view model holds one boolean observable
 * per filter option, and the activity only restyles the buttons when those values change. Selected
 * options get the theme background with white text, and unselected ones get the gray background
 * with gray text. The repay option also has an enable flag: turning it off clears any repay
 * selection before the button is disabled.
 */
package com.zalbenor.business.ui.customerUI;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCashSearchBinding;
import com.zalbenor.business.ui.customerUI.vm.CashSearchViewModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class CashSearchActivity extends NBaseActivity<ActivityCashSearchBinding, CashSearchViewModel> {

    private int customer_uid;

    @Override
    public void initParam() {
        // -1 is passed on to the view model when the extra is missing.
        customer_uid = getIntent().getIntExtra("customer_uid", -1);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_cash_search;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public CashSearchViewModel initViewModel() {
        // initParam must run first so the uid is set when the view model is built.
        return new CashSearchViewModel(this, customer_uid);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("查询");

        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void initViewObservable() {
        // The same two-state styling is repeated for every option; the button is chosen by its own
        // observable's value on each change.
        viewModel.ui.compObserver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tvComp.setBackgroundResource(viewModel.ui.compObserver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.tvComp.setTextColor(getResources().getColor(viewModel.ui.compObserver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.voidObserver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tvVoid.setBackgroundResource(viewModel.ui.voidObserver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.tvVoid.setTextColor(getResources().getColor(viewModel.ui.voidObserver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.wxOberver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.wxpay.setBackgroundResource(viewModel.ui.wxOberver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.wxpay.setTextColor(getResources().getColor(viewModel.ui.wxOberver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.aliObserver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.alipay.setBackgroundResource(viewModel.ui.aliObserver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.alipay.setTextColor(getResources().getColor(viewModel.ui.aliObserver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.cashObserver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.cash.setBackgroundResource(viewModel.ui.cashObserver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.cash.setTextColor(getResources().getColor(viewModel.ui.cashObserver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.bankOberver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.bank.setBackgroundResource(viewModel.ui.bankOberver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.bank.setTextColor(getResources().getColor(viewModel.ui.bankOberver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        viewModel.ui.repayOberver.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.repay.setBackgroundResource(viewModel.ui.repayOberver.get() ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.repay.setTextColor(getResources().getColor(viewModel.ui.repayOberver.get() ? R.color.white : R.color.text_gray_3));
            }
        });

        // The order matters. Clearing the selection first sets off the repay callback above, and
        // the lines below then overwrite its text color. Trace: repay selected, enable set to
        // false, selection cleared (gray background, gray text), button disabled, text set to
        // white.
        viewModel.ui.repayEnable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                if (viewModel.ui.repayOberver.get()) viewModel.ui.repayOberver.set(false);

                binding.repay.setEnabled(viewModel.ui.repayEnable.get());
                // The color check is inverted from the selection styling: a disabled button gets
                // white text and an enabled one gets gray.
                binding.repay.setTextColor(getResources().getColor(!viewModel.ui.repayEnable.get() ? R.color.white : R.color.text_gray_3));
            }
        });
    }
}
