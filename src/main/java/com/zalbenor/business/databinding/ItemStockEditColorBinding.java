/*
 * Declares the binding for item_stock_edit_color, which holds one StockEditItemViewModel variable
 * and provides static entry points that inflate the layout or attach to an existing view. The
 * subclass's setViewModel stores the view model in mViewModel and schedules a rebind. getViewModel
 * only returns what was last set, which is null until then.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel;

public abstract class ItemStockEditColorBinding extends ViewDataBinding {
  @Bindable
  protected StockEditItemViewModel mViewModel;

  protected ItemStockEditColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must store the value and request a rebind; writing mViewModel directly would
   * leave the views showing the old data.
   */
  public abstract void setViewModel(@Nullable StockEditItemViewModel viewModel);

  @Nullable
  public StockEditItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStockEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step using the given component.
    return ViewDataBinding.<ItemStockEditColorBinding>inflateInternal(inflater, R.layout.item_stock_edit_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStockEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStockEditColorBinding>inflateInternal(inflater, R.layout.item_stock_edit_color, null, false, component);
  }

  public static ItemStockEditColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockEditColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because R.layout.item_stock_edit_color selects this binding type.
    return (ItemStockEditColorBinding)bind(component, view, R.layout.item_stock_edit_color);
  }
}
