/*
 * Binds the views of the hanyin_tail_rep layout, a ConstraintLayout root holding one LinearLayout
 * and a set of TextViews, to typed final fields. Callers either use an inflate overload, which
 * always finishes in bind, or pass an already inflated root straight to bind. bind looks up each
 * required view by id in a fixed order and builds the object only once all are found, so a
 * constructed binding never holds a null field. The first absent id ends the lookup with a
 * NullPointerException that names it.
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

public final class HanyinTailRepBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as ConstraintLayout to match the layout's root
   * element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvAccountsReceivable;

  @NonNull
  public final TextView tvBalanceBefore;

  @NonNull
  public final TextView tvFinalBalance;

  @NonNull
  public final TextView tvNewBalance;

  @NonNull
  public final TextView tvOpName;

  @NonNull
  public final TextView tvPrintTime;

  @NonNull
  public final TextView tvReceivable;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSalesReturn;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvTotalRefund;

  @NonNull
  public final TextView tvTotalSale;

  @NonNull
  public final TextView tvVersions;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private HanyinTailRepBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llData,
      @NonNull TextView tvAccountsReceivable, @NonNull TextView tvBalanceBefore,
      @NonNull TextView tvFinalBalance, @NonNull TextView tvNewBalance, @NonNull TextView tvOpName,
      @NonNull TextView tvPrintTime, @NonNull TextView tvReceivable, @NonNull TextView tvRefund,
      @NonNull TextView tvRemark, @NonNull TextView tvSalesReturn, @NonNull TextView tvSell,
      @NonNull TextView tvTotalRefund, @NonNull TextView tvTotalSale, @NonNull TextView tvVersions) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvAccountsReceivable = tvAccountsReceivable;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvFinalBalance = tvFinalBalance;
    this.tvNewBalance = tvNewBalance;
    this.tvOpName = tvOpName;
    this.tvPrintTime = tvPrintTime;
    this.tvReceivable = tvReceivable;
    this.tvRefund = tvRefund;
    this.tvRemark = tvRemark;
    this.tvSalesReturn = tvSalesReturn;
    this.tvSell = tvSell;
    this.tvTotalRefund = tvTotalRefund;
    this.tvTotalSale = tvTotalSale;
    this.tvVersions = tvVersions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere;
   * the caller places getRoot() itself.
   */
  @NonNull
  public static HanyinTailRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinTailRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below so that bind always receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.hanyin_tail_rep, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinTailRepBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each step stores its id first and then breaks out of this block if findViewById returns
    // null; reaching the return means every view was found. Example: ll_data and
    // tv_accountsReceivable resolve but tv_balanceBefore does not, so id is left at
    // R.id.tv_balanceBefore, the constructor is skipped and the code below reports that name.
    missingId: {
      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tv_accountsReceivable;
      TextView tvAccountsReceivable = rootView.findViewById(id);
      if (tvAccountsReceivable == null) {
        break missingId;
      }

      id = R.id.tv_balanceBefore;
      TextView tvBalanceBefore = rootView.findViewById(id);
      if (tvBalanceBefore == null) {
        break missingId;
      }

      id = R.id.tv_finalBalance;
      TextView tvFinalBalance = rootView.findViewById(id);
      if (tvFinalBalance == null) {
        break missingId;
      }

      id = R.id.tv_newBalance;
      TextView tvNewBalance = rootView.findViewById(id);
      if (tvNewBalance == null) {
        break missingId;
      }

      id = R.id.tv_op_name;
      TextView tvOpName = rootView.findViewById(id);
      if (tvOpName == null) {
        break missingId;
      }

      id = R.id.tv_print_time;
      TextView tvPrintTime = rootView.findViewById(id);
      if (tvPrintTime == null) {
        break missingId;
      }

      id = R.id.tv_receivable;
      TextView tvReceivable = rootView.findViewById(id);
      if (tvReceivable == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_salesReturn;
      TextView tvSalesReturn = rootView.findViewById(id);
      if (tvSalesReturn == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_total_refund;
      TextView tvTotalRefund = rootView.findViewById(id);
      if (tvTotalRefund == null) {
        break missingId;
      }

      id = R.id.tv_total_sale;
      TextView tvTotalSale = rootView.findViewById(id);
      if (tvTotalSale == null) {
        break missingId;
      }

      id = R.id.tv_versions;
      TextView tvVersions = rootView.findViewById(id);
      if (tvVersions == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException, after all lookups have passed.
      return new HanyinTailRepBinding((ConstraintLayout) rootView, llData, tvAccountsReceivable,
          tvBalanceBefore, tvFinalBalance, tvNewBalance, tvOpName, tvPrintTime, tvReceivable,
          tvRefund, tvRemark, tvSalesReturn, tvSell, tvTotalRefund, tvTotalSale, tvVersions);
    }
    // getResourceName gives the full name, e.g. "com.tellelin.lib:id/tv_remark", so the message points
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order, so when several views are absent only the first is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
