/*
 * Declares the holder type for the item_spu_goods layout, exposing six views, a LinearLayout and
 * five text views, as final fields set by the constructor. All static factories go through the
 * data binding library with R.layout.item_spu_goods. inflateInternal creates a hierarchy, and the
 * inherited bind wraps an existing one. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads that take one.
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

public abstract class ItemSpuGoodsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSkusBg;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final AppCompatTextView tvItemNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * ItemSpuGoodsBindingImpl passes 0 for _localFieldCount and passes its root view as llSkusBg.
   */
  protected ItemSpuGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSkusBg, TextView tvFavRice, AppCompatTextView tvItemNo, TextView tvPrice,
      TextView tvQty, TextView tvSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSkusBg = llSkusBg;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSubtotal = tvSubtotal;
  }

  @NonNull
  public static ItemSpuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the new view only when attachToRoot is true; otherwise it just lends layout
    // parameters.
    return ViewDataBinding.<ItemSpuGoodsBinding>inflateInternal(inflater, R.layout.item_spu_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpuGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpuGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached and has no container layout parameters.
    return ViewDataBinding.<ItemSpuGoodsBinding>inflateInternal(inflater, R.layout.item_spu_goods, null, false, component);
  }

  public static ItemSpuGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpuGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library makes for view, and the cast expects this
    // type.
    return (ItemSpuGoodsBinding)bind(component, view, R.layout.item_spu_goods);
  }
}
