/*
 * Exposes the keyboard_number layout as a ViewDataBinding with one final field per view: an
 * ImageView, a RecyclerView and fifteen TextViews. Instances come from inflate, which builds the
 * layout through ViewDataBinding.inflateInternal, or from bind, which wraps a view already
 * inflated from that layout. Because the class is abstract, both routes return a subclass instance
 * that locates the views and passes them to the protected constructor. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, so each route has a single implementation.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class KeyboardNumberBinding extends ViewDataBinding {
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
  public final TextView tvMultiply;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvRefund;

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
   * Stores views that the subclass has already found and cast. _localFieldCount tells the base
   * class how many observable fields it must watch, and KeyboardNumberBindingImpl passes 0.
   */
  protected KeyboardNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, RecyclerView rvCharacter, TextView tvBlack, TextView tvDot,
      TextView tvEight, TextView tvFive, TextView tvFour, TextView tvMultiply, TextView tvNine,
      TextView tvOne, TextView tvRefund, TextView tvSettleSure, TextView tvSeven, TextView tvSix,
      TextView tvThree, TextView tvTwo, TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.rvCharacter = rvCharacter;
    this.tvBlack = tvBlack;
    this.tvDot = tvDot;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvMultiply = tvMultiply;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvRefund = tvRefund;
    this.tvSettleSure = tvSettleSure;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @NonNull
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.keyboard_number fixes which layout is built. root and attachToRoot pass through
    // unchanged, and the type argument casts the result to this class.
    return ViewDataBinding.<KeyboardNumberBinding>inflateInternal(inflater, R.layout.keyboard_number, root, attachToRoot, component);
  }

  @NonNull
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root is left detached and the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<KeyboardNumberBinding>inflateInternal(inflater, R.layout.keyboard_number, null, false, component);
  }

  public static KeyboardNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding for this view. The cast only holds if
    // the view was inflated from keyboard_number.
    return (KeyboardNumberBinding)bind(component, view, R.layout.keyboard_number);
  }
}
