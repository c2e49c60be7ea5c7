/*
 * Declares the binding for the dialog_order_rv layout. It holds the layout's RecyclerView and an
 * OrderDialogRvModel variable, leaves setViewModel to a subclass, and offers static inflate and
 * bind factories. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which inflate or bind R.layout.dialog_order_rv and cast the result to this
 * type.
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

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderDialogRvModel;

public abstract class DialogOrderRvBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Written by the subclass's setViewModel, and getViewModel returns it unchanged, null until
     * one is set.
     */
    @Bindable
    protected OrderDialogRvModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers. The
     * recycler view comes from the subclass's mapped views array.
     */
    protected DialogOrderRvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable OrderDialogRvModel viewModel);

    @Nullable
    public OrderDialogRvModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogOrderRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogOrderRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogOrderRvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_rv, root, attachToRoot, component);
    }
    @NonNull
    public static DialogOrderRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogOrderRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is not attached and its root takes no layout params from a
        // container.
        return (DialogOrderRvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_rv, null, false, component);
    }
    /**
     * Binds a view that already roots an inflated dialog_order_rv layout, using the default
     * component.
     */
    public static DialogOrderRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOrderRvBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOrderRvBinding)bind(component, view, R.layout.dialog_order_rv);
    }
}
