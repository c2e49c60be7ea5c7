/*
 * Shows one order's details, choosing among three layouts by the mode passed in the intent and
 * wiring the toolbar, menu and view model around that choice. initParam reads mode, orderType and
 * orderSn, which then decide the layout, build the OrderDetailViewModel and shape the options
 * menu. initData fills in whichever generated binding class matches the chosen layout. The view
 * model drives the page back through its refreshUI and finishPage callbacks. Menu items forward to
 * the view model for voiding and printing, or open a reused share dialog.
 */
package com.zalbenor.business.ui.orderUI;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.databinding.ActivityOrderDetailBinding;
import com.zalbenor.business.databinding.ActivityOrderDetailFinishBinding;
import com.zalbenor.business.databinding.ActivityOrderDetailGiveupBinding;
import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;
import com.zalbenor.business.util.PermissionCheck;
import com.zalbenor.business.util.ShareDialog;
import com.jaeger.library.StatusBarUtil;

public class OrderDetailActivity extends NBaseActivity<ViewDataBinding, OrderDetailViewModel> {
    /**
     * Values compared against orderType to pick which delete permission governs the first menu
     * item.
     */
    public static final int SELL_ORDER = 0;
    public static final int REFUND_ORDER = 1;
    /**
     * Layout selector: -1 for the voided page, 2 for the settled page, anything else for the
     * default detail page; at -1 the whole menu is also left out.
     */
    private int mode = 0;
    private int orderType = 0;
    private String orderSn;
    private ShareDialog shareDialog;

    @Override
    public void initParam() {
        super.initParam();

        // Missing extras fall back to 0, which means the default layout and SELL_ORDER; orderSn
        // stays null if absent.
        mode = getIntent().getIntExtra("mode", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        orderSn = getIntent().getStringExtra("orderSn");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Example: mode 2 yields the settled layout, while an unexpected value such as 5 falls
        // through to the default, as 0 does.
        switch (mode){
            case -1:
                return R.layout.activity_order_detail_giveup;
            case 2:
                return R.layout.activity_order_detail_finish;

            case 0:
            default:
                return R.layout.activity_order_detail;
        }
    }

    @Override
    public int initVariableId() {
        // Same binding variable id that OrderRvDialog passes to setVariable for its model.
        return 1;
    }

    @Override
    public OrderDetailViewModel initViewModel() {
        return new OrderDetailViewModel(this,orderType,orderSn);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The field is typed as the base ViewDataBinding, so the class generated for the chosen
        // layout is tested to reach its toolbar and list. Each branch sets its own title, sizes
        // the status bar spacer to the real status bar height and turns off nested scrolling on
        // the list. The settled branch also strikes through tv_price; setFlags replaces the
        // paint's flags with that single flag.
        if(binding instanceof ActivityOrderDetailBinding){
            ((ActivityOrderDetailBinding)binding).toolbarLayout.title.setText("订单详情");
            ((ActivityOrderDetailBinding)binding).toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
            ((ActivityOrderDetailBinding)binding).recyclerView.setNestedScrollingEnabled(false);
        }else if(binding instanceof ActivityOrderDetailFinishBinding){
            ((ActivityOrderDetailFinishBinding)binding).toolbarLayout.title.setText("订单已结算");
            ((ActivityOrderDetailFinishBinding)binding).toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
            ((ActivityOrderDetailFinishBinding)binding).recyclerView.setNestedScrollingEnabled(false);

            ((TextView)findViewById(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(binding instanceof ActivityOrderDetailGiveupBinding){
            ((ActivityOrderDetailGiveupBinding)binding).toolbarLayout.title.setText("订单已作废");
            ((ActivityOrderDetailGiveupBinding)binding).toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
            ((ActivityOrderDetailGiveupBinding)binding).recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Any change notification on refreshUI rebuilds the layout, and any on finishPage closes
        // the page, whatever the new value is.
        viewModel.ui.refreshUI.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshLayout();
            }
        });

        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity; clearing the
        // field means a later lookup finds no dialog.
        if(shareDialog != null){
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Voided orders (mode -1) get no menu at all. For the others, the first item's visibility
        // follows the delete permission that matches the order type; any other orderType leaves it
        // as the menu resource sets it.
        if(mode != -1) {
            getMenuInflater().inflate(R.menu.order_menu, menu);
            if(orderType == SELL_ORDER){
                menu.findItem(R.id.item_01).setVisible(PermissionCheck.checkPermission("sellorder.delete"));
            }else if(orderType == REFUND_ORDER){
                menu.findItem(R.id.item_01).setVisible(PermissionCheck.checkPermission("returnorder.delete"));
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.item_01){
            viewModel.giveUp();
        }else if(item.getItemId() == R.id.item_02){
            // Printing takes the second path when the Bluetooth helper reports a connection, else
            // the first.
            if(BtHelper2.getInstance().isConnected()){
                viewModel.print2();
            }else {
                viewModel.print();
            }
        }else if(item.getItemId() == R.id.item_03){
            // The dialog is created once and reused. Its share entity is refreshed on every tap so
            // that it reflects the view model's current order, and show is skipped if the dialog
            // is already open.
            if(shareDialog == null) {
                shareDialog = new ShareDialog(this, R.style.Dialog_Delete);
            }

            shareDialog.setShareEntity(viewModel.getShareOrder());
            if(!shareDialog.isShowing()){
                shareDialog.show();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
