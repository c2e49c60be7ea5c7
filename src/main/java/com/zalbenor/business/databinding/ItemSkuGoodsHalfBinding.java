/*
 * Declares the holder type for the item_sku_goods_half layout. It keeps eight views, a
 * LinearLayout and seven text views, as final fields set once by the constructor. Each static
 * factory forwards to the data binding library with R.layout.item_sku_goods_half. It either
 * inflates a new hierarchy through inflateInternal or wraps an existing one through the inherited
 * bind. Overloads without a component argument substitute DataBindingUtil.getDefaultComponent()
 * and call the deprecated overloads that accept one.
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

public abstract class ItemSkuGoodsHalfBinding extends ViewDataBinding {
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

  /**
   * ItemSkuGoodsHalfBindingImpl passes 0 for _localFieldCount and passes its root view as
   * llSkusBg.
   */
  protected ItemSkuGoodsHalfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSkusBg, AppCompatTextView tvColor, TextView tvFavRice,
      AppCompatTextView tvItemNo, TextView tvPrice, TextView tvQty, AppCompatTextView tvSize,
      TextView tvSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSkusBg = llSkusBg;
    this.tvColor = tvColor;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
    this.tvSubtotal = tvSubtotal;
  }

  @NonNull
  public static ItemSkuGoodsHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuGoodsHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemSkuGoodsHalfBinding>inflateInternal(inflater, R.layout.item_sku_goods_half, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuGoodsHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuGoodsHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new hierarchy detached and without container layout
    // parameters.
    return ViewDataBinding.<ItemSkuGoodsHalfBinding>inflateInternal(inflater, R.layout.item_sku_goods_half, null, false, component);
  }

  public static ItemSkuGoodsHalfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuGoodsHalfBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to pick the binding for view, and the cast requires that
    // binding to be of this type.
    return (ItemSkuGoodsHalfBinding)bind(component, view, R.layout.item_sku_goods_half);
  }
}
