/*
 * Wraps the item_cloud_history layout, a LinearLayout root with fifteen required child views, in a
 * view binding with one public final field per child. The inflate overloads inflate the layout,
 * optionally add its root to a parent, and pass the root to bind. bind resolves the children by id
 * one after another, in alphabetical order of their ids. The first lookup that returns null ends
 * the search and produces an exception naming that id; otherwise the private constructor stores
 * every view.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemCloudHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivStay;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llCustomerName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomerNames;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvRefundRemark;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvSellRemark;

  /**
   * Receives views only from bind, after every lookup returned a view, so none is null at
   * construction.
   */
  private ItemCloudHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGrade,
      @NonNull ImageView ivStay, @NonNull ImageView ivUpdate, @NonNull LinearLayout llCustomerName,
      @NonNull TextView tvAmount, @NonNull TextView tvCancelTime, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCustomerNames, @NonNull TextView tvItemNo, @NonNull TextView tvName,
      @NonNull TextView tvRefundQty, @NonNull TextView tvRefundRemark, @NonNull TextView tvRestore,
      @NonNull TextView tvSellQty, @NonNull TextView tvSellRemark) {
    this.rootView = rootView;
    this.ivGrade = ivGrade;
    this.ivStay = ivStay;
    this.ivUpdate = ivUpdate;
    this.llCustomerName = llCustomerName;
    this.tvAmount = tvAmount;
    this.tvCancelTime = tvCancelTime;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerNames = tvCustomerNames;
    this.tvItemNo = tvItemNo;
    this.tvName = tvName;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundRemark = tvRefundRemark;
    this.tvRestore = tvRestore;
    this.tvSellQty = tvSellQty;
    this.tvSellRemark = tvSellRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemCloudHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the root layout parameters from the layout are
    // not applied, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so inflate returns the inflated root rather than parent.
    // That keeps bind working on the row view, while parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.item_cloud_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // The labeled block lets each failed check jump straight to the error path without nesting. id
    // is assigned before each lookup, so it names the view that was not found.
    missingId: {
      id = R.id.iv_grade;
      ImageView ivGrade = rootView.findViewById(id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.iv_stay;
      ImageView ivStay = rootView.findViewById(id);
      if (ivStay == null) {
        break missingId;
      }

      id = R.id.iv_update;
      // Image and layout views are checked before the text views. If one of them is missing, none
      // of the text views is looked up at all.
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_customer_name;
      LinearLayout llCustomerName = rootView.findViewById(id);
      if (llCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_time;
      TextView tvCancelTime = rootView.findViewById(id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_customer_names;
      TextView tvCustomerNames = rootView.findViewById(id);
      if (tvCustomerNames == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refund_qty;
      TextView tvRefundQty = rootView.findViewById(id);
      if (tvRefundQty == null) {
        break missingId;
      }

      id = R.id.tv_refund_remark;
      TextView tvRefundRemark = rootView.findViewById(id);
      if (tvRefundRemark == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_sell_qty;
      TextView tvSellQty = rootView.findViewById(id);
      if (tvSellQty == null) {
        break missingId;
      }

      id = R.id.tv_sell_remark;
      TextView tvSellRemark = rootView.findViewById(id);
      if (tvSellRemark == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type. If bind is given another kind of
      // view that has every id, ClassCastException is thrown here instead.
      return new ItemCloudHistoryBinding((LinearLayout) rootView, ivGrade, ivStay, ivUpdate,
          llCustomerName, tvAmount, tvCancelTime, tvCreateTime, tvCustomerNames, tvItemNo, tvName,
          tvRefundQty, tvRefundRemark, tvRestore, tvSellQty, tvSellRemark);
    }
    // The numeric id is turned into a name such as "com.zalbenor.business:id/tv_restore" so the message
    // shows which view is absent. This is thrown as a NullPointerException rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
