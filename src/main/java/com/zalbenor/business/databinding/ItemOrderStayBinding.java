/*
 * Declares the views of the order row laid out by item_order_stay as public fields, which a
 * subclass fills in at construction. Every static inflate and bind method ends in ViewDataBinding,
 * passing this layout's id and a binding component. Callers get a concrete subclass instance typed
 * as this class.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemOrderStayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlItem01;

  @NonNull
  public final RelativeLayout rlItem02;

  @NonNull
  public final LinearLayout rlItem03;

  @NonNull
  public final RelativeLayout rlItem04;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvPrintState;

  @NonNull
  public final AppCompatTextView tvRefundQty;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final AppCompatTextView tvSellQty;

  @NonNull
  public final TextView tvSellRemark;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vNew;

  /**
   * _localFieldCount goes straight to the superclass as the number of observable fields it tracks.
   * The view arguments are stored as given and are not checked here.
   */
  protected ItemOrderStayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlItem01, RelativeLayout rlItem02, LinearLayout rlItem03,
      RelativeLayout rlItem04, AppCompatTextView tvCreateTime, TextView tvCustomerName,
      TextView tvFrom, TextView tvItemNo, TextView tvPrintState, AppCompatTextView tvRefundQty,
      TextView tvReturnRemark, AppCompatTextView tvSellQty, TextView tvSellRemark, View vDot,
      View vNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem01 = rlItem01;
    this.rlItem02 = rlItem02;
    this.rlItem03 = rlItem03;
    this.rlItem04 = rlItem04;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerName = tvCustomerName;
    this.tvFrom = tvFrom;
    this.tvItemNo = tvItemNo;
    this.tvPrintState = tvPrintState;
    this.tvRefundQty = tvRefundQty;
    this.tvReturnRemark = tvReturnRemark;
    this.tvSellQty = tvSellQty;
    this.tvSellRemark = tvSellRemark;
    this.vDot = vDot;
    this.vNew = vNew;
  }

  @NonNull
  public static ItemOrderStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_order_stay against root and returns the binding tied to it.
    // With attachToRoot true, the view is also added to root.
    return ViewDataBinding.<ItemOrderStayBinding>inflateInternal(inflater, R.layout.item_order_stay, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the method above, but with no parent, so the root gets no layout params from a
    // container and is not attached.
    return ViewDataBinding.<ItemOrderStayBinding>inflateInternal(inflater, R.layout.item_order_stay, null, false, component);
  }

  public static ItemOrderStayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderStayBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for item_order_stay over an existing view. The cast assumes the view was
    // inflated from that layout.
    return (ItemOrderStayBinding)bind(component, view, R.layout.item_order_stay);
  }
}
