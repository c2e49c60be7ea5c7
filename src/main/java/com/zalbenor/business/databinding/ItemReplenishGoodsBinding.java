/*
 * Declares the data-binding holder for the item_replenish_goods layout: seven text views, with
 * rebinding and lifecycle handled by ViewDataBinding. Every inflate and bind overload passes
 * R.layout.item_replenish_goods to ViewDataBinding.inflateInternal or to bind. Overloads without a
 * component argument supply DataBindingUtil's default component. The data binding runtime picks
 * the concrete subclass from the layout ID, and that subclass fills the fields through the
 * protected constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Abstract, so callers get an instance of the subclass the runtime maps to this layout, such as
 * ItemReplenishGoodsBindingImpl.
 */
public abstract class ItemReplenishGoodsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final AppCompatTextView tvItemNo;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSItemNo;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * ItemReplenishGoodsBindingImpl passes 0.
   */
  protected ItemReplenishGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvColor, TextView tvFavRice, AppCompatTextView tvItemNo, TextView tvQty,
      TextView tvSItemNo, AppCompatTextView tvSize, TextView tvSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvColor = tvColor;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
    this.tvSItemNo = tvSItemNo;
    this.tvSize = tvSize;
    this.tvSubtotal = tvSubtotal;
  }

  @NonNull
  public static ItemReplenishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplenishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes in this package, this path hands attachToParent straight to
    // the runtime, which performs the attach itself.
    return ViewDataBinding.<ItemReplenishGoodsBinding>inflateInternal(inflater, R.layout.item_replenish_goods, parent, attachToParent, component);
  }

  @NonNull
  public static ItemReplenishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplenishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching.
    return ViewDataBinding.<ItemReplenishGoodsBinding>inflateInternal(inflater, R.layout.item_replenish_goods, null, false, component);
  }

  public static ItemReplenishGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplenishGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the runtime mapping R.layout.item_replenish_goods to a subclass of this
    // type.
    return (ItemReplenishGoodsBinding)bind(component, view, R.layout.item_replenish_goods);
  }
}
