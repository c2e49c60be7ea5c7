/*
 * Cashier screen that records a payment or a receipt for one customer through CashViewModel. The
 * intent's "type" and "bean" extras are read in initParam before initViewModel passes them to the
 * view model, so that order matters. Each payment option in the view model has an observable; when
 * one changes, setCheckBox unticks the other method checkboxes so a single method stays chosen.
 * When the view model's finishPage changes, the screen returns RESULT_OK to its caller and closes.
 */
package com.zalbenor.business.ui.customerUI;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCashBinding;
import com.zalbenor.business.ui.customerUI.vm.CashViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerBean;
import com.jaeger.library.StatusBarUtil;

public class CashPlatformActivity extends NBaseActivity<ActivityCashBinding, CashViewModel> {

    private CustomerBean bean;
    private int individualType;//4为付款，其他为收款

    @Override
    public void initParam() {
        // A missing extra yields -1, which is not 4 and so gets the receipt wording.
        individualType = getIntent().getIntExtra("type", -1);
        bean = getIntent().getParcelableExtra("bean");
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_cash;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public CashViewModel initViewModel() {
        // bean and individualType must already be set by initParam, or the view model receives
        // null and -1.
        return new CashViewModel(this, bean, individualType);
    }

    @Override
    public void initViewObservable() {
        // Each option's callback passes its own index: wechat 1, alipay 2, cash 3, owe 4, bank 5.
        viewModel.ui.wechatObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(1);
            }
        });

        viewModel.ui.alipayObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(2);
            }
        });

        viewModel.ui.cashObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(3);
            }
        });

        viewModel.ui.oweObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(4);
            }
        });

        viewModel.ui.bankObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(5);
            }
        });

        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The result is set before finish so the calling screen sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("收银台");

        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Only type 4 gets the payment labels; every other value gets the receipt labels.
        binding.realPriceTips2.setText(individualType == 4 ? "本次付款" : "本次收款");
        binding.selectWayTv.setText(individualType == 4 ? "选择付款方式" : "选择收款方式");
    }

    /**
     * Unticks every method checkbox except the one for index and never ticks anything. For
     * example, index 2 (alipay) unticks wechat, cash and bank and leaves alipay as it is. Index 4
     * (owe) has no checkbox of its own, so it unticks all four. Other values change nothing.
     */
    private void setCheckBox(int index) {
        switch (index) {
            case 1:
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
            case 2:
                binding.wechatCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;

            case 3:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;

            case 4:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;

            case 5:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                break;
        }
    }
}
