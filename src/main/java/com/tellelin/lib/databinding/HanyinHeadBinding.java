/*
 * Binds one hanyin_head tree, keeping its ConstraintLayout root and thirteen children: a
 * LinearLayout, a RelativeLayout and eleven text views. Inflate builds the tree and hands it to
 * bind, which looks up each child by id and builds the instance only if none is missing. Every
 * public field is therefore non-null and fixed for the instance's life. HanyinHead3Binding looks
 * up the same ids but inflates a different layout.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class HanyinHeadBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so getRoot exposes that type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llView01;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvPreparedBy;

  @NonNull
  public final TextView tvPrintingDate;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReturnOrder;

  @NonNull
  public final TextView tvSaleOrder;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Reached only from bind, after every one of the thirteen lookups returned a view.
   */
  private HanyinHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llView01,
      @NonNull RelativeLayout rlTitleLayout, @NonNull TextView tvClientName,
      @NonNull TextView tvPhone, @NonNull TextView tvPhone2, @NonNull TextView tvPreparedBy,
      @NonNull TextView tvPrintingDate, @NonNull TextView tvRemark, @NonNull TextView tvReturnOrder,
      @NonNull TextView tvSaleOrder, @NonNull TextView tvSite, @NonNull TextView tvTitle,
      @NonNull TextView tvWarehouse) {
    this.rootView = rootView;
    this.llView01 = llView01;
    this.rlTitleLayout = rlTitleLayout;
    this.tvClientName = tvClientName;
    this.tvPhone = tvPhone;
    this.tvPhone2 = tvPhone2;
    this.tvPreparedBy = tvPreparedBy;
    this.tvPrintingDate = tvPrintingDate;
    this.tvRemark = tvRemark;
    this.tvReturnOrder = tvReturnOrder;
    this.tvSaleOrder = tvSaleOrder;
    this.tvSite = tvSite;
    this.tvTitle = tvTitle;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The outermost view of the layout; each field below was found inside it.
    return rootView;
  }

  @NonNull
  public static HanyinHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built with no parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, because attachToRoot is false. When
    // attachToParent is true the root is added just below, so parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.hanyin_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinHeadBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming that view.
    // The constructor is skipped, and any later lookups never run.
    missingId: {
      id = R.id.ll_view_01;
      LinearLayout llView01 = (LinearLayout) rootView.findViewById(id);
      if (llView01 == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_clientName;
      TextView tvClientName = (TextView) rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone2;
      TextView tvPhone2 = (TextView) rootView.findViewById(id);
      if (tvPhone2 == null) {
        break missingId;
      }

      // If both tv_preparedBy and tv_warehouse are absent, the exception names tv_preparedBy,
      // because it is checked first.
      id = R.id.tv_preparedBy;
      TextView tvPreparedBy = (TextView) rootView.findViewById(id);
      if (tvPreparedBy == null) {
        break missingId;
      }

      id = R.id.tv_printingDate;
      TextView tvPrintingDate = (TextView) rootView.findViewById(id);
      if (tvPrintingDate == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_returnOrder;
      TextView tvReturnOrder = (TextView) rootView.findViewById(id);
      if (tvReturnOrder == null) {
        break missingId;
      }

      id = R.id.tv_saleOrder;
      TextView tvSaleOrder = (TextView) rootView.findViewById(id);
      if (tvSaleOrder == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = (TextView) rootView.findViewById(id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warehouse;
      TextView tvWarehouse = (TextView) rootView.findViewById(id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new HanyinHeadBinding((ConstraintLayout) rootView, llView01, rlTitleLayout,
          tvClientName, tvPhone, tvPhone2, tvPreparedBy, tvPrintingDate, tvRemark, tvReturnOrder,
          tvSaleOrder, tvSite, tvTitle, tvWarehouse);
    }
    // Turns the int id into its full resource name, so the thrown message identifies the missing
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
