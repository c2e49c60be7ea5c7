/*
 * Holds typed references to the views of the activity_sku_order_detail_finish layout, plus an
 * OrderDetailViewModel variable. Its static factories either inflate that layout or bind a view
 * that is already inflated. Each public shortcut fills in DataBindingUtil's default component and
 * routes through a deprecated overload, which hands the layout id and component to
 * ViewDataBinding. A concrete subclass passes the view references to the constructor and
 * implements setViewModel, which writes the protected mViewModel that getViewModel reads.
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

public abstract class ActivitySkuOrderDetailFinishBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so it stays tied to
   * the hierarchy this binding was created for.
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
   * Written only by the subclass's setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The remaining arguments are stored in the
   * fields of the same name, so a caller must pass them in exactly this order.
   */
  protected ActivitySkuOrderDetailFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, LinearLayout llRefund, LinearLayout llSell,
      RelativeLayout statusBar, Toolbar toolbar, TextView tvClean, TextView tvRefund,
      TextView tvRefundPrice, TextView tvRefundQty, TextView tvRefundStocks, TextView tvSell,
      TextView tvSellPrice, TextView tvSellQty, TextView tvSellStocks) {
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
    // Returns null if setViewModel has not been called, or was last called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivitySkuOrderDetailFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySkuOrderDetailFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument form, so the inflated view gets no parent and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySkuOrderDetailFinishBinding bind(@NonNull View view) {
    // The view passed in must be the root of activity_sku_order_detail_finish for the library to
    // bind it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. With attachToRoot true the new hierarchy is added to root;
    // with false, root only supplies layout parameters.
    return (ActivitySkuOrderDetailFinishBinding)ViewDataBinding.<ActivitySkuOrderDetailFinishBinding>inflateInternal(inflater, R.layout.activity_sku_order_detail_finish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the outermost element's layout parameters
    // unresolved against any parent.
    return (ActivitySkuOrderDetailFinishBinding)ViewDataBinding.<ActivitySkuOrderDetailFinishBinding>inflateInternal(inflater, R.layout.activity_sku_order_detail_finish, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySkuOrderDetailFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view through ViewDataBinding.bind with this
    // layout id; the cast only narrows the return type.
    return (ActivitySkuOrderDetailFinishBinding)bind(component, view, R.layout.activity_sku_order_detail_finish);
  }
}
