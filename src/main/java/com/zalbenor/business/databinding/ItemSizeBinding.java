/*
 * Declares the abstract binding for the item_size layout, holding a SizeItem in the bindable field
 * mViewModel, which getViewModel exposes. Its static factories either inflate R.layout.item_size
 * or bind an existing view to it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which do the work and cast the
 * result to this type.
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
import com.zalbenor.business.ui.orderUI.vm.SizeItem;

public abstract class ItemSizeBinding extends ViewDataBinding {

	protected ItemSizeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	@Bindable
	protected SizeItem mViewModel;

	/**
	 * Subclasses store the item in mViewModel and schedule a rebind.
	 */
	public abstract void setViewModel(@Nullable SizeItem viewModel);
	@Nullable
	public SizeItem getViewModel() {
		return mViewModel;
	}
	@NonNull
	public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// When attachToRoot is false, root only supplies layout parameters and the view is not
		// added to it.
		return (ItemSizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_size, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent, so no parent layout parameters are applied.
		return (ItemSizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_size, null, false, bindingComponent);
	}
	@NonNull
	public static ItemSizeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
	@NonNull
	public static ItemSizeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated. The cast holds only when the view came from
		// item_size.
		return (ItemSizeBinding)bind(bindingComponent, view, R.layout.item_size);
	}
}
