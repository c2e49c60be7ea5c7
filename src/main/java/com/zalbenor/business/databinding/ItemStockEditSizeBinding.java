/*
 * Declares the binding for item_stock_edit_size, which holds one StockEditItemViewModel variable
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

public abstract class ItemStockEditSizeBinding extends ViewDataBinding {
  @Bindable
  protected StockEditItemViewModel mViewModel;

  protected ItemStockEditSizeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must store the value, request a rebind and re-register the view model's
   * stock field; assigning mViewModel directly would do none of these.
   */
  public abstract void setViewModel(@Nullable StockEditItemViewModel viewModel);

  @Nullable
  public StockEditItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStockEditSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockEditSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step using the given component.
    return ViewDataBinding.<ItemStockEditSizeBinding>inflateInternal(inflater, R.layout.item_stock_edit_size, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStockEditSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockEditSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStockEditSizeBinding>inflateInternal(inflater, R.layout.item_stock_edit_size, null, false, component);
  }

  public static ItemStockEditSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockEditSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because R.layout.item_stock_edit_size selects this binding type.
    return (ItemStockEditSizeBinding)bind(component, view, R.layout.item_stock_edit_size);
  }
}
