/*
 * Holds direct references to the views of layout_custom_keyboard and to the bindings of the three
 * keyboard layouts it includes, so callers reach them as fields instead of by lookup. The static
 * inflate overloads build a new view tree from R.layout.layout_custom_keyboard, and the bind
 * overloads attach to a tree already inflated from it. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated ones. A concrete subclass supplies every
 * field through the protected constructor, which also registers each included binding with this
 * one.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;

public abstract class LayoutCustomKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final ImageView ivCollapseKeyboard;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final ImageView ivSwitchKeyboard;

  /**
   * Binding for the included letter keyboard. It is annotated nullable, so callers must allow for
   * it being absent. The constructor registers it as a child binding.
   */
  @Nullable
  public final LayoutKeyboardLetterBinding keyboardLetter;

  @Nullable
  public final LayoutKeyboardNumberBinding keyboardNumber;

  @Nullable
  public final LayoutKeyboardSymbolBinding keyboardSymbol;

  @NonNull
  public final LinearLayoutCompat llGoodsDetails;

  @NonNull
  public final LinearLayoutCompat llKeyboardLetter;

  @NonNull
  public final LinearLayoutCompat llKeyboardNumber;

  @NonNull
  public final LinearLayoutCompat llKeyboardSymbol;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvGoodsColor;

  @NonNull
  public final RecyclerView rvGoodsSize;

  @NonNull
  public final TextView tvAvailStock;

  @NonNull
  public final TextView tvGoodsNo;

  @NonNull
  public final TextView tvIncrease;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvShortTitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount tells the base class how many observed local fields to track. The views
   * arrive already resolved, so the body only stores them and registers the included bindings.
   */
  protected LayoutCustomKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, FrameLayout flKeyboard, ImageView ivCollapseKeyboard,
      ImageView ivGoodsImg, ImageView ivSwitchKeyboard, LayoutKeyboardLetterBinding keyboardLetter,
      LayoutKeyboardNumberBinding keyboardNumber, LayoutKeyboardSymbolBinding keyboardSymbol,
      LinearLayoutCompat llGoodsDetails, LinearLayoutCompat llKeyboardLetter,
      LinearLayoutCompat llKeyboardNumber, LinearLayoutCompat llKeyboardSymbol,
      RecyclerView rvGoods, RecyclerView rvGoodsColor, RecyclerView rvGoodsSize,
      TextView tvAvailStock, TextView tvGoodsNo, TextView tvIncrease, TextView tvReduce,
      TextView tvShortTitle, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.flKeyboard = flKeyboard;
    this.ivCollapseKeyboard = ivCollapseKeyboard;
    this.ivGoodsImg = ivGoodsImg;
    this.ivSwitchKeyboard = ivSwitchKeyboard;
    this.keyboardLetter = keyboardLetter;
    // Registering each include right after storing it makes this binding the child's container, so
    // a rebind that the child requests is routed through this binding.
    setContainedBinding(this.keyboardLetter);
    this.keyboardNumber = keyboardNumber;
    setContainedBinding(this.keyboardNumber);
    this.keyboardSymbol = keyboardSymbol;
    setContainedBinding(this.keyboardSymbol);
    this.llGoodsDetails = llGoodsDetails;
    this.llKeyboardLetter = llKeyboardLetter;
    this.llKeyboardNumber = llKeyboardNumber;
    this.llKeyboardSymbol = llKeyboardSymbol;
    this.rvGoods = rvGoods;
    this.rvGoodsColor = rvGoodsColor;
    this.rvGoodsSize = rvGoodsSize;
    this.tvAvailStock = tvAvailStock;
    this.tvGoodsNo = tvGoodsNo;
    this.tvIncrease = tvIncrease;
    this.tvReduce = tvReduce;
    this.tvShortTitle = tvShortTitle;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Passes the default component. When attachToRoot is false, root only supplies layout parameters
   * and the inflated view is not added to it.
   */
  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_custom_keyboard and returns the binding created for
    // that layout with the given component.
    return ViewDataBinding.<LayoutCustomKeyboardBinding>inflateInternal(inflater, R.layout.layout_custom_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomKeyboardBinding>inflateInternal(inflater, R.layout.layout_custom_keyboard, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from layout_custom_keyboard; the default component is
   * used.
   */
  public static LayoutCustomKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view, and the cast narrows it to
    // this type.
    return (LayoutCustomKeyboardBinding)bind(component, view, R.layout.layout_custom_keyboard);
  }
}
