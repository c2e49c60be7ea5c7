/*
 * Declares the view-holding base for the supplier_keyboard_english layout: one ImageView and 38
 * TextViews for the letter keys, the digit keys and two extra keys, plus a slot for a
 * SupplierDiscountViewModel. Callers get an instance through the static inflate overloads, which
 * inflate the layout, or through bind, which wraps a view already inflated from it. Both paths go
 * through ViewDataBinding and use the default binding component unless one is passed in.
 * SupplierKeyboardEnglishBindingImpl supplies setViewModel and all binding logic, while this type
 * only exposes the views and the current view model.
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

import com.zalbenor.business.R;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel;

public abstract class SupplierKeyboardEnglishBinding extends ViewDataBinding {
  /**
   * The clear key. It is the only view held as an ImageView; every other key is a TextView.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  /**
   * Filled from slot 38 of the mapped views. The implementation binds it to backNumberCommand.
   */
  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvI;

  @NonNull
  public final TextView tvJ;

  @NonNull
  public final TextView tvK;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvO;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvP;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvS;

  /**
   * Serves as a key and as a display: the implementation binds it to saveDiscountCommand and
   * writes keyboardText into it.
   */
  @NonNull
  public final TextView tvSettleSure;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvU;

  @NonNull
  public final TextView tvV;

  @NonNull
  public final TextView tvW;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView tvZero;

  @Bindable
  protected SupplierDiscountViewModel mViewModel;

  /**
   * Stores each view passed in by the implementation. The parameter order must match the order in
   * which the implementation casts its bindings array, or views would land in the wrong fields.
   * _localFieldCount is the number of observable slots the implementation registers, which is 1
   * there.
   */
  protected SupplierKeyboardEnglishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClear, TextView tvA, TextView tvB, TextView tvBlack,
      TextView tvC, TextView tvD, TextView tvE, TextView tvEight, TextView tvF, TextView tvFive,
      TextView tvFour, TextView tvG, TextView tvH, TextView tvI, TextView tvJ, TextView tvK,
      TextView tvL, TextView tvM, TextView tvN, TextView tvNine, TextView tvO, TextView tvOne,
      TextView tvP, TextView tvQ, TextView tvR, TextView tvS, TextView tvSettleSure,
      TextView tvSeven, TextView tvSix, TextView tvT, TextView tvThree, TextView tvTwo,
      TextView tvU, TextView tvV, TextView tvW, TextView tvX, TextView tvY, TextView tvZ,
      TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBlack = tvBlack;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvE = tvE;
    this.tvEight = tvEight;
    this.tvF = tvF;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvG = tvG;
    this.tvH = tvH;
    this.tvI = tvI;
    this.tvJ = tvJ;
    this.tvK = tvK;
    this.tvL = tvL;
    this.tvM = tvM;
    this.tvN = tvN;
    this.tvNine = tvNine;
    this.tvO = tvO;
    this.tvOne = tvOne;
    this.tvP = tvP;
    this.tvQ = tvQ;
    this.tvR = tvR;
    this.tvS = tvS;
    this.tvSettleSure = tvSettleSure;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvT = tvT;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvU = tvU;
    this.tvV = tvV;
    this.tvW = tvW;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tvZ = tvZ;
    this.tvZero = tvZero;
  }

  /**
   * Abstract so the implementation can record the value, mark it dirty and schedule a rebind. A
   * null view model is accepted.
   */
  public abstract void setViewModel(@Nullable SupplierDiscountViewModel viewModel);

  /**
   * Returns the value last passed to setViewModel, or null if none has been set yet.
   */
  @Nullable
  public SupplierDiscountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates supplier_keyboard_english under root with the default binding component. attachToRoot
   * decides whether the inflated view is added to root.
   */
  @NonNull
  public static SupplierKeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with a caller-chosen binding component that is passed straight
   * to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static SupplierKeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupplierKeyboardEnglishBinding>inflateInternal(inflater, R.layout.supplier_keyboard_english, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, again with the default component.
   */
  @NonNull
  public static SupplierKeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplierKeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupplierKeyboardEnglishBinding>inflateInternal(inflater, R.layout.supplier_keyboard_english, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from supplier_keyboard_english. The cast in the
   * overload below assumes the view came from this layout.
   */
  public static SupplierKeyboardEnglishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplierKeyboardEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    return (SupplierKeyboardEnglishBinding)bind(component, view, R.layout.supplier_keyboard_english);
  }
}
