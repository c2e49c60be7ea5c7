package com.zalbenor.business.ui.orderUI;

import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCreateOrderBinding;
import com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel;
import com.jaeger.library.StatusBarUtil;

/**
 * Screen for creating either a sales order or a return order. The type is read from the intent and
 * passed to CreateOrderViewModel. The activity sets up the toolbar, finishes when the view model
 * changes ui.finishPage, and sends the print menu action to viewModel.printInVoice.
 */
public class CreateOrderActivity extends NBaseActivity<ActivityCreateOrderBinding, CreateOrderViewModel> {
    /**
     * The intent extra key for the order type. Its value should be TYPE_ORDER or TYPE_REFUND.
     */
    public final static String PARAM="orderType";
    public final static int TYPE_ORDER=0;
    public final static int TYPE_REFUND=1;
    /**
     * This must be filled by initParam before initViewModel reads it. If it is not, the view model
     * receives the default 0, which is the sales type.
     */
    private int orderType;

    @Override
    public CreateOrderViewModel initViewModel() {
        return new CreateOrderViewModel(this,orderType);
    }
    @Override
    public void initParam() {
        super.initParam();
        // A missing extra defaults to 0, which is TYPE_ORDER.
        orderType=super.getIntent().getIntExtra(PARAM,0);
    }
    @Override
    public void initData() {
        super.initData();
        setTitle("");
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Any value other than TYPE_ORDER shows the return title "退货开单".
        binding.toolbarLayout.title.setText(orderType==TYPE_ORDER?"销售开单":"退货开单");
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        // The list's own nested scrolling is turned off, so it does not take scroll handling from
        // the layout that contains it.
        binding.recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any change notification on finishPage finishes the activity, whatever the new value is.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_order;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载menu布局
        getMenuInflater().inflate(R.menu.menu_function, menu);
        // The icon from the menu resource is replaced at runtime with the print drawable.
        Drawable printImg=getResources().getDrawable(R.drawable.ic_dayin);
        menu.findItem(R.id.action_filter).setIcon(printImg);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_filter item is handled here. The superclass still receives every
        // selection.
        if (item.getItemId()==R.id.action_filter) {
            viewModel.printInVoice();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
