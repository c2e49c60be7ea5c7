/*
 * Declares the holder type for the item_sku_goods layout, which keeps nine views, including a
 * LinearLayout and several text views, as final fields set at construction. Every static factory
 * hands the work to the data binding library and always passes R.layout.item_sku_goods.
 * inflateInternal creates new views, and the inherited bind wraps an existing hierarchy. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemSkuGoodsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSkusBg;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final AppCompatTextView tvItemNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to the base class, and ItemSkuGoodsBindingImpl passes 0. Each
   * view argument is stored in the field of the same name.
   */
  protected ItemSkuGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSkusBg, AppCompatTextView tvColor, TextView tvFavRice,
      AppCompatTextView tvItemNo, TextView tvPrice, TextView tvQty, AppCompatTextView tvSize,
      TextView tvSubtotal, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSkusBg = llSkusBg;
    this.tvColor = tvColor;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
    this.tvSubtotal = tvSubtotal;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSkuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is left
    // detached.
    return ViewDataBinding.<ItemSkuGoodsBinding>inflateInternal(inflater, R.layout.item_sku_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached view with no container layout
    // parameters.
    return ViewDataBinding.<ItemSkuGoodsBinding>inflateInternal(inflater, R.layout.item_sku_goods, null, false, component);
  }

  public static ItemSkuGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to make for view, and the cast expects the
    // result to be of this type.
    return (ItemSkuGoodsBinding)bind(component, view, R.layout.item_sku_goods);
  }
}
