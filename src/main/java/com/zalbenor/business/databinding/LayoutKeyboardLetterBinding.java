/*
 * Gives typed access to the views of a keyboard layout: letter keys, digit keys zero to nine, a
 * delete image and three action text views, with no bindable variable. The static inflate and bind
 * factories all work on R.layout.layout_keyboard_letter. They differ only in whether a parent and
 * a DataBindingComponent are supplied; the overloads without a component pass DataBindingUtil's
 * default. The constructor only stores the views it is handed, in parameter order, so callers
 * attach listeners or set text on these fields directly.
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

public abstract class LayoutKeyboardLetterBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so the same view instances last for the
   * life of the binding.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvLetterA;

  @NonNull
  public final TextView tvLetterB;

  @NonNull
  public final TextView tvLetterC;

  @NonNull
  public final TextView tvLetterD;

  @NonNull
  public final TextView tvLetterE;

  @NonNull
  public final TextView tvLetterF;

  @NonNull
  public final TextView tvLetterG;

  @NonNull
  public final TextView tvLetterH;

  @NonNull
  public final TextView tvLetterI;

  @NonNull
  public final TextView tvLetterJ;

  @NonNull
  public final TextView tvLetterK;

  @NonNull
  public final TextView tvLetterL;

  @NonNull
  public final TextView tvLetterM;

  @NonNull
  public final TextView tvLetterN;

  @NonNull
  public final TextView tvLetterO;

  @NonNull
  public final TextView tvLetterP;

  @NonNull
  public final TextView tvLetterQ;

  @NonNull
  public final TextView tvLetterR;

  @NonNull
  public final TextView tvLetterS;

  @NonNull
  public final TextView tvLetterU;

  @NonNull
  public final TextView tvLetterV;

  @NonNull
  public final TextView tvLetterW;

  @NonNull
  public final TextView tvLetterX;

  @NonNull
  public final TextView tvLetterY;

  @NonNull
  public final TextView tvLetterZ;

  @NonNull
  public final TextView tvNumberEight;

  @NonNull
  public final TextView tvNumberFive;

  @NonNull
  public final TextView tvNumberFour;

  @NonNull
  public final TextView tvNumberNine;

  @NonNull
  public final TextView tvNumberOne;

  @NonNull
  public final TextView tvNumberSeven;

  @NonNull
  public final TextView tvNumberSix;

  @NonNull
  public final TextView tvNumberThree;

  @NonNull
  public final TextView tvNumberTwo;

  @NonNull
  public final TextView tvNumberZero;

  @NonNull
  public final TextView tvRefundGoods;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The T key is named tvletterT, with a lowercase l. It comes last in the constructor rather than
   * between S and U, so anything building this binding must pass it in that final position.
   */
  @NonNull
  public final TextView tvletterT;

  /**
   * Parameters come in a fixed order: the delete image, the letters without T, the digits sorted
   * by name (Eight, Five, Four and so on to Zero), tvRefundGoods, tvReturn, tvSubmit, then
   * tvletterT. Swapping two TextViews still compiles but binds the wrong key.
   */
  protected LayoutKeyboardLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvLetterA, TextView tvLetterB, TextView tvLetterC,
      TextView tvLetterD, TextView tvLetterE, TextView tvLetterF, TextView tvLetterG,
      TextView tvLetterH, TextView tvLetterI, TextView tvLetterJ, TextView tvLetterK,
      TextView tvLetterL, TextView tvLetterM, TextView tvLetterN, TextView tvLetterO,
      TextView tvLetterP, TextView tvLetterQ, TextView tvLetterR, TextView tvLetterS,
      TextView tvLetterU, TextView tvLetterV, TextView tvLetterW, TextView tvLetterX,
      TextView tvLetterY, TextView tvLetterZ, TextView tvNumberEight, TextView tvNumberFive,
      TextView tvNumberFour, TextView tvNumberNine, TextView tvNumberOne, TextView tvNumberSeven,
      TextView tvNumberSix, TextView tvNumberThree, TextView tvNumberTwo, TextView tvNumberZero,
      TextView tvRefundGoods, TextView tvReturn, TextView tvSubmit, TextView tvletterT) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvLetterA = tvLetterA;
    this.tvLetterB = tvLetterB;
    this.tvLetterC = tvLetterC;
    this.tvLetterD = tvLetterD;
    this.tvLetterE = tvLetterE;
    this.tvLetterF = tvLetterF;
    this.tvLetterG = tvLetterG;
    this.tvLetterH = tvLetterH;
    this.tvLetterI = tvLetterI;
    this.tvLetterJ = tvLetterJ;
    this.tvLetterK = tvLetterK;
    this.tvLetterL = tvLetterL;
    this.tvLetterM = tvLetterM;
    this.tvLetterN = tvLetterN;
    this.tvLetterO = tvLetterO;
    this.tvLetterP = tvLetterP;
    this.tvLetterQ = tvLetterQ;
    this.tvLetterR = tvLetterR;
    this.tvLetterS = tvLetterS;
    this.tvLetterU = tvLetterU;
    this.tvLetterV = tvLetterV;
    this.tvLetterW = tvLetterW;
    this.tvLetterX = tvLetterX;
    this.tvLetterY = tvLetterY;
    this.tvLetterZ = tvLetterZ;
    this.tvNumberEight = tvNumberEight;
    this.tvNumberFive = tvNumberFive;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberNine = tvNumberNine;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberSeven = tvNumberSeven;
    this.tvNumberSix = tvNumberSix;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
    this.tvNumberZero = tvNumberZero;
    this.tvRefundGoods = tvRefundGoods;
    this.tvReturn = tvReturn;
    this.tvSubmit = tvSubmit;
    this.tvletterT = tvletterT;
  }

  /**
   * Takes the default DataBindingComponent. With attachToRoot false, root only provides layout
   * params.
   */
  @NonNull
  public static LayoutKeyboardLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutKeyboardLetterBinding>inflateInternal(inflater, R.layout.layout_keyboard_letter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the keyboard view to a
   * container itself.
   */
  @NonNull
  public static LayoutKeyboardLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKeyboardLetterBinding>inflateInternal(inflater, R.layout.layout_keyboard_letter, null, false, component);
  }

  /**
   * Binds to a view already inflated from layout_keyboard_letter, using the default component.
   */
  public static LayoutKeyboardLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKeyboardLetterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of layout_keyboard_letter.
    return (LayoutKeyboardLetterBinding)bind(component, view, R.layout.layout_keyboard_letter);
  }
}
