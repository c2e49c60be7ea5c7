/*
 * Declares the typed binding for the activity_add_supplier layout: final references to its edit
 * fields, labels, status switch, discount icon and included toolbar binding, plus the view-model
 * slot that a concrete subclass fills. Instances come either from the static inflate overloads,
 * which inflate that layout through ViewDataBinding.inflateInternal, or from bind, which wraps a
 * view that is already inflated. The overloads that take no component pass DataBindingUtil's
 * default one. The subclass constructor supplies every view, and setViewModel is left to the
 * subclass.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel;

public abstract class ActivityAddSupplierBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the view model kept by the subclass's setViewModel; getViewModel returns it, and it is
     * null until one is set.
     */
    @Bindable
    protected AddSupplierViewModel mViewModel;
    @NonNull
    public final android.widget.EditText etAddress;
    @NonNull
    public final android.widget.EditText etContact;
    @NonNull
    public final android.widget.EditText etInitDebt;
    @NonNull
    public final android.widget.EditText etMobile;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.EditText etSort;
    @NonNull
    public final android.widget.ImageView ivDicount;
    @NonNull
    public final android.support.v7.widget.SwitchCompat swStatus;
    /**
     * Binding of the included toolbar layout, nested under this one.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final android.widget.TextView tvArea;
    @NonNull
    public final android.widget.TextView tvContactTip;
    @NonNull
    public final android.widget.TextView tvDebt;
    @NonNull
    public final android.widget.TextView tvDicount;
    @NonNull
    public final android.widget.TextView tvDiscountTip;
    @NonNull
    public final android.widget.TextView tvMobileTip;
    @NonNull
    public final android.widget.TextView tvNameTip;
    @NonNull
    public final android.widget.TextView tvStatusTip;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
     * already located by the subclass constructor.
     */
    protected ActivityAddSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etAddress
        , android.widget.EditText etContact
        , android.widget.EditText etInitDebt
        , android.widget.EditText etMobile
        , android.widget.EditText etName
        , android.widget.EditText etRemark
        , android.widget.EditText etSort
        , android.widget.ImageView ivDicount
        , android.support.v7.widget.SwitchCompat swStatus
        , com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout
        , android.widget.TextView tvArea
        , android.widget.TextView tvContactTip
        , android.widget.TextView tvDebt
        , android.widget.TextView tvDicount
        , android.widget.TextView tvDiscountTip
        , android.widget.TextView tvMobileTip
        , android.widget.TextView tvNameTip
        , android.widget.TextView tvStatusTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAddress = etAddress;
        this.etContact = etContact;
        this.etInitDebt = etInitDebt;
        this.etMobile = etMobile;
        this.etName = etName;
        this.etRemark = etRemark;
        this.etSort = etSort;
        this.ivDicount = ivDicount;
        this.swStatus = swStatus;
        this.toolbarLayout = toolbarLayout;
        // Links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.toolbarLayout);
        this.tvArea = tvArea;
        this.tvContactTip = tvContactTip;
        this.tvDebt = tvDebt;
        this.tvDicount = tvDicount;
        this.tvDiscountTip = tvDiscountTip;
        this.tvMobileTip = tvMobileTip;
        this.tvNameTip = tvNameTip;
        this.tvStatusTip = tvStatusTip;
    }
    /**
     * Left to the concrete class; getViewModel only returns whatever is held in mViewModel.
     */
    public abstract void setViewModel(@Nullable AddSupplierViewModel viewModel);

    @Nullable
    public AddSupplierViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAddSupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddSupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go straight to inflateInternal together with this layout's id.
        return android.databinding.ViewDataBinding.<ActivityAddSupplierBinding>inflateInternal(inflater, com.zalbenor.business.R.layout.activity_add_supplier, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddSupplierBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddSupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the caller must add the returned binding's root view
        // itself.
        return android.databinding.ViewDataBinding.<ActivityAddSupplierBinding>inflateInternal(inflater, com.zalbenor.business.R.layout.activity_add_supplier, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAddSupplierBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddSupplierBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must come from activity_add_supplier; the result of the base bind is cast to
        // this type.
        return (ActivityAddSupplierBinding)bind(bindingComponent, view, com.zalbenor.business.R.layout.activity_add_supplier);
    }
}
