package com.zalbenor.business.ui.merchantUI;

import android.os.Bundle;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityMerchantBinding;
import com.zalbenor.business.ui.merchantUI.vm.MerchantViewModel;
import com.jaeger.library.StatusBarUtil;

/**
 * Shows merchant details on a page with a custom toolbar. MerchantViewModel loads the data and the
 * layout binds to it.
 */
public class MerchantActivity  extends NBaseActivity<ActivityMerchantBinding, MerchantViewModel> {
    @Override
    public MerchantViewModel initViewModel() {
        return new MerchantViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        // The window title is blanked so that only the toolbar's own title TextView shows "商户信息".
        setTitle("");
        binding.toolbarLayout.title.setText("商户信息");
        // The status bar placeholder takes the system status bar height, which keeps the toolbar
        // below the transparent status bar set on the next line.
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_merchant;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
