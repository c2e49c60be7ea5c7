/*
 * Gives typed access to the item_customer_header layout through the data-binding library rather
 * than plain view binding. The class is abstract, holds one TextView field, and every inflate and
 * bind overload ends in a ViewDataBinding helper called with that layout id. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take it.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellelin.lib.R;

public abstract class ItemCustomerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLetter;

  protected ItemCustomerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLetter) {
    // The binding component and local field count pass to ViewDataBinding unchanged; only tvLetter
    // is stored here.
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
    return ViewDataBinding.<ItemCustomerHeaderBinding>inflateInternal(inflater, R.layout.item_customer_header, null, false, component);
  }

  public static ItemCustomerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the result is then
    // cast to this type.
    return (ItemCustomerHeaderBinding)bind(component, view, R.layout.item_customer_header);
  }
}
