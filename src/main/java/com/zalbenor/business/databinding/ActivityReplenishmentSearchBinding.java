/*
 * Declares the view references and factory methods for the replenishment-search layout, with an
 * abstract setViewModel that takes a RepSearchViewModel. The inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component to the overloads that take one.
 * Those create or attach the binding for R.layout.activity_replenishment_search.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishment.search.RepSearchViewModel;

public abstract class ActivityReplenishmentSearchBinding extends ViewDataBinding {
  public final LinearLayoutCompat llSupplier;

  public final LinearLayoutCompat llTime;

  public final RecyclerView rvShopStaff;

  public final RecyclerView rvWarehouse;

  public final ImageView statusBar;

  public final Toolbar toolBar;

  public final TextView tvRefundType;

  public final TextView tvReset;

  public final TextView tvSearch;

  public final TextView tvSellType;

  public final TextView tvSupplierName;

  public final TextView tvTime;

  /**
   * Holds the model that getViewModel returns; subclasses store it through their setViewModel
   * implementation.
   */
  @Bindable
  protected RepSearchViewModel mViewModel;

  /**
   * Stores the view references that the subclass found in the inflated tree; _localFieldCount is
   * the number of observable slots the subclass tracks.
   */
  protected ActivityReplenishmentSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llSupplier, LinearLayoutCompat llTime,
      RecyclerView rvShopStaff, RecyclerView rvWarehouse, ImageView statusBar, Toolbar toolBar,
      TextView tvRefundType, TextView tvReset, TextView tvSearch, TextView tvSellType,
      TextView tvSupplierName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSupplier = llSupplier;
    this.llTime = llTime;
    this.rvShopStaff = rvShopStaff;
    this.rvWarehouse = rvWarehouse;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.tvRefundType = tvRefundType;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
    this.tvSellType = tvSellType;
    this.tvSupplierName = tvSupplierName;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(RepSearchViewModel viewModel);

  public RepSearchViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityReplenishmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplenishmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and the result is cast to this type.
    return (ActivityReplenishmentSearchBinding)ViewDataBinding.<ActivityReplenishmentSearchBinding>inflateInternal(inflater, R.layout.activity_replenishment_search, root, attachToRoot, component);
  }

  public static ActivityReplenishmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplenishmentSearchBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and never attaches, so the root view gets no layout params from a
    // parent.
    return (ActivityReplenishmentSearchBinding)ViewDataBinding.<ActivityReplenishmentSearchBinding>inflateInternal(inflater, R.layout.activity_replenishment_search, null, false, component);
  }

  public static ActivityReplenishmentSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplenishmentSearchBinding bind(View view, Object component) {
    // Attaches a binding to a view already inflated from this layout rather than inflating a new
    // one.
    return (ActivityReplenishmentSearchBinding)bind(component, view, R.layout.activity_replenishment_search);
  }
}
