/*
 * Holds typed references to the views of the activity_sku_order_detail_giveup layout together with
 * an OrderDetailViewModel variable. It has the same field set and factory structure as
 * ActivitySkuOrderDetailFinishBinding but points at a different layout resource. The
 * non-deprecated inflate and bind methods supply DataBindingUtil's default component and forward
 * to overloads that call ViewDataBinding with R.layout.activity_sku_order_detail_giveup. A
 * subclass provides the views through the constructor and implements setViewModel, which fills
 * mViewModel for getViewModel.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel;

public abstract class ActivitySkuOrderDetailGiveupBinding extends ViewDataBinding {
  /**
   * These final view fields are filled from the constructor arguments of the same name and point
   * into this binding's own hierarchy.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvRefundStocks;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvSellStocks;

  /**
   * Stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  /**
   * Several parameters share a type, such as the ten TextViews. Passing two of them in swapped
   * order would still compile but would point the fields at the wrong views.
   */
  protected ActivitySkuOrderDetailGiveupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, LinearLayout llRefund, LinearLayout llSell,
      RelativeLayout statusBar, Toolbar toolbar, TextView tvClean, TextView tvRefund,
      TextView tvRefundPrice, TextView tvRefundQty, TextView tvRefundStocks, TextView tvSell,
      TextView tvSellPrice, TextView tvSellQty, TextView tvSellStocks) {
    // The base constructor receives the component, the root view and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.llRefund = llRefund;
    this.llSell = llSell;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvClean = tvClean;
    this.tvRefund = tvRefund;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundStocks = tvRefundStocks;
    this.tvSell = tvSell;
    this.tvSellPrice = tvSellPrice;
    this.tvSellQty = tvSellQty;
    this.tvSellStocks = tvSellStocks;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    // Can be null before any model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and that null is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding bind(@NonNull View view) {
    // Binding works only on the root view of activity_sku_order_detail_giveup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the hierarchy is added to root; otherwise root, if given, only
    // shapes the layout parameters.
    return (ActivitySkuOrderDetailGiveupBinding)ViewDataBinding.<ActivitySkuOrderDetailGiveupBinding>inflateInternal(inflater, R.layout.activity_sku_order_detail_giveup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, and the layout parameters of its outermost element are not resolved
    // against a parent.
    return (ActivitySkuOrderDetailGiveupBinding)ViewDataBinding.<ActivitySkuOrderDetailGiveupBinding>inflateInternal(inflater, R.layout.activity_sku_order_detail_giveup, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailGiveupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout; the cast only narrows the
    // type.
    return (ActivitySkuOrderDetailGiveupBinding)bind(component, view, R.layout.activity_sku_order_detail_giveup);
  }
}
