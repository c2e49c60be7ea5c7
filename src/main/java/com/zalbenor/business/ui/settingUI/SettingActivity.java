/*
 * Hosts the settings screen: it builds a SettingViewModel for this activity, fills the custom
 * toolbar and its status-bar spacer, and closes itself when the view model flips ui.finishPage.
 */
package com.zalbenor.business.ui.settingUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySettingBinding;
import com.zalbenor.business.ui.settingUI.vm.SettingViewModel;
import com.jaeger.library.StatusBarUtil;

public class SettingActivity extends NBaseActivity<ActivitySettingBinding, SettingViewModel> {

    @Override
    public SettingViewModel initViewModel() {
        return new SettingViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // The callback ignores the flag's new value, so any change to finishPage, true or false,
        // closes the page.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Blanks the standard activity title so that only the toolbar text set on the next line is
        // shown.
        setTitle("");
        binding.toolbarLayout.title.setText("设置");
        ViewGroup.LayoutParams params = binding.toolbarLayout.statusBar.getLayoutParams();
        // Sets the toolbar's status-bar spacer to the real status-bar height, so the title sits
        // below the status bar once the next line makes that bar transparent.
        params.height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
