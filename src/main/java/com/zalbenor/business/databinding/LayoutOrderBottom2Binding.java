/*
 * Typed entry points for the layout_order_bottom_2 layout, holding the OrderDetailViewModel it
 * shows and exposing one of its views, tvPrice, as a public field. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id and casts to this
 * type. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.widget.TextView;

import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;

public abstract class LayoutOrderBottom2Binding extends android.databinding.ViewDataBinding {
    /**
     * Null until setViewModel is called; the subclass setter writes it and then calls
     * notifyPropertyChanged(1).
     */
    @android.databinding.Bindable
    protected OrderDetailViewModel mViewModel;
    /**
     * The only view reachable from outside; the subclass fills its text from
     * viewModel.orderFinishPrice.
     */
    @android.support.annotation.NonNull
    public final TextView tvPrice;

    /**
     * tvPrice is supplied by the subclass from its mapped views; _localFieldCount is its number of
     * watched observables, 4.
     */
    protected LayoutOrderBottom2Binding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrice = tvPrice;
    }

    @android.support.annotation.Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated view is added to root, as with
     * LayoutInflater.
     */
    @android.support.annotation.NonNull
    public static LayoutOrderBottom2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LayoutOrderBottom2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom2Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.layout_order_bottom_2, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root view.
     */
    @android.support.annotation.NonNull
    public static LayoutOrderBottom2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LayoutOrderBottom2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom2Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.layout_order_bottom_2, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from layout_order_bottom_2.
     */
    public static LayoutOrderBottom2Binding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOrderBottom2Binding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom2Binding)bind(bindingComponent, view, com.zalbenor.business.R.layout.layout_order_bottom_2);
    }

    public abstract void setViewModel(@android.support.annotation.Nullable OrderDetailViewModel viewModel);
}
