/*
 * Gives typed access to the views of the item_order2 layout, plus static entry points that either
 * inflate that layout or attach to a view already inflated from it. Every inflate overload ends in
 * inflateInternal with R.layout.item_order2, and both bind overloads end in the inherited bind
 * with the same layout id, so each path yields the subtype chosen for this layout. That subtype
 * passes each view from its mapped slot into the constructor here, which stores it in a final
 * public field, so the references stay fixed for the life of the binding.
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

public abstract class ItemOrder2Binding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a holder can keep the binding and
   * reach its views without further lookups; a field's declared type must match the widget in the
   * layout, or the casts in ItemOrder2BindingImpl throw at construction.
   */
  @NonNull
  public final CheckedTextView cbOrderCheck;

  @NonNull
  public final CheckedTextView cbOrderCheck2;

  @NonNull
  public final FrameLayout flCheckLayout;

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
   * Unlike its neighbours, rlItem03 is typed LinearLayout, and it has to stay in line with the
   * cast of bindings[11] in ItemOrder2BindingImpl.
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
  public final AppCompatTextView tvRefundQty;

  @NonNull
  public final TextView tvRefundRemark;

  @NonNull
  public final AppCompatTextView tvSellQty;

  @NonNull
  public final TextView tvSellRemark;

  @NonNull
  public final AppCompatImageView tvShareTime;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Views arrive in parameter order, not layout order: ItemOrder2BindingImpl passes each one from
   * its slot in the mapped array, so adding a view means changing this parameter list, the field
   * list and that call together.
   */
  protected ItemOrder2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView cbOrderCheck, CheckedTextView cbOrderCheck2, FrameLayout flCheckLayout,
      ImageView ivRefundPay, ImageView ivSellPay, ImageView ivUpdate, RelativeLayout rlItem01,
      RelativeLayout rlItem02, LinearLayout rlItem03, RelativeLayout rlItem04, TextView tvAmount,
      TextView tvCancelRemark, TextView tvErrorRemark, TextView tvItemNo, TextView tvName,
      AppCompatTextView tvRefundQty, TextView tvRefundRemark, AppCompatTextView tvSellQty,
      TextView tvSellRemark, AppCompatImageView tvShareTime, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOrderCheck = cbOrderCheck;
    this.cbOrderCheck2 = cbOrderCheck2;
    this.flCheckLayout = flCheckLayout;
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
    this.tvRefundQty = tvRefundQty;
    this.tvRefundRemark = tvRefundRemark;
    this.tvSellQty = tvSellQty;
    this.tvSellRemark = tvSellRemark;
    this.tvShareTime = tvShareTime;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds the returned
   * root view to a parent itself.
   */
  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so the returned object already holds every view field.
    return ViewDataBinding.<ItemOrder2Binding>inflateInternal(inflater, R.layout.item_order2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrder2Binding>inflateInternal(inflater, R.layout.item_order2, null, false, component);
  }

  /**
   * Suited to a view that was already inflated from item_order2, for example one being reused; the
   * default component stands in for the missing argument.
   */
  public static ItemOrder2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrder2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because R.layout.item_order2 selects the ItemOrder2Binding subtype.
    return (ItemOrder2Binding)bind(component, view, R.layout.item_order2);
  }
}
