/*
 * Shows the surcharge page: it sets up the layout with a toolbar titled 附加费 whose navigation
 * button finishes the activity, and uses no parameters or observers.
 */
package com.zalbenor.business.ui.orderUI.addition;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySurchargeBinding;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

/**
 * 附加费用
 */
public class SurchargeActivity extends NBaseDataActivity<ActivitySurchargeBinding> {

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_surcharge;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("附加费");
        // The status bar spacer is sized to the device's status bar height to go with the
        // transparent status bar set below.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

}
