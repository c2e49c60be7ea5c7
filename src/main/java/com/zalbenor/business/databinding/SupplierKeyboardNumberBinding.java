/*
 * Holds typed references to the number keyboard layout's views and its SupplierDiscountViewModel
 * variable, and creates instances from that layout. The inflate methods build the view tree from
 * R.layout.supplier_keyboard_number, and the bind methods wrap a view that is already inflated.
 * The shorter overloads of each pass DataBindingUtil's default component on to the longer ones. A
 * concrete subclass supplies setViewModel, which stores the model in mViewModel for getViewModel
 * to return.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel;

public abstract class SupplierKeyboardNumberBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, from the views
   * SupplierKeyboardNumberBindingImpl maps out of the layout, and is never reassigned.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvCharacter;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  /**
   * In SupplierKeyboardNumberBindingImpl this key shows the view model's keyboardText and runs
   * saveDiscountCommand when clicked.
   */
  @NonNull
  public final TextView tvSettleSure;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  /**
   * Stays null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected SupplierDiscountViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass watches;
   * SupplierKeyboardNumberBindingImpl passes 3.
   */
  protected SupplierKeyboardNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, RecyclerView rvCharacter, TextView tvBlack, TextView tvDot, TextView tvEight,
      TextView tvFive, TextView tvFour, TextView tvNine, TextView tvOne, TextView tvSettleSure,
      TextView tvSeven, TextView tvSix, TextView tvThree, TextView tvTwo, TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.rvCharacter = rvCharacter;
    this.tvBlack = tvBlack;
    this.tvDot = tvDot;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSettleSure = tvSettleSure;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model binds every key to a null
   * command.
   */
  public abstract void setViewModel(@Nullable SupplierDiscountViewModel viewModel);

  @Nullable
  public SupplierDiscountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SupplierKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplierKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates supplier_keyboard_number and returns its binding; when attachToRoot is true the
    // tree is also added to root.
    return ViewDataBinding.<SupplierKeyboardNumberBinding>inflateInternal(inflater, R.layout.supplier_keyboard_number, root, attachToRoot, component);
  }

  @NonNull
  public static SupplierKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplierKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view has no parent.
    return ViewDataBinding.<SupplierKeyboardNumberBinding>inflateInternal(inflater, R.layout.supplier_keyboard_number, null, false, component);
  }

  public static SupplierKeyboardNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplierKeyboardNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from supplier_keyboard_number.
    return (SupplierKeyboardNumberBinding)bind(component, view, R.layout.supplier_keyboard_number);
  }
}
