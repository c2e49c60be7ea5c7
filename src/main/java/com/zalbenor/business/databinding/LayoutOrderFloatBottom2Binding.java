/*
 * Abstract data-binding class for the layout_order_float_bottom_2 layout, with one
 * OrderDetailViewModel variable whose setter a concrete subclass supplies. The inflate overloads
 * without a component argument, and the one-argument bind, pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts do
 * the work through ViewDataBinding.inflateInternal or bind, using this layout's resource id.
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
import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;

public abstract class LayoutOrderFloatBottom2Binding extends ViewDataBinding {
  /**
   * Only the subclass's setViewModel writes this field. It stays null until a model is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  protected LayoutOrderFloatBottom2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOrderFloatBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderFloatBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<LayoutOrderFloatBottom2Binding>inflateInternal(inflater, R.layout.layout_order_float_bottom_2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderFloatBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderFloatBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without parent layout parameters and is
    // left detached.
    return ViewDataBinding.<LayoutOrderFloatBottom2Binding>inflateInternal(inflater, R.layout.layout_order_float_bottom_2, null, false, component);
  }

  public static LayoutOrderFloatBottom2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderFloatBottom2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_order_float_bottom_2, the
    // resource id passed here.
    return (LayoutOrderFloatBottom2Binding)bind(component, view, R.layout.layout_order_float_bottom_2);
  }
}
