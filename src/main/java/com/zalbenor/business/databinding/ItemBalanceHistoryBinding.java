/*
 * Exposes the sixteen views of the item_balance_history layout as final fields on a data-binding
 * object. Every static inflate and bind overload ends in a ViewDataBinding static method and
 * passes R.layout.item_balance_history, so the library knows which binding to build. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. The subclass ItemBalanceHistoryBindingImpl in this package resolves the views
 * and calls the protected constructor, which only stores them.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemBalanceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefundPay;

  @NonNull
  public final ImageView ivSellPay;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llCustomerName;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewOwe;

  @NonNull
  public final TextView tvOldOwe;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final AppCompatTextView tvRefundQty;

  @NonNull
  public final TextView tvRefundRemark;

  @NonNull
  public final AppCompatTextView tvSellQty;

  @NonNull
  public final TextView tvSellRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalOwe;

  /**
   * Views arrive already resolved and are just stored. _localFieldCount goes to ViewDataBinding as
   * the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected ItemBalanceHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRefundPay, ImageView ivSellPay, ImageView ivUpdate,
      LinearLayout llCustomerName, TextView tvActualAmount, TextView tvItemNo, TextView tvName,
      TextView tvNewOwe, TextView tvOldOwe, TextView tvPrint, AppCompatTextView tvRefundQty,
      TextView tvRefundRemark, AppCompatTextView tvSellQty, TextView tvSellRemark, TextView tvTime,
      TextView tvTotalOwe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefundPay = ivRefundPay;
    this.ivSellPay = ivSellPay;
    this.ivUpdate = ivUpdate;
    this.llCustomerName = llCustomerName;
    this.tvActualAmount = tvActualAmount;
    this.tvItemNo = tvItemNo;
    this.tvName = tvName;
    this.tvNewOwe = tvNewOwe;
    this.tvOldOwe = tvOldOwe;
    this.tvPrint = tvPrint;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundRemark = tvRefundRemark;
    this.tvSellQty = tvSellQty;
    this.tvSellRemark = tvSellRemark;
    this.tvTime = tvTime;
    this.tvTotalOwe = tvTotalOwe;
  }

  /**
   * Behaves like the four-argument overload with DataBindingUtil.getDefaultComponent(). parent
   * supplies layout parameters, and attachToParent decides whether the row is also added to it.
   */
  @NonNull
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and builds the binding for it. The explicit
    // type argument only fixes the return type.
    return ViewDataBinding.<ItemBalanceHistoryBinding>inflateInternal(inflater, R.layout.item_balance_history, parent, attachToParent, component);
  }

  /**
   * With no parent, the layout parameters declared on the layout's root are not applied, and the
   * view is left unattached.
   */
  @NonNull
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same path as the parent overload, with parent null and attachToParent false.
    return ViewDataBinding.<ItemBalanceHistoryBinding>inflateInternal(inflater, R.layout.item_balance_history, null, false, component);
  }

  /**
   * view must be the root of an already inflated item_balance_history layout.
   */
  public static ItemBalanceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemBalanceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type. The layout
    // id tells the library which binding to create for the view.
    return (ItemBalanceHistoryBinding)bind(component, view, R.layout.item_balance_history);
  }
}
