/*
 * Shows the list of past replenishment orders; HistoryRepViewModel loads the data and reports back
 * through observable fields that this activity watches. initData sets up the toolbar and wraps the
 * refresh container in a VaryViewHelperController that can swap it for an inflated placeholder
 * layout. The showEmpty callback switches between that placeholder and the list, and the
 * requestComplete callback stops the pull-to-refresh spinner. Both callbacks use tv and
 * helperController, which are only assigned in initData.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityHistoryRepBinding;
import com.zalbenor.business.ui.replenishmentUI.vm.HistoryRepViewModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class HistoryRepActivity extends NBaseActivity<ActivityHistoryRepBinding, HistoryRepViewModel> {
    /**
     * Switches binding.refresh out for the placeholder and back again, and stays null until
     * initData runs.
     */
    private VaryViewHelperController helperController;

    /**
     * Message text inside the placeholder, shared by the empty and error views.
     */
    private TextView tv;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history_rep;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public HistoryRepViewModel initViewModel() {
        return new HistoryRepViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("历史补货单");
        // Sizes the toolbar's status bar spacer to the system status bar height, so that toolbar
        // content under the transparent status bar set on the next line is not covered.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // One inflated layout serves as both the empty view and the error view, so a single
        // TextView carries whichever message is showing.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_varyview, null);
        tv = layout.findViewById(R.id.action);
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.refresh)
                .setEmptyView(layout)
                .setErrorView(layout)
                .build();
    }

    @Override
    public void initViewObservable() {
        viewModel.ui.showEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback reads the current value instead of the change event, so only the
                // latest state decides which view is visible.
                if (viewModel.ui.showEmpty.get()) {
                    tv.setText("暂无数据\n销售时请记得开单哦");
                    helperController.showEmptyView();
                } else {
                    // Clears the message so the shared placeholder holds no stale text when it is
                    // shown again later.
                    tv.setText("");
                    helperController.restore();
                }
            }
        });

        viewModel.ui.requestComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on any change of requestComplete, whatever its value, so each completed
                // request ends the refresh animation.
                binding.refresh.setRefreshing(false);
            }
        });
    }
}
