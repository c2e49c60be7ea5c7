/*
 * Holds final references to the views of the replenishment order detail layout plus the bound
 * RepOrderDetailViewModel, and creates instances by inflating that layout or binding an existing
 * view of it. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_replenishment_order_detail. setViewModel is abstract;
 * ActivityReplenishmentOrderDetailBindingImpl implements it by storing the model in mViewModel and
 * scheduling a rebind, so getViewModel returns whatever that setter last stored.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishment.detail.RepOrderDetailViewModel;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.zalbenor.business.widget.NoSearchView;

/**
 * Subclasses add the dirty-flag tracking and executeBindings; callers work through the public view
 * fields, the view-model accessors and the static factories.
 */
public abstract class ActivityReplenishmentOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGoodsHeader;

  @NonNull
  public final RelativeLayout rlCodeView;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final RecyclerView rvSell;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final MyCustomDetailTab tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvDepotName;

  @NonNull
  public final TextView tvGoodsMake;

  @NonNull
  public final TextView tvHistDebt;

  @NonNull
  public final TextView tvItem01;

  @NonNull
  public final TextView tvItem02;

  @NonNull
  public final TextView tvItem03;

  /**
   * Typed as NoSearchView rather than TextView, so callers reach that widget's own API through
   * this field.
   */
  @NonNull
  public final NoSearchView tvItemNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrintOrder;

  @NonNull
  public final TextView tvRefundOrderSn;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSellOrderSn;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected RepOrderDetailViewModel mViewModel;

  /**
   * Receives every view already resolved and cast by the subclass; _localFieldCount is how many
   * observable objects the subclass can register listeners on, which
   * ActivityReplenishmentOrderDetailBindingImpl passes as 3.
   */
  protected ActivityReplenishmentOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGoodsHeader, RelativeLayout rlCodeView,
      RecyclerView rvRefund, RecyclerView rvSell, RelativeLayout statusBar,
      MyCustomDetailTab tabLayout, Toolbar toolbar, TextView tvAmount, TextView tvBuyerName,
      TextView tvBuyerPhone, TextView tvCancelOrder, TextView tvCreatedTime, TextView tvDepotName,
      TextView tvGoodsMake, TextView tvHistDebt, TextView tvItem01, TextView tvItem02,
      TextView tvItem03, NoSearchView tvItemNo, TextView tvOrderTime, TextView tvOrderType,
      TextView tvOriginalPrice, TextView tvPrintOrder, TextView tvRefundOrderSn, TextView tvRemark,
      TextView tvSellOrderSn, TextView tvUpdatedTime, TextView tvUserName) {
    // The base constructor must run first and keeps the component, root and local field count
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoodsHeader = llGoodsHeader;
    this.rlCodeView = rlCodeView;
    this.rvRefund = rvRefund;
    this.rvSell = rvSell;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCreatedTime = tvCreatedTime;
    this.tvDepotName = tvDepotName;
    this.tvGoodsMake = tvGoodsMake;
    this.tvHistDebt = tvHistDebt;
    this.tvItem01 = tvItem01;
    this.tvItem02 = tvItem02;
    this.tvItem03 = tvItem03;
    this.tvItemNo = tvItemNo;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrintOrder = tvPrintOrder;
    this.tvRefundOrderSn = tvRefundOrderSn;
    this.tvRemark = tvRemark;
    this.tvSellOrderSn = tvSellOrderSn;
    this.tvUpdatedTime = tvUpdatedTime;
    this.tvUserName = tvUserName;
  }

  /**
   * The implementation also marks the bindings dirty and requests a rebind; passing null sets the
   * stored model to null.
   */
  public abstract void setViewModel(@Nullable RepOrderDetailViewModel viewModel);

  @Nullable
  public RepOrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReplenishmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so bindings created here share the component set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplenishmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast;
    // when attachToRoot is true the inflated tree is added to root.
    return ViewDataBinding.<ActivityReplenishmentOrderDetailBinding>inflateInternal(inflater, R.layout.activity_replenishment_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplenishmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplenishmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated tree is not attached anywhere
    // and the caller adds getRoot() itself.
    return ViewDataBinding.<ActivityReplenishmentOrderDetailBinding>inflateInternal(inflater, R.layout.activity_replenishment_order_detail, null, false, component);
  }

  public static ActivityReplenishmentOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplenishmentOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the layout id tells it
    // which binding to build for the view.
    return (ActivityReplenishmentOrderDetailBinding)bind(component, view, R.layout.activity_replenishment_order_detail);
  }
}
