/*
 * Gives typed access to the views of the layout_keyboard layout and to the bindings of three
 * included keyboard layouts. Its static factories build an instance either by inflating that
 * layout or by wrapping a view that is already inflated. Each overload without a component
 * argument passes DataBindingUtil's default component to a deprecated overload, and that overload
 * hands the layout resource id to ViewDataBinding. All fields are final and are set once by the
 * protected constructor, which a concrete subclass calls with the views it has located. The class
 * itself reads none of them.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.NoKeyboardEditText;

public abstract class LayoutKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final NoKeyboardEditText etContent;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RelativeLayout itemNoLayout;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * A binding object rather than a view; the views of the included English keyboard are reached
   * through it, and the same holds for the two keyboard fields below.
   */
  @NonNull
  public final KeyboardEnglishBinding keyboardEnglish;

  @NonNull
  public final KeyboardNumberBinding keyboardNumber;

  @NonNull
  public final KeyboardSignBinding keyboardSign;

  @NonNull
  public final RelativeLayout llConvenient;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llEtSearch;

  @NonNull
  public final FrameLayout llKeyboard;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout pdContent;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvConvenient;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvConvenientClear;

  @NonNull
  public final TextView tvConvenientSure;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks. The
   * implementation passes 3, one for each included keyboard binding.
   */
  protected LayoutKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoKeyboardEditText etContent, FrameLayout fl, RelativeLayout itemNoLayout, ImageView ivCutover,
      ImageView ivPhoto, ImageView ivUpDown, KeyboardEnglishBinding keyboardEnglish,
      KeyboardNumberBinding keyboardNumber, KeyboardSignBinding keyboardSign,
      RelativeLayout llConvenient, LinearLayout llDetails, LinearLayout llEtSearch,
      FrameLayout llKeyboard, LinearLayout llSearch, LinearLayout pdContent, RecyclerView rvColor,
      RecyclerView rvConvenient, RecyclerView rvGoods, RecyclerView rvSize, TextView tvAdd,
      TextView tvBg, TextView tvConvenientClear, TextView tvConvenientSure, TextView tvItemNo,
      TextView tvReduce, TextView tvStock, TextView tvSubmit, TextView tvTitle, View vBottomLine) {
    // The base class has to be set up before any field is stored, and Java requires this call to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.fl = fl;
    this.itemNoLayout = itemNoLayout;
    this.ivCutover = ivCutover;
    this.ivPhoto = ivPhoto;
    this.ivUpDown = ivUpDown;
    this.keyboardEnglish = keyboardEnglish;
    this.keyboardNumber = keyboardNumber;
    this.keyboardSign = keyboardSign;
    this.llConvenient = llConvenient;
    this.llDetails = llDetails;
    this.llEtSearch = llEtSearch;
    this.llKeyboard = llKeyboard;
    this.llSearch = llSearch;
    this.pdContent = pdContent;
    this.rvColor = rvColor;
    this.rvConvenient = rvConvenient;
    this.rvGoods = rvGoods;
    this.rvSize = rvSize;
    this.tvAdd = tvAdd;
    this.tvBg = tvBg;
    this.tvConvenientClear = tvConvenientClear;
    this.tvConvenientSure = tvConvenientSure;
    this.tvItemNo = tvItemNo;
    this.tvReduce = tvReduce;
    this.tvStock = tvStock;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  /**
   * The view is attached to root only when attachToRoot is true. A null root is allowed, and the
   * view is then created without a parent.
   */
  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_keyboard and returns the binding the data-binding
    // library generated for that layout, typed through the explicit type argument.
    return ViewDataBinding.<LayoutKeyboardBinding>inflateInternal(inflater, R.layout.layout_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so it behaves like the three-argument form with a null root and
    // attachToRoot set to false, as the overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKeyboardBinding>inflateInternal(inflater, R.layout.layout_keyboard, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_keyboard instead of inflating a new one.
   */
  public static LayoutKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library returns for this view and layout id to this type.
    return (LayoutKeyboardBinding)bind(component, view, R.layout.layout_keyboard);
  }
}
