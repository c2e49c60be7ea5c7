/*
 * Declares the abstract binding for the customer-cash layout. It holds the layout's named views
 * and the included toolbar binding as final fields, and stores the bound CustomerCashViewModel in
 * mViewModel. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads inflate or bind
 * R.layout.activity_customer_cash. A concrete subclass must implement setViewModel.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.vm.CustomerCashViewModel;

public abstract class ActivityCustomerCashBinding extends ViewDataBinding {

    @Bindable
    protected CustomerCashViewModel mViewModel;
    @NonNull
    public final LinearLayout llVoidName;
    @NonNull
    public final LinearLayout llVoidTime;
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final TextView tvCancelName;
    @NonNull
    public final TextView tvCancelTime;
    @NonNull
    public final TextView tvPayText;
    @NonNull
    public final TextView tvPayText2;
    @NonNull
    public final TextView tvPayTime;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The view
     * arguments are taken from the subclass's mapped bindings array.
     */
    protected ActivityCustomerCashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llVoidName
        , LinearLayout llVoidTime
        , ToolbarLayoutBinding toolbarLayout
        , TextView tvCancelName
        , TextView tvCancelTime
        , TextView tvPayText
        , TextView tvPayText2
        , TextView tvPayTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVoidName = llVoidName;
        this.llVoidTime = llVoidTime;
        this.toolbarLayout = toolbarLayout;
        this.tvCancelName = tvCancelName;
        this.tvCancelTime = tvCancelTime;
        this.tvPayText = tvPayText;
        this.tvPayText2 = tvPayText2;
        this.tvPayTime = tvPayTime;
    }

    public abstract void setViewModel(@Nullable CustomerCashViewModel viewModel);

    @Nullable
    public CustomerCashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCustomerCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomerCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root when attachToRoot is true, and uses root
        // only for layout parameters otherwise.
        return ViewDataBinding.<ActivityCustomerCashBinding>inflateInternal(inflater, R.layout.activity_customer_cash, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomerCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomerCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and the result is not attached, so layout parameters from a parent
        // are not applied.
        return ViewDataBinding.<ActivityCustomerCashBinding>inflateInternal(inflater, R.layout.activity_customer_cash, null, false, component);
    }
    public static ActivityCustomerCashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomerCashBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_customer_cash layout for the cast to hold.
        return (ActivityCustomerCashBinding)bind(component, view, R.layout.activity_customer_cash);
    }
}
