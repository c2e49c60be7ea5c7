/*
 * Wraps one inflated header layout and exposes its nine child views as typed fields, so callers
 * can fill them without their own lookups. Either inflate overload loads R.layout.hanyin_head_rep
 * and hands the resulting tree to bind; bind can also be called on a tree that already exists.
 * bind resolves each required id in a fixed order and calls the private constructor only when all
 * nine are found. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * 汉印的头部数据-退货
 */
public final class HanyinHeadRepBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the passed root to ConstraintLayout, so a root of
   * another type fails with ClassCastException, but only after all children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRefundOrderId;

  @NonNull
  public final TextView tvSellOrderId;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvSupplierPhone;

  @NonNull
  public final TextView tvTitle;

  private HanyinHeadRepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCreateTime,
      @NonNull TextView tvPhone, @NonNull TextView tvRefundOrderId,
      @NonNull TextView tvSellOrderId, @NonNull TextView tvSite,
      @NonNull TextView tvSupplierName, @NonNull TextView tvSupplierPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvCreateTime = tvCreateTime;
    this.tvPhone = tvPhone;
    this.tvRefundOrderId = tvRefundOrderId;
    this.tvSellOrderId = tvSellOrderId;
    this.tvSite = tvSite;
    this.tvSupplierName = tvSupplierName;
    this.tvSupplierPhone = tvSupplierPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanyinHeadRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinHeadRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // is done by hand below, and a null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.hanyin_head_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinHeadRepBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_refund_order_id;
      TextView tvRefundOrderId = rootView.findViewById(id);
      if (tvRefundOrderId == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_id;
      TextView tvSellOrderId = rootView.findViewById(id);
      if (tvSellOrderId == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = rootView.findViewById(id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_supplier_phone;
      TextView tvSupplierPhone = rootView.findViewById(id);
      if (tvSupplierPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HanyinHeadRepBinding((ConstraintLayout) rootView, titleLayout, tvCreateTime,
          tvPhone, tvRefundOrderId, tvSellOrderId, tvSite, tvSupplierName, tvSupplierPhone,
          tvTitle);
    }
    // Example: if tv_site is absent, id still equals R.id.tv_site, and getResourceName yields a
    // package:id/tv_site style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
