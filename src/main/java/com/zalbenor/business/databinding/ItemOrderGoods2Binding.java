/*
 * Declares the binding type for the item_order_goods2 layout, which exposes the tvSItemNo view and
 * holds a RepOrderItemViewModel for a concrete subclass to bind. The static inflate and bind
 * methods all end in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishment.detail.RepOrderItemViewModel;

public abstract class ItemOrderGoods2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvSItemNo;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It is null until a view
   * model is set.
   */
  @Bindable
  protected RepOrderItemViewModel mViewModel;

  /**
   * The subclass passes the number of observed local fields and the TextView it found, and this
   * constructor stores that view in tvSItemNo.
   */
  protected ItemOrderGoods2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSItemNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSItemNo = tvSItemNo;
  }

  public abstract void setViewModel(@Nullable RepOrderItemViewModel viewModel);

  @Nullable
  public RepOrderItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates item_order_goods2 under root, attaching it only when attachToRoot is true, and binds
   * it with the default component.
   */
  @NonNull
  public static ItemOrderGoods2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderGoods2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderGoods2Binding>inflateInternal(inflater, R.layout.item_order_goods2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderGoods2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderGoods2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemOrderGoods2Binding>inflateInternal(inflater, R.layout.item_order_goods2, null, false, component);
  }

  /**
   * Binds a view that was already inflated from item_order_goods2, using the default component.
   */
  public static ItemOrderGoods2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderGoods2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created matches that layout, and the result is cast
    // to this type.
    return (ItemOrderGoods2Binding)bind(component, view, R.layout.item_order_goods2);
  }
}
