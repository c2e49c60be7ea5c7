/*
 * Typed entry points for the layout_order_bottom_3 layout, holding the OrderDetailViewModel it
 * shows. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id and casts the result to this type. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). Until the subclass's setViewModel stores a model,
 * getViewModel returns null.
 */
package com.zalbenor.business.databinding;

import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;

public abstract class LayoutOrderBottom3Binding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected OrderDetailViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass watches; its implementation passes 1.
     */
    protected LayoutOrderBottom3Binding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @android.support.annotation.Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component form; when attachToRoot is true and root is non-null, the inflated view is
     * added to root, as with LayoutInflater.
     */
    @android.support.annotation.NonNull
    public static LayoutOrderBottom3Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LayoutOrderBottom3Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom3Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.layout_order_bottom_3, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @android.support.annotation.NonNull
    public static LayoutOrderBottom3Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LayoutOrderBottom3Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom3Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.zalbenor.business.R.layout.layout_order_bottom_3, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from layout_order_bottom_3; the cast assumes that layout.
     */
    public static LayoutOrderBottom3Binding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOrderBottom3Binding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (LayoutOrderBottom3Binding)bind(bindingComponent, view, com.zalbenor.business.R.layout.layout_order_bottom_3);
    }

    /**
     * The implementation stores the model, marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable OrderDetailViewModel viewModel);
}
