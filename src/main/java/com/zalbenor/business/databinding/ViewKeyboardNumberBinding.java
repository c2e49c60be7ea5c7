/*
 * Exposes, as typed final fields, the views of a layout made of an edit field, three GridLayouts,
 * a RecyclerView and many key TextViews and ImageViews. Instances come from the static inflate
 * overloads, which call ViewDataBinding.inflateInternal with R.layout.view_keyboard_number. They
 * can also come from the bind overloads, which attach to a view tree already inflated from that
 * layout. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * The fields are set once in the constructor and never reassigned.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class ViewKeyboardNumberBinding extends ViewDataBinding {
  /**
   * The only editable view in the binding; every other field is an ImageView, GridLayout,
   * RecyclerView or TextView.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivEnglishClear;

  @NonNull
  public final ImageView ivHideKeyboard;

  @NonNull
  public final ImageView ivSignClear;

  /**
   * keyboardEnglish, keyboardNumber and keyboardSign are the three GridLayout fields; which keys
   * each one holds is decided by the layout resource, not by this class.
   */
  @NonNull
  public final GridLayout keyboardEnglish;

  @NonNull
  public final GridLayout keyboardNumber;

  @NonNull
  public final GridLayout keyboardSign;

  /**
   * This class sets no adapter or layout manager on rvCharacter, so the caller must do so before
   * it can show any items.
   */
  @NonNull
  public final RecyclerView rvCharacter;

  /**
   * The key fields follow alphabetical order rather than keyboard order, and the constructor
   * parameters repeat that order. A subclass must pass the views in the same sequence. Because
   * almost every key shares the TextView type, a swapped argument compiles and silently gives a
   * field the wrong view.
   */
  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvBracketsLift;

  @NonNull
  public final TextView tvBracketsRight;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEight;

  /**
   * There are 38 tvEnglish fields: one for each letter name A to Z, one for each digit name Zero
   * to Nine, plus Black and SettleSure.
   */
  @NonNull
  public final TextView tvEnglishA;

  @NonNull
  public final TextView tvEnglishB;

  @NonNull
  public final TextView tvEnglishBlack;

  @NonNull
  public final TextView tvEnglishC;

  @NonNull
  public final TextView tvEnglishD;

  @NonNull
  public final TextView tvEnglishE;

  @NonNull
  public final TextView tvEnglishEight;

  @NonNull
  public final TextView tvEnglishF;

  @NonNull
  public final TextView tvEnglishFive;

  @NonNull
  public final TextView tvEnglishFour;

  @NonNull
  public final TextView tvEnglishG;

  @NonNull
  public final TextView tvEnglishH;

  @NonNull
  public final TextView tvEnglishI;

  @NonNull
  public final TextView tvEnglishJ;

  @NonNull
  public final TextView tvEnglishK;

  @NonNull
  public final TextView tvEnglishL;

  @NonNull
  public final TextView tvEnglishM;

  @NonNull
  public final TextView tvEnglishN;

  @NonNull
  public final TextView tvEnglishNine;

  @NonNull
  public final TextView tvEnglishO;

  @NonNull
  public final TextView tvEnglishOne;

  @NonNull
  public final TextView tvEnglishP;

  @NonNull
  public final TextView tvEnglishQ;

  @NonNull
  public final TextView tvEnglishR;

  @NonNull
  public final TextView tvEnglishS;

  @NonNull
  public final TextView tvEnglishSettleSure;

  @NonNull
  public final TextView tvEnglishSeven;

  @NonNull
  public final TextView tvEnglishSix;

  @NonNull
  public final TextView tvEnglishT;

  @NonNull
  public final TextView tvEnglishThree;

  @NonNull
  public final TextView tvEnglishTwo;

  @NonNull
  public final TextView tvEnglishU;

  @NonNull
  public final TextView tvEnglishV;

  @NonNull
  public final TextView tvEnglishW;

  @NonNull
  public final TextView tvEnglishX;

  @NonNull
  public final TextView tvEnglishY;

  @NonNull
  public final TextView tvEnglishZ;

  @NonNull
  public final TextView tvEnglishZero;

  /**
   * The unprefixed digit fields, together with tvDot, tvBlack and tvSettleSure, come from
   * different bindings slots than their tvEnglish counterparts. They are therefore distinct views,
   * and a listener set on one does not reach the other.
   */
  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSettleSure;

  @NonNull
  public final TextView tvSeven;

  /**
   * tvSignDot is a different view from tvDot, so code that handles both dot keys must register on
   * each.
   */
  @NonNull
  public final TextView tvSignDot;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvWell;

  @NonNull
  public final TextView tvZero;

  protected ViewKeyboardNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContent, ImageView ivClear, ImageView ivCutover,
      ImageView ivEnglishClear, ImageView ivHideKeyboard, ImageView ivSignClear,
      GridLayout keyboardEnglish, GridLayout keyboardNumber, GridLayout keyboardSign,
      RecyclerView rvCharacter, TextView tvAsterisk, TextView tvBar, TextView tvBlack,
      TextView tvBracketsLift, TextView tvBracketsRight, TextView tvDot, TextView tvEight,
      TextView tvEnglishA, TextView tvEnglishB, TextView tvEnglishBlack, TextView tvEnglishC,
      TextView tvEnglishD, TextView tvEnglishE, TextView tvEnglishEight, TextView tvEnglishF,
      TextView tvEnglishFive, TextView tvEnglishFour, TextView tvEnglishG, TextView tvEnglishH,
      TextView tvEnglishI, TextView tvEnglishJ, TextView tvEnglishK, TextView tvEnglishL,
      TextView tvEnglishM, TextView tvEnglishN, TextView tvEnglishNine, TextView tvEnglishO,
      TextView tvEnglishOne, TextView tvEnglishP, TextView tvEnglishQ, TextView tvEnglishR,
      TextView tvEnglishS, TextView tvEnglishSettleSure, TextView tvEnglishSeven,
      TextView tvEnglishSix, TextView tvEnglishT, TextView tvEnglishThree, TextView tvEnglishTwo,
      TextView tvEnglishU, TextView tvEnglishV, TextView tvEnglishW, TextView tvEnglishX,
      TextView tvEnglishY, TextView tvEnglishZ, TextView tvEnglishZero, TextView tvFive,
      TextView tvFour, TextView tvNine, TextView tvOne, TextView tvSettleSure, TextView tvSeven,
      TextView tvSignDot, TextView tvSix, TextView tvSlash, TextView tvThree, TextView tvTwo,
      TextView tvWell, TextView tvZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.ivCutover = ivCutover;
    this.ivEnglishClear = ivEnglishClear;
    this.ivHideKeyboard = ivHideKeyboard;
    this.ivSignClear = ivSignClear;
    this.keyboardEnglish = keyboardEnglish;
    this.keyboardNumber = keyboardNumber;
    this.keyboardSign = keyboardSign;
    this.rvCharacter = rvCharacter;
    this.tvAsterisk = tvAsterisk;
    this.tvBar = tvBar;
    this.tvBlack = tvBlack;
    this.tvBracketsLift = tvBracketsLift;
    this.tvBracketsRight = tvBracketsRight;
    this.tvDot = tvDot;
    this.tvEight = tvEight;
    this.tvEnglishA = tvEnglishA;
    this.tvEnglishB = tvEnglishB;
    this.tvEnglishBlack = tvEnglishBlack;
    this.tvEnglishC = tvEnglishC;
    this.tvEnglishD = tvEnglishD;
    this.tvEnglishE = tvEnglishE;
    this.tvEnglishEight = tvEnglishEight;
    this.tvEnglishF = tvEnglishF;
    this.tvEnglishFive = tvEnglishFive;
    this.tvEnglishFour = tvEnglishFour;
    this.tvEnglishG = tvEnglishG;
    this.tvEnglishH = tvEnglishH;
    this.tvEnglishI = tvEnglishI;
    this.tvEnglishJ = tvEnglishJ;
    this.tvEnglishK = tvEnglishK;
    this.tvEnglishL = tvEnglishL;
    this.tvEnglishM = tvEnglishM;
    this.tvEnglishN = tvEnglishN;
    this.tvEnglishNine = tvEnglishNine;
    this.tvEnglishO = tvEnglishO;
    this.tvEnglishOne = tvEnglishOne;
    this.tvEnglishP = tvEnglishP;
    this.tvEnglishQ = tvEnglishQ;
    this.tvEnglishR = tvEnglishR;
    this.tvEnglishS = tvEnglishS;
    this.tvEnglishSettleSure = tvEnglishSettleSure;
    this.tvEnglishSeven = tvEnglishSeven;
    this.tvEnglishSix = tvEnglishSix;
    this.tvEnglishT = tvEnglishT;
    this.tvEnglishThree = tvEnglishThree;
    this.tvEnglishTwo = tvEnglishTwo;
    this.tvEnglishU = tvEnglishU;
    this.tvEnglishV = tvEnglishV;
    this.tvEnglishW = tvEnglishW;
    this.tvEnglishX = tvEnglishX;
    this.tvEnglishY = tvEnglishY;
    this.tvEnglishZ = tvEnglishZ;
    this.tvEnglishZero = tvEnglishZero;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSettleSure = tvSettleSure;
    this.tvSeven = tvSeven;
    this.tvSignDot = tvSignDot;
    this.tvSix = tvSix;
    this.tvSlash = tvSlash;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvWell = tvWell;
    this.tvZero = tvZero;
  }

  /**
   * When root is given, its layout params shape the inflated root even if attachToRoot is false.
   */
  @NonNull
  public static ViewKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKeyboardNumberBinding>inflateInternal(inflater, R.layout.view_keyboard_number, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return ViewDataBinding.<ViewKeyboardNumberBinding>inflateInternal(inflater, R.layout.view_keyboard_number, null, false, component);
  }

  /**
   * Attaches to a view already inflated from view_keyboard_number instead of inflating one. All
   * the views are looked up once here, not on each field access.
   */
  public static ViewKeyboardNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKeyboardNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the caller's component and the keyboard layout id to build the binding for the view.
    return (ViewKeyboardNumberBinding)bind(component, view, R.layout.view_keyboard_number);
  }
}
