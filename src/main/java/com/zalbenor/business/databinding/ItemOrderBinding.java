/*
 * Declares the typed views of the item_order layout as an abstract data-binding class: two checked
 * text views, a check FrameLayout, four image views, four row containers and many text views for
 * amounts, remarks, quantities and times. No instance is built here. The inflate and bind
 * overloads forward to ViewDataBinding, which inflates R.layout.item_order and creates the
 * implementation registered for it. Overloads without a component use DataBindingUtil's default
 * one and delegate to the deprecated overloads that take it explicitly. The view references are
 * final and set only in the constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView cbOrderCheck;

  @NonNull
  public final CheckedTextView cbOrderCheck2;

  @NonNull
  public final FrameLayout flCheckLayout;

  @NonNull
  public final ImageView ivDing;

  @NonNull
  public final ImageView ivRefundPay;

  @NonNull
  public final ImageView ivSellPay;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final RelativeLayout rlItem01;

  @NonNull
  public final RelativeLayout rlItem02;

  /**
   * Unlike rlItem01, rlItem02 and rlItem04, this container is a LinearLayout, so code treating all
   * rows as RelativeLayout would fail here.
   */
  @NonNull
  public final LinearLayout rlItem03;

  @NonNull
  public final RelativeLayout rlItem04;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancelRemark;

  @NonNull
  public final TextView tvErrorRemark;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvOnlineDays;

  @NonNull
  public final AppCompatTextView tvRefundQty;

  @NonNull
  public final TextView tvRefundRemark;

  @NonNull
  public final AppCompatTextView tvSellQty;

  @NonNull
  public final TextView tvSellRemark;

  @NonNull
  public final TextView tvSendNum;

  /**
   * Typed as an image view despite the tv prefix; only ImageView methods apply to it.
   */
  @NonNull
  public final AppCompatImageView tvShareTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvUnSendNum;

  /**
   * Views arrive as one long positional list in field order. Several neighbours share a type (such
   * as ivRefundPay, ivSellPay and ivUpdate), so an implementation that passes them out of order
   * still compiles but wires the wrong views. A type mismatch shows up only as a
   * ClassCastException where the implementation casts.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView cbOrderCheck, CheckedTextView cbOrderCheck2, FrameLayout flCheckLayout,
      ImageView ivDing, ImageView ivRefundPay, ImageView ivSellPay, ImageView ivUpdate,
      RelativeLayout rlItem01, RelativeLayout rlItem02, LinearLayout rlItem03,
      RelativeLayout rlItem04, TextView tvAmount, TextView tvCancelRemark, TextView tvErrorRemark,
      TextView tvItemNo, TextView tvName, AppCompatTextView tvOnlineDays,
      AppCompatTextView tvRefundQty, TextView tvRefundRemark, AppCompatTextView tvSellQty,
      TextView tvSellRemark, TextView tvSendNum, AppCompatImageView tvShareTime,
      AppCompatTextView tvTime, TextView tvUnSendNum) {
    // _localFieldCount tells the base class how many observable fields the implementation tracks,
    // which sizes its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOrderCheck = cbOrderCheck;
    this.cbOrderCheck2 = cbOrderCheck2;
    this.flCheckLayout = flCheckLayout;
    this.ivDing = ivDing;
    this.ivRefundPay = ivRefundPay;
    this.ivSellPay = ivSellPay;
    this.ivUpdate = ivUpdate;
    this.rlItem01 = rlItem01;
    this.rlItem02 = rlItem02;
    this.rlItem03 = rlItem03;
    this.rlItem04 = rlItem04;
    this.tvAmount = tvAmount;
    this.tvCancelRemark = tvCancelRemark;
    this.tvErrorRemark = tvErrorRemark;
    this.tvItemNo = tvItemNo;
    this.tvName = tvName;
    this.tvOnlineDays = tvOnlineDays;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundRemark = tvRefundRemark;
    this.tvSellQty = tvSellQty;
    this.tvSellRemark = tvSellRemark;
    this.tvSendNum = tvSendNum;
    this.tvShareTime = tvShareTime;
    this.tvTime = tvTime;
    this.tvUnSendNum = tvUnSendNum;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the result is the concrete binding, typed as this abstract
    // class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the library attaches the inflated layout to root, so root must then
    // be non-null.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, leaving placement to the
    // caller.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The leading Object argument selects ViewDataBinding's protected static bind(Object, View,
    // int); its general return type needs this cast.
    return (ItemOrderBinding)bind(component, view, R.layout.item_order);
  }
}
