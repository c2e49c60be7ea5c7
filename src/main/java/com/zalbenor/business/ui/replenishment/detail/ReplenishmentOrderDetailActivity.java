/*
 * Screen that shows one replenishment record. It reads the record id from the launching intent and
 * hands it to ReplenishOrderDetailViewModel, which does the loading and holds all state. Its
 * content is drawn under a transparent status bar.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.os.Bundle;
import android.view.ViewGroup;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentOrderDetailBinding;
import com.jaeger.library.StatusBarUtil;

public class ReplenishmentOrderDetailActivity extends NBaseActivity<ActivityReplenishmentOrderDetailBinding, ReplenishOrderDetailViewModel> {

    public int id;

    @Override
    public ReplenishOrderDetailViewModel initViewModel() {
        return new ReplenishOrderDetailViewModel(this, id);
    }

    @Override
    public void initParam() {
        super.initParam();

        // A missing extra gives 0; initViewModel reads id, so this must run before it.
        id = getIntent().getIntExtra("id", 0);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


    }

    @Override
    public void initData() {
        super.initData();
        this.setTitle("");
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The status bar placeholder view is given the status bar's height so content starts below
        // it.
        ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
        layoutParams.height = PixelUtil.getStatusHeight(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_replenishment_order_detail;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
