/*
 * Binds the order search result row layout to an OrderSearchResultItemModel. All the static
 * inflate and bind factories resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_order_search_result, and the subclass they return does the view updates. The
 * public final view fields give callers direct access to the views that carry an id. mViewModel is
 * the single bindable variable: the subclass's setViewModel writes it and getViewModel reads it
 * back.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderSearchResultItemModel;

/**
 * 订单搜索结果列表item
 */
public abstract class ItemOrderSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTips;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderPriceUnit;

  @NonNull
  public final ImageView resultItemImage;

  /**
   * Holds the last model passed to setViewModel. It stays null until one is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected OrderSearchResultItemModel mViewModel;

  /**
   * Receives the views the subclass has already located. _localFieldCount is the number of
   * observable fields the subclass tracks, and it is passed straight to ViewDataBinding.
   */
  protected ItemOrderSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTips, TextView orderPrice, TextView orderPriceUnit, ImageView resultItemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTips = nameTips;
    this.orderPrice = orderPrice;
    this.orderPriceUnit = orderPriceUnit;
    this.resultItemImage = resultItemImage;
  }

  public abstract void setViewModel(@Nullable OrderSearchResultItemModel viewModel);

  @Nullable
  public OrderSearchResultItemModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is false, root
   * only supplies layout params and the row is not added to it.
   */
  @NonNull
  public static ItemOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderSearchResultBinding>inflateInternal(inflater, R.layout.item_order_search_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no layout params until the caller adds it to a
   * container.
   */
  @NonNull
  public static ItemOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderSearchResultBinding>inflateInternal(inflater, R.layout.item_order_search_result, null, false, component);
  }

  public static ItemOrderSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of an item_order_search_result layout.
   */
  @Deprecated
  public static ItemOrderSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderSearchResultBinding)bind(component, view, R.layout.item_order_search_result);
  }
}
