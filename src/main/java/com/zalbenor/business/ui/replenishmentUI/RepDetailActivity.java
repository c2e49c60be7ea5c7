/*
 * Shows the details of one replenishment order, whose id comes from the launching intent and is
 * passed into RepDetailViewModel when the model is built. initParam must therefore run before
 * initViewModel, or the model receives 0. The activity creates the ReplenishmentAdapter, hands it
 * to the view model to fill, and attaches it to a pinned-header list. A toolbar menu item calls
 * print2 on the view model, and the finishPage observable closes the page.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityRepDetailBinding;
import com.zalbenor.business.ui.replenishmentUI.vm.RepDetailViewModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class RepDetailActivity extends NBaseActivity<ActivityRepDetailBinding, RepDetailViewModel> {
    /**
     * Order id read from the intent extra "id".
     */
    private int id;

    @Override
    public void initParam() {
        // Falls back to -1 when the intent has no "id" extra, and that value is passed to the view
        // model unchanged.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rep_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public RepDetailViewModel initViewModel() {
        return new RepDetailViewModel(this, id);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("补货单详情");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Stored on the view model so that the model fills the same adapter instance the
        // RecyclerView displays.
        viewModel.adapter = new ReplenishmentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // header item type 1 is pinned
        binding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());
        binding.recyclerView.setAdapter(viewModel.adapter);
    }

    @Override
    public void initViewObservable() {
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_function, menu);
        // Reuses the shared menu_function menu and gives its filter item the ic_dayin icon, since
        // this page uses that item for printing instead of filtering.
        menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_dayin);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Any other menu item falls through to the default case with no action of its own.
                viewModel.print2();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
}
