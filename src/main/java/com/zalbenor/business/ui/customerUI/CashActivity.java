/*
 * Checkout screen for one customer: it reads a customer list entry and a customer detail from the
 * launching intent, hands both to CashViewModel and mirrors view-model events onto the UI. Each of
 * the five payment-way observables (WeChat, Alipay, cash, owe, bank) calls setCheckBox so that the
 * other payment checkboxes are unchecked, and finishPage returns a success result to the caller.
 * The title and prompt texts switch between paying and collecting wording based on the customer's
 * individualType.
 */
package com.zalbenor.business.ui.customerUI;

import android.databinding.Observable;
import android.os.Bundle;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCashBinding;
import com.zalbenor.business.ui.customerUI.vm.CashViewModel;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.CustomerListBean;
import com.jaeger.library.StatusBarUtil;

public class CashActivity extends NBaseActivity<ActivityCashBinding, CashViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cash;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Read from the "bean" extra in initParam; with customerDetailBean1 from "bean2", both must be
     * set before initViewModel builds CashViewModel.
     */
    private CustomerListBean.CustomerBean bean;
    private CustomerDetailBean1 customerDetailBean1;

    @Override
    public void initParam() {
        super.initParam();
        bean = super.getIntent().getParcelableExtra("bean");
        customerDetailBean1 = super.getIntent().getParcelableExtra("bean2");
    }

    @Override
    public CashViewModel initViewModel() {
        // Relies on initParam having already run; otherwise the view model receives null beans.
        return new CashViewModel(this,bean, customerDetailBean1);
    }


    @Override
    public void initViewObservable() {
        // Each callback ignores the new value and passes a fixed code to setCheckBox: 1 WeChat, 2
        // Alipay, 3 cash, 4 owe, 5 bank.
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
                // -1 is Activity.RESULT_OK, so the caller receives a success result before the
                // screen closes.
                setResult(-1);
                finish();
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("收银台");
        //设置需要的高度
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // individualType 4 selects the paying wording and any other value the collecting wording;
        // a missing "bean2" extra or customer makes these lines throw a NullPointerException.
        binding.realPriceTips2.setText(customerDetailBean1.getCustomer().getIndividualType() == 4 ? "本次付款" : "本次收款");
        binding.selectWayTv.setText(customerDetailBean1.getCustomer().getIndividualType() == 4 ? "选择付款方式" : "选择收款方式");
    }


    /**
     * Unchecks the other payment checkboxes and leaves the chosen one as the user set it. For
     * example, type 2 (Alipay) clears WeChat, cash and bank.
     */
    private void setCheckBox(int type) {
        switch (type) {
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
            case 5:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                break;
            // Owe clears all four payment methods at once. An unknown code matches no case and
            // changes nothing.
            case 4:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
        }
    }
}
