/*
 * Gives typed access to the views of layout_goods_keyboard_2 and to the bindings of its three
 * included keyboards: number, English and sign. inflate creates a fresh view tree from
 * R.layout.layout_goods_keyboard_2, while bind wraps a tree already inflated from that layout. The
 * overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component. A concrete subclass resolves every view and passes it to the protected constructor,
 * which stores each one and registers the three keyboard bindings as children.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.PullUpDragLayout;

public abstract class LayoutGoodsKeyboard2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Binding of the included English keyboard. It is annotated non-null, so callers can use it
   * without a check. The constructor registers it as a child.
   */
  @NonNull
  public final KeyboardEnglishBinding keyboardEnglish;

  @NonNull
  public final KeyboardNumberBinding keyboardNumber;

  @NonNull
  public final KeyboardSignBinding keyboardSign;

  @NonNull
  public final LinearLayout llConvenient;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llEtSearch;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Root of the layout: the concrete subclass passes slot 0, the root view, here.
   */
  @NonNull
  public final PullUpDragLayout pdContent;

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
  public final TextView tvConvenientClear;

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
  public final View view;

  /**
   * _localFieldCount tells the base class how many observed local fields to track. Every view
   * arrives already resolved, so the body only stores references and registers the includes.
   */
  protected LayoutGoodsKeyboard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, FrameLayout fl, ImageView ivCutover, ImageView ivPhoto,
      ImageView ivSearch, ImageView ivUpDown, KeyboardEnglishBinding keyboardEnglish,
      KeyboardNumberBinding keyboardNumber, KeyboardSignBinding keyboardSign,
      LinearLayout llConvenient, LinearLayout llDetails, LinearLayout llEtSearch,
      LinearLayout llKeyboard, LinearLayout llSearch, PullUpDragLayout pdContent,
      RecyclerView rvColor, RecyclerView rvConvenient, RecyclerView rvGoods, RecyclerView rvSize,
      TextView tvAdd, TextView tvConvenientClear, TextView tvItemNo, TextView tvReduce,
      TextView tvStock, TextView tvSubmit, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.fl = fl;
    this.ivCutover = ivCutover;
    this.ivPhoto = ivPhoto;
    this.ivSearch = ivSearch;
    this.ivUpDown = ivUpDown;
    this.keyboardEnglish = keyboardEnglish;
    // Each keyboard binding is registered right after it is stored, which makes this binding its
    // container, so rebinds the child requests are routed through this binding.
    setContainedBinding(this.keyboardEnglish);
    this.keyboardNumber = keyboardNumber;
    setContainedBinding(this.keyboardNumber);
    this.keyboardSign = keyboardSign;
    setContainedBinding(this.keyboardSign);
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
    this.tvConvenientClear = tvConvenientClear;
    this.tvItemNo = tvItemNo;
    this.tvReduce = tvReduce;
    this.tvStock = tvStock;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Passes the default component. With attachToRoot false, root only supplies layout parameters
   * and the inflated tree is not added to it.
   */
  @NonNull
  public static LayoutGoodsKeyboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsKeyboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_goods_keyboard_2 and returns the binding created
    // for that layout with the given component.
    return ViewDataBinding.<LayoutGoodsKeyboard2Binding>inflateInternal(inflater, R.layout.layout_goods_keyboard_2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsKeyboard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters until it is placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsKeyboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsKeyboard2Binding>inflateInternal(inflater, R.layout.layout_goods_keyboard_2, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from layout_goods_keyboard_2; the default component
   * is used.
   */
  public static LayoutGoodsKeyboard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsKeyboard2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id and view, and the cast narrows it to this
    // type.
    return (LayoutGoodsKeyboard2Binding)bind(component, view, R.layout.layout_goods_keyboard_2);
  }
}
