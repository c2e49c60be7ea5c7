/*
 * Declares the abstract binding for the create-order layout. It holds the layout's two image
 * views, the RecyclerView, the RelativeLayout and the included toolbar binding as public final
 * fields, along with the CreateOrderViewModel that a subclass stores through setViewModel. Static
 * inflate and bind methods get instances through ViewDataBinding with the activity_create_order
 * layout id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityCreateOrderBinding extends ViewDataBinding  {

    @NonNull
    public final android.widget.ImageView depotIv;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rl;
    @Bindable
    protected com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel mViewModel;
    @NonNull
    public final com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout;

    /**
     * The views passed in must already be mapped from the layout; _localFieldCount is the number
     * of observable slots the subclass tracks.
     */
    protected ActivityCreateOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView depotIv
        , android.widget.ImageView iv
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rl
        , com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.depotIv = depotIv;
        this.iv = iv;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.toolbarLayout = toolbarLayout;
        // Links the toolbar binding to this one, so rebind requests from the toolbar are handled
        // through this binding.
        setContainedBinding(this.toolbarLayout);
    }
    public abstract void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel viewModel);
    /**
     * Returns the stored model, which is null until a view model is set.
     */
    @Nullable
    public com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated layout is added to
     * root.
     */
    @NonNull
    public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the layout id maps to a binding of this type.
        return (ActivityCreateOrderBinding)ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.activity_create_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates the layout without attaching it anywhere.
        return (ActivityCreateOrderBinding)ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.activity_create_order, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from activity_create_order instead of inflating a new
     * one.
     */
    public static ActivityCreateOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreateOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCreateOrderBinding)bind(bindingComponent, view, com.zalbenor.business.R.layout.activity_create_order);
    }
}
