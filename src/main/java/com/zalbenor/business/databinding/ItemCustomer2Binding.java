/*
 * Holds typed references to the views of the item_customer_2 layout so callers can reach them
 * without repeated lookups. The inflate overloads build the layout, attach it to a parent only on
 * request, and pass the root to bind. bind resolves each child by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. The root must be a
 * LinearLayout because bind casts it, and both rootView and itemView refer to that one object.
 * Every field is final and set once in the private constructor, so a binding exists only when
 * every view was found.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;

public final class ItemCustomer2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPitchOn;

  @NonNull
  public final FrameLayout flPitchOn;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivBindWechat;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDebt;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as the app's DrawableTextView, so the view with id tv_phone must be that class or a
   * subclass; otherwise the typed findViewById result fails with a ClassCastException rather than
   * a missing-view error.
   */
  @NonNull
  public final DrawableTextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRepaymentTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnpayCount;

  private ItemCustomer2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPitchOn,
      @NonNull FrameLayout flPitchOn, @NonNull LinearLayout itemView,
      @NonNull ImageView ivBindWechat, @NonNull ImageView ivVip, @NonNull TextView tvDebt,
      @NonNull TextView tvName, @NonNull DrawableTextView tvPhone, @NonNull TextView tvRemark,
      @NonNull TextView tvRepaymentTime, @NonNull TextView tvTime, @NonNull TextView tvUnpayCount) {
    this.rootView = rootView;
    this.cbPitchOn = cbPitchOn;
    this.flPitchOn = flPitchOn;
    this.itemView = itemView;
    this.ivBindWechat = ivBindWechat;
    this.ivVip = ivVip;
    this.tvDebt = tvDebt;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvRepaymentTime = tvRepaymentTime;
    this.tvTime = tvTime;
    this.tvUnpayCount = tvUnpayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes, and the caller
    // gets a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs. The parent is still passed so that root layout params are built for it. Passing
    // attachToParent as true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_customer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomer2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // failing id. For example, if tv_debt is absent, the lookups for cb_pitch_on through iv_vip
    // succeed, id becomes R.id.tv_debt, and the message names tv_debt.
    missingId: {
      id = R.id.cb_pitch_on;
      CheckBox cbPitchOn = rootView.findViewById(id);
      if (cbPitchOn == null) {
        break missingId;
      }

      id = R.id.fl_pitch_on;
      FrameLayout flPitchOn = rootView.findViewById(id);
      if (flPitchOn == null) {
        break missingId;
      }

      // This is a plain cast with no lookup, so a root that is not a LinearLayout throws a
      // ClassCastException instead of taking the missing-view path.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.iv_bind_wechat;
      ImageView ivBindWechat = rootView.findViewById(id);
      if (ivBindWechat == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_debt;
      TextView tvDebt = rootView.findViewById(id);
      if (tvDebt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      DrawableTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_repayment_time;
      TextView tvRepaymentTime = rootView.findViewById(id);
      if (tvRepaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unpay_count;
      TextView tvUnpayCount = rootView.findViewById(id);
      if (tvUnpayCount == null) {
        break missingId;
      }

      return new ItemCustomer2Binding((LinearLayout) rootView, cbPitchOn, flPitchOn, itemView,
          ivBindWechat, ivVip, tvDebt, tvName, tvPhone, tvRemark, tvRepaymentTime, tvTime,
          tvUnpayCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
