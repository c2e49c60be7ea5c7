/*
 * Exposes the keyboard_sign layout as a ViewDataBinding with ten final view fields, one ImageView
 * and nine TextViews. It offers the same inflate and bind entry points as the keypad binding. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and those pass R.layout.keyboard_sign to the base class, which builds or
 * wraps the views and returns a subclass instance.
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

import com.zalbenor.business.R;

public abstract class KeyboardSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvBracketsLift;

  @NonNull
  public final TextView tvBracketsRight;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvEditKeyboard;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvWell;

  /**
   * Views arrive already found and cast by a subclass. The constructor only stores them after
   * handing the component, the root and the observable-field count to ViewDataBinding.
   */
  protected KeyboardSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, TextView tvAsterisk, TextView tvBar, TextView tvBracketsLift,
      TextView tvBracketsRight, TextView tvDot, TextView tvEditCancel, TextView tvEditKeyboard,
      TextView tvSlash, TextView tvWell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.tvAsterisk = tvAsterisk;
    this.tvBar = tvBar;
    this.tvBracketsLift = tvBracketsLift;
    this.tvBracketsRight = tvBracketsRight;
    this.tvDot = tvDot;
    this.tvEditCancel = tvEditCancel;
    this.tvEditKeyboard = tvEditKeyboard;
    this.tvSlash = tvSlash;
    this.tvWell = tvWell;
  }

  @NonNull
  public static KeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects keyboard_sign. The type argument casts the base-class result to this
    // class.
    return ViewDataBinding.<KeyboardSignBinding>inflateInternal(inflater, R.layout.keyboard_sign, root, attachToRoot, component);
  }

  @NonNull
  public static KeyboardSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, so the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<KeyboardSignBinding>inflateInternal(inflater, R.layout.keyboard_sign, null, false, component);
  }

  public static KeyboardSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from keyboard_sign for the base class to pick a binding that this cast
    // accepts.
    return (KeyboardSignBinding)bind(component, view, R.layout.keyboard_sign);
  }
}
