/*
 * Shows one order's details, picking one of three layouts from the "mode" extra and sizing that
 * layout's status-bar view to the real status bar height. The order number from the intent is
 * passed to OrderDetailViewModel. The menu offers ordering again and sharing. Sharing goes through
 * a ShareDialog that is created lazily, reused, and dismissed on destroy. A change to the view
 * model's finishPage flag closes the screen.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySkuOrderDetailBinding;
import com.zalbenor.business.databinding.ActivitySkuOrderDetailFinishBinding;
import com.zalbenor.business.databinding.ActivitySkuOrderDetailGiveupBinding;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel;
import com.zalbenor.business.util.ShareDialog;
import com.jaeger.library.StatusBarUtil;

public class OrderDetailActivity extends NBaseActivity<ViewDataBinding, OrderDetailViewModel> {

    private String orderSn;
    private int mode = 0;
    private ShareDialog shareDialog;

    private OrderDetailViewModel orderDetailViewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout depends on mode, so it follows the intent only if initParam has already
        // stored the extra. For example, mode 2 gives the finish layout, -1 gives the give-up
        // layout, and 0 or any other value gives the plain detail layout.
        switch (mode) {
            default:
                return R.layout.activity_sku_order_detail;

            case -1:
                return R.layout.activity_sku_order_detail_giveup;

            case 2:
                return R.layout.activity_sku_order_detail_finish;
        }
    }

    @Override
    public void initParam() {
        // Both extras are read before super.initParam, and orderSn must be set before
        // initViewModel runs, because the view model is built from it.
        orderSn = getIntent().getStringExtra("orderSn");
        mode = super.getIntent().getIntExtra("mode", 0);
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public OrderDetailViewModel initViewModel() {
        // The instance is also kept in its own field so that the share dialog can be handed the
        // same view model.
        orderDetailViewModel = new OrderDetailViewModel(this, orderSn);
        return orderDetailViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The callback ignores the new value, so any change notification on finishPage finishes
        // the activity.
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
        setTitle("");
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The binding class follows the layout chosen in initContentView, so exactly one branch
        // matches, and each of these layouts has its own statusBar view to stretch.
        if (binding instanceof ActivitySkuOrderDetailFinishBinding) {
            ((ActivitySkuOrderDetailFinishBinding) binding).statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        } else if (binding instanceof ActivitySkuOrderDetailGiveupBinding) {
            ((ActivitySkuOrderDetailGiveupBinding) binding).statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        } else if (binding instanceof ActivitySkuOrderDetailBinding) {
            ((ActivitySkuOrderDetailBinding) binding).statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity, and clearing the
        // field stops later menu clicks from reusing it.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        // Give-up orders (mode -1) hide item_02, which is the share entry handled in
        // onOptionsItemSelected.
        if (mode == -1) {
            menu.findItem(R.id.item_02).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_01:
                viewModel.orderAgain();
                break;

            case R.id.item_02:
                // The dialog is built once, and later clicks reuse it.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, R.style.Dialog_Delete);
                }
                // The share data and view model are set again on every click, so the dialog
                // reflects the current order. It is shown only when not already visible, which
                // prevents a second show call.
                shareDialog.setShareEntity(viewModel.getShareOrder());
                shareDialog.setOrderDetailViewModel(orderDetailViewModel);
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
