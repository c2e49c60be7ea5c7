/*
 * Declares the binding for the sign keyboard layout, which exposes no view fields and only the
 * SupplierDiscountViewModel variable. inflate builds the tree from R.layout.supplier_keyboard_sign
 * and bind wraps a view that is already inflated. The shorter overloads pass DataBindingUtil's
 * default component on to the longer ones, and SupplierKeyboardSignBindingImpl implements
 * setViewModel.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel;

public abstract class SupplierKeyboardSignBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel stores a model.
   */
  @Bindable
  protected SupplierDiscountViewModel mViewModel;

  /**
   * No views are passed up here; SupplierKeyboardSignBindingImpl keeps its views private and
   * passes 0 observables.
   */
  protected SupplierKeyboardSignBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind; null binds every key to a null command.
   */
  public abstract void setViewModel(@Nullable SupplierDiscountViewModel viewModel);

  @Nullable
  public SupplierDiscountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SupplierKeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplierKeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<SupplierKeyboardSignBinding>inflateInternal(inflater, R.layout.supplier_keyboard_sign, root, attachToRoot, component);
  }

  @NonNull
  public static SupplierKeyboardSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplierKeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view has no parent.
    return ViewDataBinding.<SupplierKeyboardSignBinding>inflateInternal(inflater, R.layout.supplier_keyboard_sign, null, false, component);
  }

  public static SupplierKeyboardSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplierKeyboardSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from supplier_keyboard_sign.
    return (SupplierKeyboardSignBinding)bind(component, view, R.layout.supplier_keyboard_sign);
  }
}
