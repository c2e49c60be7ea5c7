/*
 * Declares the data-binding holder type for the item_supplier layout: a SwipeLayout root with text
 * views, a DrawableTextView and two LinearLayouts. Every static factory delegates to the
 * ViewDataBinding helpers. inflateInternal and bind look the layout id up in the binding component
 * and return the concrete subclass, ItemSupplierBindingImpl in this document. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent(), so callers normally never pass a
 * component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;
import com.zalbenor.business.widget.SwipeLayout;

public abstract class ItemSupplierBinding extends ViewDataBinding {
  /**
   * The root view of the layout; the Impl subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final SwipeLayout itemView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llRepay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final DrawableTextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnSendNum;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; ItemSupplierBindingImpl
   * passes 0.
   */
  protected ItemSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeLayout itemView, LinearLayout llPay, LinearLayout llRepay, TextView tvAmount,
      DrawableTextView tvMobile, TextView tvName, TextView tvUnSendNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.llPay = llPay;
    this.llRepay = llRepay;
    this.tvAmount = tvAmount;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvUnSendNum = tvUnSendNum;
  }

  @NonNull
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated four-argument overload with the default component, so both
    // overloads inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed explicitly, so the returned object is whatever binding is registered
    // for R.layout.item_supplier.
    return ViewDataBinding.<ItemSupplierBinding>inflateInternal(inflater, R.layout.item_supplier, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The single-argument path ends here with a null parent and attachToRoot false, so the new
    // view is not attached to anything.
    return ViewDataBinding.<ItemSupplierBinding>inflateInternal(inflater, R.layout.item_supplier, null, false, component);
  }

  @NonNull
  public static ItemSupplierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; the cast relies on the
    // item_supplier entry mapping to this type.
    return (ItemSupplierBinding)bind(component, view, R.layout.item_supplier);
  }
}
