/*
 * Holds typed references to the views of the activity_intelligent_replenishment layout, plus the
 * view model bound to it, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. The factories without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads hand the fixed
 * layout id to ViewDataBinding's inflateInternal or bind. A concrete subclass implements
 * setViewModel, while getViewModel reads the shared mViewModel field.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishment.IntelligentReplenishmentViewModel;
import com.zalbenor.business.widget.CustomKeyboardView;

/**
 * Abstract, so callers get instances from inflate or bind rather than by construction, and a
 * subclass must supply setViewModel.
 */
public abstract class ActivityIntelligentReplenishmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomKeyboardView customKeyboardView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivPurchasePrice;

  @NonNull
  public final LinearLayoutCompat llRefund;

  @NonNull
  public final LinearLayoutCompat llSell;

  @NonNull
  public final LinearLayoutCompat llSupplier;

  @NonNull
  public final RecyclerView rvRefundGood;

  @NonNull
  public final RecyclerView rvSellGood;

  @NonNull
  public final ImageView statusBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvRefundStocks;

  @NonNull
  public final TextView tvReplenishmentHelp;

  @NonNull
  public final TextView tvSelectWareHouse;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvSellStocks;

  @Bindable
  protected IntelligentReplenishmentViewModel mViewModel;

  protected ActivityIntelligentReplenishmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomKeyboardView customKeyboardView, FrameLayout fl,
      ImageView ivPurchasePrice, LinearLayoutCompat llRefund, LinearLayoutCompat llSell,
      LinearLayoutCompat llSupplier, RecyclerView rvRefundGood, RecyclerView rvSellGood,
      ImageView statusBar, Toolbar toolBar, TextView tvClean, TextView tvFavRice,
      TextView tvPurchasePrice, TextView tvQty, TextView tvRefund, TextView tvRefundPrice,
      TextView tvRefundQty, TextView tvRefundStocks, TextView tvReplenishmentHelp,
      TextView tvSelectWareHouse, TextView tvSell, TextView tvSellPrice, TextView tvSellQty,
      TextView tvSellStocks) {
    // The superclass receives the binding component, the root view and the count of locally
    // observed fields before any view reference is stored; every view field is final, so these
    // references are fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.customKeyboardView = customKeyboardView;
    this.fl = fl;
    this.ivPurchasePrice = ivPurchasePrice;
    this.llRefund = llRefund;
    this.llSell = llSell;
    this.llSupplier = llSupplier;
    this.rvRefundGood = rvRefundGood;
    this.rvSellGood = rvSellGood;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.tvClean = tvClean;
    this.tvFavRice = tvFavRice;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvQty = tvQty;
    this.tvRefund = tvRefund;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundStocks = tvRefundStocks;
    this.tvReplenishmentHelp = tvReplenishmentHelp;
    this.tvSelectWareHouse = tvSelectWareHouse;
    this.tvSell = tvSell;
    this.tvSellPrice = tvSellPrice;
    this.tvSellQty = tvSellQty;
    this.tvSellStocks = tvSellStocks;
  }

  /**
   * Accepts null per its annotation, which is why getViewModel is also marked nullable.
   */
  public abstract void setViewModel(@Nullable IntelligentReplenishmentViewModel viewModel);

  @Nullable
  public IntelligentReplenishmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIntelligentReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the two-argument overload with the default component, giving a root
    // view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not attached anywhere;
    // the caller attaches it, for example by passing getRoot() to setContentView.
    return ViewDataBinding.<ActivityIntelligentReplenishmentBinding>inflateInternal(inflater, R.layout.activity_intelligent_replenishment, null, false, component);
  }

  @NonNull
  public static ActivityIntelligentReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; when attachToRoot is true the inflated layout is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields this same layout regardless of
    // the arguments passed.
    return ViewDataBinding.<ActivityIntelligentReplenishmentBinding>inflateInternal(inflater, R.layout.activity_intelligent_replenishment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentReplenishmentBinding bind(@NonNull View view) {
    // For a view hierarchy already inflated from this layout, for example by an activity's own
    // setContentView call, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentReplenishmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast narrows it to this type for access
    // to the typed view fields.
    return (ActivityIntelligentReplenishmentBinding)bind(component, view, R.layout.activity_intelligent_replenishment);
  }
}
