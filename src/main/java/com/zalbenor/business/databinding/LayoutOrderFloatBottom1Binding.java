/*
 * Declares the binding type for the layout_order_float_bottom_1 layout, with a single
 * OrderDetailViewModel variable. The inflate overloads build the views from that layout resource.
 * The bind overloads attach to views already inflated from it. Overloads without a component
 * argument use DataBindingUtil's default component. LayoutOrderFloatBottom1BindingImpl extends
 * this class and implements setViewModel.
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

public abstract class LayoutOrderFloatBottom1Binding extends ViewDataBinding {
  /**
   * Holds the last view model passed to setViewModel; it is null until the first call, and
   * getViewModel hands it back unchanged.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  /**
   * The implementation passes 4, one for each observable it listens to: selectVip, realAmount,
   * orderAmount and orderCount.
   */
  protected LayoutOrderFloatBottom1Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind; texts and click
   * commands update on the next pass.
   */
  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOrderFloatBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the inflated view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default component.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderFloatBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderFloatBottom1Binding>inflateInternal(inflater, R.layout.layout_order_float_bottom_1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderFloatBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root view carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default component.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderFloatBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderFloatBottom1Binding>inflateInternal(inflater, R.layout.layout_order_float_bottom_1, null, false, component);
  }

  /**
   * The view must come from layout_order_float_bottom_1, because the binding is resolved by that
   * layout id.
   */
  public static LayoutOrderFloatBottom1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default component.
   */
  @Deprecated
  public static LayoutOrderFloatBottom1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutOrderFloatBottom1Binding)bind(component, view, R.layout.layout_order_float_bottom_1);
  }
}
