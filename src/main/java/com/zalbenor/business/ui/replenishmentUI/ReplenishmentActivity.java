/*
 * Shows the recommended replenishment order, grouped by SPU header with SKU rows under it, for a
 * time range picked from three text tabs. ReplenishmentViewModel owns the data and the selection
 * state. The activity builds the adapter and the empty placeholder, then reacts to four
 * observables: it recolours the tabs, toggles the placeholder, stops the refresh spinner and
 * finishes the page. onResume reloads through the view model's refresh command whenever the user
 * comes back to the page.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentBinding;
import com.zalbenor.business.ui.replenishmentUI.vm.ReplenishmentViewModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class ReplenishmentActivity extends NBaseActivity<ActivityReplenishmentBinding, ReplenishmentViewModel> {
    /**
     * Set to true at the end of the first onResume, so the flag separates the first display from
     * later returns.
     */
    private boolean isCreated = false;
    private VaryViewHelperController helperController;

    /**
     * Placeholder message view. It is assigned in initData and used by the showEmpty callback.
     */
    private TextView tv;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_replenishment;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ReplenishmentViewModel initViewModel() {
        return new ReplenishmentViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("推荐补货单");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Stored on the view model so that its data loads go into the adapter bound below.
        viewModel.adapter = new ReplenishmentAdapter() ;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // header item type 1 is pinned
        binding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());
        binding.recyclerView.setAdapter(viewModel.adapter);

        View layout = LayoutInflater.from(this).inflate(R.layout.layout_varyview, null);
        tv = layout.findViewById(R.id.action);
        // The placeholder layout is shared with other screens, so the text size is set here for
        // this page only.
        tv.setTextSize(14);
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.refresh)
                .setEmptyView(layout)
                .setErrorView(layout)
                .build();
    }

    @Override
    public void initViewObservable() {
        viewModel.ui.selectTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each tab's colour comes from its matching lineShow flag, not from the selectTime
                // value. For example, with lineShow2 true and the other two false, tv01 turns
                // text_gray_3 while tv and tv02 turn text_gray_1. The view model must update these
                // flags before it changes selectTime.
                binding.tv.setTextColor(AppConfig.get_resource().getColor(viewModel.lineShow1.get() ? R.color.text_gray_3 : R.color.text_gray_1));
                binding.tv01.setTextColor(AppConfig.get_resource().getColor(viewModel.lineShow2.get() ? R.color.text_gray_3 : R.color.text_gray_1));
                binding.tv02.setTextColor(AppConfig.get_resource().getColor(viewModel.lineShow3.get() ? R.color.text_gray_3 : R.color.text_gray_1));
            }
        });

        viewModel.ui.showEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.ui.showEmpty.get()) {
                    // The empty state here means the chosen time range returned no rows.
                    tv.setText("您所定义的时间段无数据!");
                    helperController.showEmptyView();
                } else {
                    tv.setText("");
                    helperController.restore();
                }
            }
        });

        viewModel.ui.refreshComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ends the pull-to-refresh animation once the view model reports that loading has
                // finished.
                binding.refresh.setRefreshing(false);
            }
        });

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload when returning to the page, but not on first display
        if (isCreated) {
            viewModel.onRefreshCommand.execute();
        }
        // Set after the check, so the first onResume skips the reload and every later onResume
        // triggers one.
        isCreated = true;
    }

}
