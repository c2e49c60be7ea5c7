/*
 * Builds a replenishment order page whose list is grouped under pinned headers. Tapping a header's
 * tv01 or iv view asks for confirmation before deleting that product from the view model. The
 * RecyclerView gets its adapter only when the view model signals refreshAdapter. The print action
 * uses print2 while the BtHelper2 Bluetooth link is connected and print otherwise.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.frame.core.util.PixelUtil;
import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.frame.core.widget.pinnedsectionitemdecoration.callback.OnHeaderClickListener;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.databinding.ActivityCreateRepBinding;
import com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * 生成补货单
 */
public class CreateRepActivity extends NBaseActivity<ActivityCreateRepBinding, CreateRepViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_rep;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CreateRepViewModel initViewModel() {
        return new CreateRepViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("生成补货单");
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Only the layout manager is set here, because the adapter is attached later from
        // initViewObservable.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OnHeaderClickListener headerClickListener = new OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int id, int position) {
                // The ids checked here must match those passed to setClickIds below, since only
                // those views report header clicks.
                if (id == R.id.tv01 || id == R.id.iv) {
                    DialogUtils.createDeleteItemNoTipDialog(CreateRepActivity.this, (dialog, v) -> {
                        dialog.dismiss();
                    }, (dialog, v) -> {
                        dialog.dismiss();
                        // The list entry is looked up when the user confirms, using the position
                        // captured at tap time, and its SPU id identifies what to delete.
                        viewModel.deleteItem(viewModel.list.get(position).getSpu().getId());
                    }).show();
                }
            }

            @Override
            public void onHeaderLongClick(View header, int id, int position) {

            }
        };
        // Header clicks are delivered only for tv01 and iv, and divider drawing is turned off.
        binding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .setClickIds(R.id.tv01, R.id.iv).setHeaderClickListener(headerClickListener).enableDivider(false).create());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every change notification on refreshAdapter reattaches viewModel.adapter, so a new
        // adapter from the view model shows up on screen.
        viewModel.ui.refreshAdapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.recyclerView.setAdapter(viewModel.adapter);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_function, menu);
        // The shared function menu is reused, and its action_filter item gets a print icon so that
        // it serves as the print button.
        menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_dayin);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The connection state is checked on each tap, so the print path follows the current
            // Bluetooth link.
            if (BtHelper2.getInstance().isConnected()) {
                viewModel.print2();
            } else {
                viewModel.print();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
