/*
 * Shows the supplier form in add or edit mode. A supplier parcelled under "supplier" in the
 * launching intent puts the page in edit mode: the toolbar title changes, the view model is filled
 * from that supplier, and the initial-debt field is locked. The page closes when the view model
 * toggles ui.finish after a successful save.
 */
package com.zalbenor.business.ui.supplierUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAddSupplierBinding;
import com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel;
import com.zalbenor.data.model.SupplierListBean;
import com.jaeger.library.StatusBarUtil;

public class AddSupplierActivity extends NBaseActivity<ActivityAddSupplierBinding, AddSupplierViewModel> {
    public SupplierListBean.SupplierBean bean;

    @Override
    public void initParam() {
        super.initParam();
        // Null when the intent carries no "supplier" extra, and null means add mode everywhere
        // below.
        bean = getIntent().getParcelableExtra("supplier");
    }

    @Override
    public AddSupplierViewModel initViewModel() {
        return new AddSupplierViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // Runs after super.onCreate, which comes before every use of binding and viewModel in this
        // method.
        binding.toolbarLayout.title.setText((bean == null) ? "添加供应商" : "编辑供应商");
        ViewGroup.LayoutParams params = binding.toolbarLayout.statusBar.getLayoutParams();
        params.height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Only edit mode passes the existing supplier on. Without this call the view model stays
        // in add mode.
        if (bean != null) {
            viewModel.setSupplierBean(bean);
            // The initial debt cannot be changed in edit mode. The view model still reads the
            // displayed value back when it saves.
            binding.etInitDebt.setEnabled(false);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_supplier;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
