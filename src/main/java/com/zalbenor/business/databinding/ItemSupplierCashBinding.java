/*
 * Holds typed references to the six views of the item_supplier_cash layout for the data binding
 * library, and offers static factories that either inflate that layout or attach to a view that
 * already exists. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_supplier_cash. Every bind overload ends in the inherited bind with the same layout
 * id. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemSupplierCashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOpName;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Subclasses pass in the views they found in the layout; the fields are final, so the references
   * stay fixed for the life of the binding.
   */
  protected ItemSupplierCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemView, ImageView ivOrderType, ImageView ivPayType, TextView tvAmount,
      TextView tvOpName, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.ivOrderType = ivOrderType;
    this.ivPayType = ivPayType;
    this.tvAmount = tvAmount;
    this.tvOpName = tvOpName;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ItemSupplierCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupplierCashBinding>inflateInternal(inflater, R.layout.item_supplier_cash, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupplierCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the returned root is not added to any parent; the
    // caller must add it.
    return ViewDataBinding.<ItemSupplierCashBinding>inflateInternal(inflater, R.layout.item_supplier_cash, null, false, component);
  }

  public static ItemSupplierCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupplierCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for item_supplier_cash being of this type.
    return (ItemSupplierCashBinding)bind(component, view, R.layout.item_supplier_cash);
  }
}
