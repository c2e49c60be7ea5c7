/*
 * Declares the abstract binding for the item_order_sku row layout. It holds its
 * OrderSkuItemViewModel in the bindable field mViewModel and offers static inflate and bind
 * factories. The factories without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads, which inflate or bind R.layout.item_order_sku and cast the result
 * to this type.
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
import com.zalbenor.business.ui.orderUI.vm.OrderSkuItemViewModel;

public abstract class ItemOrderSkuBinding extends ViewDataBinding {

	protected ItemOrderSkuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	/**
	 * Set by the concrete binding's setViewModel. getViewModel returns it, or null before any
	 * model is set.
	 */
	@Bindable
	protected OrderSkuItemViewModel mViewModel;

	public abstract void setViewModel(@Nullable OrderSkuItemViewModel viewModel);
	@Nullable
	public OrderSkuItemViewModel getViewModel() {
		return mViewModel;
	}
	@NonNull
	public static ItemOrderSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemOrderSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// When attachToRoot is true the inflated view is added to root. Otherwise root only
		// supplies layout parameters.
		return (ItemOrderSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_sku, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemOrderSkuBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemOrderSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent, so the root view gets no parent layout parameters.
		return (ItemOrderSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_sku, null, false, bindingComponent);
	}
	@NonNull
	public static ItemOrderSkuBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemOrderSkuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated. The cast holds only when the view was inflated
		// from item_order_sku.
		return (ItemOrderSkuBinding)bind(bindingComponent, view, R.layout.item_order_sku);
	}
}
