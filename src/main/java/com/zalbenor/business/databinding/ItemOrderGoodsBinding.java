/*
 * Declares the binding type for the item_order_goods layout. It exposes no view fields and carries
 * only an OrderGoodsItemViewModel slot, which a subclass writes in setViewModel. The static
 * inflate and bind overloads are how callers obtain it. The forms without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated forms, which give the layout
 * id to the base class to inflate or wrap the view.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel;

public abstract class ItemOrderGoodsBinding extends ViewDataBinding {

    @Bindable
    protected OrderGoodsItemViewModel mViewModel;

    /**
     * Passes through the number of observable listener slots the subclass registers.
     */
    protected ItemOrderGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable OrderGoodsItemViewModel viewModel);

    @Nullable
    public OrderGoodsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root is used only for
        // layout parameters.
        return ViewDataBinding.<ItemOrderGoodsBinding>inflateInternal(inflater, R.layout.item_order_goods, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns the row with no parent.
        return ViewDataBinding.<ItemOrderGoodsBinding>inflateInternal(inflater, R.layout.item_order_goods, null, false, component);
    }
    @NonNull
    public static ItemOrderGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from item_order_goods instead of inflating a new one.
        return (ItemOrderGoodsBinding)bind(component, view, R.layout.item_order_goods);
    }
}
