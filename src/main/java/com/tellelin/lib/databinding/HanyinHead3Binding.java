/*
 * Binds one hanyin_head3 tree: its ConstraintLayout root plus a LinearLayout, a RelativeLayout and
 * eleven text views, all found by id and kept as final public fields. Both inflate overloads
 * inflate the layout and pass the root to bind, and bind also works on a tree inflated elsewhere.
 * An instance exists only when all thirteen children were present, so callers can use each field
 * without a null check. HanyinHeadBinding checks the same ids but inflates a different layout.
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

public final class HanyinHead3Binding implements ViewBinding {
  /**
   * The root type is ConstraintLayout here, and getRoot returns it with that type.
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
   * Private: the only caller is bind, which passes a view for each parameter only after its lookup
   * succeeded.
   */
  private HanyinHead3Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llView01,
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
    // Returns the outermost view of the tree; every field was found within this view by
    // findViewById.
    return rootView;
  }

  @NonNull
  public static HanyinHead3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a tree with no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinHead3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the flag below decides attaching. A given parent still
    // shapes layout params, and a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.hanyin_head3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinHead3Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The thirteen lookups run in field order. The first null breaks out, skipping the rest and
    // the constructor, with id left on that view. If several views are absent, only the earliest
    // is named.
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

      // Id spellings mix styles (tv_clientName beside tv_site), so a renamed layout id must match
      // the exact spelling used here.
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

      // The cast requires a ConstraintLayout root; a different root throws ClassCastException
      // rather than the missing-view exception.
      return new HanyinHead3Binding((ConstraintLayout) rootView, llView01, rlTitleLayout,
          tvClientName, tvPhone, tvPhone2, tvPreparedBy, tvPrintingDate, tvRemark, tvReturnOrder,
          tvSaleOrder, tvSite, tvTitle, tvWarehouse);
    }
    // getResourceName maps the int id to its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
