/*
 * Goods search screen for one depot. The depot id from the launching intent is handed to
 * GoodsSearch2ViewModel. The activity reacts to the view model's UI flags by clearing the search
 * box or swapping the list area for an empty view. Closing through finishPage reports RESULT_OK to
 * the caller.
 */
package com.zalbenor.business.ui.orderUI;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityGoodsSearch2Binding;
import com.zalbenor.business.ui.orderUI.vm.GoodsSearch2ViewModel;
import com.jaeger.library.StatusBarUtil;

public class GoodsSearch2Activity extends NBaseActivity<ActivityGoodsSearch2Binding, GoodsSearch2ViewModel> implements Lifeful {

    private VaryViewHelperController helperController;

    /**
     * 仓库ID
     */
    private int depotId;

    @Override
    public GoodsSearch2ViewModel initViewModel() {
        return new GoodsSearch2ViewModel(this,depotId);
    }

    @Override
    public void initParam() {
        super.initParam();
        depotId = super.getIntent().getIntExtra("depotId", 0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.ui.clearEdit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change notification clears the text, whatever value clearEdit holds.
                binding.searchEdit.setText("");
            }
        });
        viewModel.ui.isEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shows the empty view while isEmpty is true and puts the fl2 content back
                // otherwise.
                if (viewModel.ui.isEmpty.get()) {
                    helperController.showEmptyView();
                } else {
                    helperController.restore();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        binding.toolbar.setNavigationIcon(null);
        binding.toolbar.setNavigationOnClickListener(null);
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Inflated without a parent, so the match-parent params are set by hand. The same view
        // serves as both the empty view and the error view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.fl2)
                .setEmptyView(view)
                .setErrorView(view)
                .setRefreshListener(v -> {

                })
                .build();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_search2;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    public void finishPage(View view) {
        // Returns an intent with no extras, so a caller started for result can only tell that the
        // page was closed this way.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public boolean isAlive() {
        // Lifeful check: the activity counts as alive until it is destroyed.
        return !isDestroyed();
    }
}
