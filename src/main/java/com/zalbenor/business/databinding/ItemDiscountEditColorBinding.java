/*
 * Abstract binding for the item_discount_edit_color layout that keeps a DiscountEditItemViewModel
 * in the bindable mViewModel field. The concrete subclass supplies setViewModel and the actual
 * view updates, while getViewModel just returns the stored model, which is null until one is set.
 * Every static inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and uses DataBindingUtil.getDefaultComponent() when the caller passes no component.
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
import com.zalbenor.business.ui.editDisconut.vm.DiscountEditItemViewModel;

public abstract class ItemDiscountEditColorBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass's setViewModel can assign it.
   */
  @Bindable
  protected DiscountEditItemViewModel mViewModel;

  protected ItemDiscountEditColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DiscountEditItemViewModel viewModel);

  @Nullable
  public DiscountEditItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDiscountEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater, attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscountEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiscountEditColorBinding>inflateInternal(inflater, R.layout.item_discount_edit_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscountEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscountEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so there is no parent to build layout params for the root view and
    // none are applied.
    return ViewDataBinding.<ItemDiscountEditColorBinding>inflateInternal(inflater, R.layout.item_discount_edit_color, null, false, component);
  }

  public static ItemDiscountEditColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscountEditColorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view, so view must be the root of an item_discount_edit_color
    // layout.
    return (ItemDiscountEditColorBinding)bind(component, view, R.layout.item_discount_edit_color);
  }
}
