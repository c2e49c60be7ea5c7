/*
 * Binds the supplier popup row layout to a SupplierListBean.SupplierBean. The static factories all
 * inflate or bind R.layout.item_popup_supplier, and the subclass they produce does the view
 * updates. tvName and tvPhone expose the two views that have ids. mBean is the one bindable
 * variable: the abstract setBean writes it and getBean reads it back.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.frame.core.model.supplier.SupplierListBean;

/**
 * 供应商
 * 弹窗item
 */
public abstract class ItemPopupSupplierBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Null until setBean is called. The subclass decides which views are visible based on whether
   * this is null.
   */
  @Bindable
  protected SupplierListBean.SupplierBean mBean;

  protected ItemPopupSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind.
   */
  public abstract void setBean(@Nullable SupplierListBean.SupplierBean bean);

  @Nullable
  public SupplierListBean.SupplierBean getBean() {
    return mBean;
  }

  /**
   * Passes the default component from DataBindingUtil. With attachToRoot false, the row is not
   * added to root.
   */
  @NonNull
  public static ItemPopupSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupSupplierBinding>inflateInternal(inflater, R.layout.item_popup_supplier, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the row to its container.
   */
  @NonNull
  public static ItemPopupSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPopupSupplierBinding>inflateInternal(inflater, R.layout.item_popup_supplier, null, false, component);
  }

  public static ItemPopupSupplierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupSupplierBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an item_popup_supplier layout.
    return (ItemPopupSupplierBinding)bind(component, view, R.layout.item_popup_supplier);
  }
}
