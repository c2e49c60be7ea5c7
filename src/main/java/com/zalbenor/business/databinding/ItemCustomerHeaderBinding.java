/*
 * Declares the binding type for the item_customer_header layout, exposing its single tvLetter
 * view, and supplies static entry points that inflate or bind that layout. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the matching
 * deprecated overload. The deprecated overloads hand the layout id to ViewDataBinding, and its
 * result is returned as this abstract type.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemCustomerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLetter;

  /**
   * Subclasses pass the found tvLetter view and their count of observed fields through to
   * ViewDataBinding.
   */
  protected ItemCustomerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLetter = tvLetter;
  }

  @NonNull
  public static ItemCustomerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is added to root is left to ViewDataBinding, driven by
    // attachToRoot.
    return ViewDataBinding.<ItemCustomerHeaderBinding>inflateInternal(inflater, R.layout.item_customer_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, nothing is attached and no parent contributes
    // layout parameters.
    return ViewDataBinding.<ItemCustomerHeaderBinding>inflateInternal(inflater, R.layout.item_customer_header, null, false, component);
  }

  @NonNull
  public static ItemCustomerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which layout the view is expected to come
    // from. The result is cast down to this type.
    return (ItemCustomerHeaderBinding)bind(component, view, R.layout.item_customer_header);
  }
}
