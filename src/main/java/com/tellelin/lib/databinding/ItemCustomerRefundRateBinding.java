/*
 * Binds the item_customer_refund_rate layout to typed final fields: a ConstraintLayout root
 * holding RelativeLayouts, AppCompat text views, a checked text view and two SmartEditText inputs.
 * Inflation goes through inflate, which always defers to bind. bind resolves each view by id in a
 * fixed order and constructs the binding only when all are found, so every field of an instance is
 * non-null. The first id that resolves to null stops the sequence and is reported in a
 * NullPointerException.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;
import com.tellelin.lib.widget.SmartEditText;

public final class ItemCustomerRefundRateBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, typed as ConstraintLayout to match the layout's root
   * element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flAction;

  @NonNull
  public final RelativeLayout flGoodsAction;

  @NonNull
  public final RelativeLayout flGoodsTime;

  @NonNull
  public final RelativeLayout flTime;

  @NonNull
  public final AppCompatTextView tvAlias;

  @NonNull
  public final AppCompatCheckedTextView tvCheckRate;

  @NonNull
  public final SmartEditText tvGoodsThreshold;

  @NonNull
  public final AppCompatTextView tvGoodsTime;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final SmartEditText tvThreshold;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ItemCustomerRefundRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flAction, @NonNull RelativeLayout flGoodsAction,
      @NonNull RelativeLayout flGoodsTime, @NonNull RelativeLayout flTime,
      @NonNull AppCompatTextView tvAlias, @NonNull AppCompatCheckedTextView tvCheckRate,
      @NonNull SmartEditText tvGoodsThreshold, @NonNull AppCompatTextView tvGoodsTime,
      @NonNull TextView tvRate, @NonNull SmartEditText tvThreshold, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.flAction = flAction;
    this.flGoodsAction = flGoodsAction;
    this.flGoodsTime = flGoodsTime;
    this.flTime = flTime;
    this.tvAlias = tvAlias;
    this.tvCheckRate = tvCheckRate;
    this.tvGoodsThreshold = tvGoodsThreshold;
    this.tvGoodsTime = tvGoodsTime;
    this.tvRate = tvRate;
    this.tvThreshold = tvThreshold;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerRefundRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerRefundRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching is done below with addView so that the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_customer_refund_rate, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerRefundRateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, and a null result breaks out of this block.
    // Example: fl_action through tv_goods_time resolve but tv_rate is missing, so id holds
    // R.id.tv_rate when control reaches the error code below and the constructor is never called.
    missingId: {
      id = R.id.fl_action;
      RelativeLayout flAction = rootView.findViewById(id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.fl_goods_action;
      RelativeLayout flGoodsAction = rootView.findViewById(id);
      if (flGoodsAction == null) {
        break missingId;
      }

      id = R.id.fl_goods_time;
      RelativeLayout flGoodsTime = rootView.findViewById(id);
      if (flGoodsTime == null) {
        break missingId;
      }

      id = R.id.fl_time;
      RelativeLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      AppCompatTextView tvAlias = rootView.findViewById(id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_check_rate;
      AppCompatCheckedTextView tvCheckRate = rootView.findViewById(id);
      if (tvCheckRate == null) {
        break missingId;
      }

      id = R.id.tv_goods_threshold;
      // The generic findViewById casts implicitly on assignment, so a view with this id that is
      // not a SmartEditText throws ClassCastException instead of reaching the null check.
      SmartEditText tvGoodsThreshold = rootView.findViewById(id);
      if (tvGoodsThreshold == null) {
        break missingId;
      }

      id = R.id.tv_goods_time;
      AppCompatTextView tvGoodsTime = rootView.findViewById(id);
      if (tvGoodsTime == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      SmartEditText tvThreshold = rootView.findViewById(id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails with ClassCastException here,
      // after all lookups have passed.
      return new ItemCustomerRefundRateBinding((ConstraintLayout) rootView, flAction, flGoodsAction,
          flGoodsTime, flTime, tvAlias, tvCheckRate, tvGoodsThreshold, tvGoodsTime, tvRate,
          tvThreshold, tvTime);
    }
    // Example message: "Missing required view with ID: com.tellelin.lib:id/tv_threshold".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
