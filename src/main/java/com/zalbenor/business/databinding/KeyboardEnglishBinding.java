/*
 * Declares typed fields for the keyboard_english layout: one clear image, text keys for ten digits
 * and 26 letters, and three more text views, 40 in all. KeyboardEnglishBindingImpl locates each
 * view and passes them to the protected constructor in the alphabetical order of the parameters,
 * so that order and the field assignments must stay aligned. The static inflate and bind overloads
 * resolve R.layout.keyboard_english through the data binding library; those without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class KeyboardEnglishBinding extends ViewDataBinding {
  /**
   * The only key view typed as ImageView; every other field here is a TextView.
   */
  @NonNull
  public final ImageView ivClear;

  /**
   * Fields are named by key, not by slot: in the subclass tvA receives bindings[21] and tvB
   * bindings[34], so the slot table is the place to check when a key shows up in the wrong field.
   */
  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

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
  public final TextView tvRefund;

  @NonNull
  public final TextView tvS;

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

  /**
   * Positional parameters of one type mean swapping two TextView arguments still compiles and puts
   * one key's view in another key's field; check the order against the assignments below when
   * editing.
   */
  protected KeyboardEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, TextView tvA, TextView tvB, TextView tvBlack, TextView tvC, TextView tvD,
      TextView tvE, TextView tvEight, TextView tvF, TextView tvFive, TextView tvFour, TextView tvG,
      TextView tvH, TextView tvI, TextView tvJ, TextView tvK, TextView tvL, TextView tvM,
      TextView tvN, TextView tvNine, TextView tvO, TextView tvOne, TextView tvP, TextView tvQ,
      TextView tvR, TextView tvRefund, TextView tvS, TextView tvSettleSure, TextView tvSeven,
      TextView tvSix, TextView tvT, TextView tvThree, TextView tvTwo, TextView tvU, TextView tvV,
      TextView tvW, TextView tvX, TextView tvY, TextView tvZ, TextView tvZero) {
    // The subclass passes 0 local fields, since nothing in this layout is observed.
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
    this.tvRefund = tvRefund;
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

  @NonNull
  public static KeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the library's process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the keyboard is added to root, so root must then be non-null; root
    // also supplies layout params for the keyboard's top-level view.
    return ViewDataBinding.<KeyboardEnglishBinding>inflateInternal(inflater, R.layout.keyboard_english, root, attachToRoot, component);
  }

  @NonNull
  public static KeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches the keyboard and its XML layout_
    // params apply only then.
    return ViewDataBinding.<KeyboardEnglishBinding>inflateInternal(inflater, R.layout.keyboard_english, null, false, component);
  }

  public static KeyboardEnglishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.keyboard_english.
    return (KeyboardEnglishBinding)bind(component, view, R.layout.keyboard_english);
  }
}
