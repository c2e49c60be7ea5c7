/*
 * Declares the data binding type for item_supplier_2: a check image and two text views for a name
 * and a contact mobile. The class is abstract, so instances come from the data binding library
 * through inflateInternal or ViewDataBinding.bind, which choose the concrete class from the layout
 * id. Each overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload that takes one.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellelin.lib.R;

public abstract class ItemSupplier2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvContactMobile;

  @NonNull
  public final TextView tvName;

  /**
   * The concrete subclass passes the binding component, root view and local field count through to
   * ViewDataBinding and supplies the three child views.
   */
  protected ItemSupplier2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TextView tvContactMobile, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvContactMobile = tvContactMobile;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSupplier2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplier2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings above, attachToRoot goes straight to the library, which handles
    // attaching itself.
    return ViewDataBinding.<ItemSupplier2Binding>inflateInternal(inflater, R.layout.item_supplier_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupplier2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplier2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupplier2Binding>inflateInternal(inflater, R.layout.item_supplier_2, null, false, component);
  }

  @NonNull
  public static ItemSupplier2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupplier2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The result is cast back to this type
    // for callers.
    return (ItemSupplier2Binding)bind(component, view, R.layout.item_supplier_2);
  }
}
