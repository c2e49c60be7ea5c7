/*
 * Holds typed references to the views of the fragment_phone_change_paw layout and creates them by
 * inflating that layout or by binding to an existing root view. Every factory passes
 * R.layout.fragment_phone_change_paw to ViewDataBinding's inflateInternal or bind. The concrete
 * subclass built there looks the views up and gives them to the protected constructor. All fields
 * are final, non-null and assigned once, so callers use them directly after inflate or bind
 * returns.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class FragmentPhoneChangePawBinding extends ViewDataBinding {
  /**
   * The input fields of this layout are EditText. Some fields whose names end in Et or Bt are
   * other types, so check each declared type before calling type-specific methods.
   */
  @NonNull
  public final ImageView ivClearPicCode;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText newPasswordVerifyEt;

  /**
   * Declared as a TextView, not an EditText, despite the Et suffix.
   */
  @NonNull
  public final TextView oldPasswordEt;

  /**
   * An ImageView, not a Button, despite the Bt suffix.
   */
  @NonNull
  public final ImageView picCodeBt;

  @NonNull
  public final EditText picCodeEt;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl02;

  @NonNull
  public final RelativeLayout rl03;

  @NonNull
  public final RelativeLayout rl04;

  /**
   * A TextView, not a Button, despite the Bt suffix.
   */
  @NonNull
  public final TextView verificodeBt;

  /**
   * Spelled virificodeEt. It must be used with this exact spelling, which differs from
   * verificodeBt.
   */
  @NonNull
  public final EditText virificodeEt;

  /**
   * Assigns the views in the order the subclass passes them. A swap in that order would store a
   * view under the wrong field if the types match, as they do for the five RelativeLayouts.
   * _localFieldCount goes to ViewDataBinding.
   */
  protected FragmentPhoneChangePawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClearPicCode, EditText newPasswordEt,
      EditText newPasswordVerifyEt, TextView oldPasswordEt, ImageView picCodeBt, EditText picCodeEt,
      RelativeLayout rl, RelativeLayout rl01, RelativeLayout rl02, RelativeLayout rl03,
      RelativeLayout rl04, TextView verificodeBt, EditText virificodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClearPicCode = ivClearPicCode;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordVerifyEt = newPasswordVerifyEt;
    this.oldPasswordEt = oldPasswordEt;
    this.picCodeBt = picCodeBt;
    this.picCodeEt = picCodeEt;
    this.rl = rl;
    this.rl01 = rl01;
    this.rl02 = rl02;
    this.rl03 = rl03;
    this.rl04 = rl04;
    this.verificodeBt = verificodeBt;
    this.virificodeEt = virificodeEt;
  }

  @NonNull
  public static FragmentPhoneChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters are applied to the inflated view. The view is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentPhoneChangePawBinding>inflateInternal(inflater, R.layout.fragment_phone_change_paw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneChangePawBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent. It uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached and without parent layout parameters.
    return ViewDataBinding.<FragmentPhoneChangePawBinding>inflateInternal(inflater, R.layout.fragment_phone_change_paw, null, false, component);
  }

  public static FragmentPhoneChangePawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPhoneChangePawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_phone_change_paw layout.
    return (FragmentPhoneChangePawBinding)bind(component, view, R.layout.fragment_phone_change_paw);
  }
}
