/*
 * Screen for adding a customer: it creates its AddCustomerViewModel, labels the shared toolbar,
 * sizes the toolbar's status-bar spacer to the real status-bar height and closes itself when the
 * view model changes finishPage.
 */
package com.zalbenor.business.ui.customerUI;

import android.databinding.Observable;
import android.os.Bundle;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAddCustomerBinding;
import com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel;
import com.jaeger.library.StatusBarUtil;

public class AddCustomerActivity extends NBaseActivity<ActivityAddCustomerBinding, AddCustomerViewModel> {

    @Override
    public AddCustomerViewModel initViewModel() {
        return new AddCustomerViewModel(this);
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("添加客户");
        //设置需要的高度
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        // With null, no view is given to offset, so the statusBar view sized just above supplies
        // the space under the transparent status bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any change notification on finishPage closes the screen, whatever the new value; unlike
        // the cash screen, no result is set for the caller.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_customer;
    }


    @Override
    public int initVariableId() {
        return 1;
    }

}
