/*
 * Runs the balance-history screen: it builds its own BalanceHistoryViewModel and restyles views
 * when that view model signals a change. The view model flips the isCustom, unCustom and clearText
 * flags in viewModel.ui instead of setting them to a meaningful value. Each flip fires one of the
 * callbacks registered here, which restyles the custom-day button or empties the customer field.
 * initData then sizes the status-bar spacer and fills the title and warehouse subtitle.
 */
package com.zalbenor.business.ui.history;

import android.databinding.Observable;
import android.os.Bundle;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityBalanceHistoryBinding;
import com.zalbenor.business.ui.history.vm.BalanceHistoryViewModel;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;

public class BalanceHistoryActivity extends NBaseActivity<ActivityBalanceHistoryBinding, BalanceHistoryViewModel> {

    @Override
    public BalanceHistoryViewModel initViewModel() {
        return new BalanceHistoryViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires on every flip of isCustom, which the view model makes when a custom date range
        // arrives, and shows the custom-day button with the theme background and white text.
        viewModel.ui.isCustom.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tvCustomDay.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_theme_right));
                binding.tvCustomDay.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            }
        });
        // Counterpart for the preset ranges: each preset command flips unCustom, and this restores
        // the default background and gray text.
        viewModel.ui.unCustom.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tvCustomDay.setBackground(AppConfig.get_resource().getDrawable(R.drawable.selector_bg_white_or_theme));
                binding.tvCustomDay.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
            }
        });
        // The value of clearText is ignored; any flip empties the customer input.
        viewModel.ui.clearText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etCustomer.setText("");
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_balance_history;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        // Sets the spacer to the device's status-bar height so the title sits below the
        // transparent status bar.
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        binding.title.setText("结算历史");
        ShopBean.WarehouseBean warehouse = TokenShare.getInstance().getWarehouseBean();
        // With no stored warehouse the subtitle shows a prompt instead of a name.
        if (warehouse == null) {
            binding.tvSubtitle.setText("请选择仓库");
        } else {
            binding.tvSubtitle.setText(warehouse.getName());
        }
    }

}
