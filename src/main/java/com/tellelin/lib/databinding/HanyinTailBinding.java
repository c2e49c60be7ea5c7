/*
 * Wraps the layout R.layout.hanyin_tail, exposing three ImageViews and sixteen TextViews as public
 * final fields for callers to fill. Both inflate overloads build the tree and pass it to bind,
 * which looks up the nineteen ids one by one in the listed order. When all are present, bind casts
 * the root to LinearLayout and calls the private constructor. At the first absent id it stops and
 * throws NullPointerException naming that id. The binding holds nothing but these view references.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * 汉印的尾部数据部分
 */
public final class HanyinTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first three fields are ImageViews. Their ids must belong to ImageView instances, because
   * findViewById casts to the declared type and otherwise throws ClassCastException.
   */
  @NonNull
  public final ImageView ivWeiXin;

  @NonNull
  public final ImageView ivWeiXinPayment;

  @NonNull
  public final ImageView ivZhiFuBaoPayment;

  @NonNull
  public final TextView tvAccountsReceivable;

  @NonNull
  public final TextView tvAdditionalDetail;

  @NonNull
  public final TextView tvBalanceBefore;

  @NonNull
  public final TextView tvFinalBalance;

  @NonNull
  public final TextView tvNewBalance;

  @NonNull
  public final TextView tvReceiptPayment;

  @NonNull
  public final TextView tvReceivable;

  @NonNull
  public final TextView tvRedlining;

  @NonNull
  public final TextView tvRedliningUser;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvSalesReturn;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvVersions;

  @NonNull
  public final TextView tvWeiXin;

  @NonNull
  public final TextView tvWeiXinPayment;

  @NonNull
  public final TextView tvZhiFuBaoPayment;

  /**
   * Parameter order must match the argument list in bind exactly. The ImageView parameters share
   * one type, as do the TextView parameters, so a swap within a group still compiles but binds the
   * wrong view.
   */
  private HanyinTailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeiXin,
      @NonNull ImageView ivWeiXinPayment, @NonNull ImageView ivZhiFuBaoPayment,
      @NonNull TextView tvAccountsReceivable, @NonNull TextView tvAdditionalDetail,
      @NonNull TextView tvBalanceBefore, @NonNull TextView tvFinalBalance,
      @NonNull TextView tvNewBalance, @NonNull TextView tvReceiptPayment,
      @NonNull TextView tvReceivable, @NonNull TextView tvRedlining,
      @NonNull TextView tvRedliningUser, @NonNull TextView tvRefund,
      @NonNull TextView tvSalesReturn, @NonNull TextView tvSell, @NonNull TextView tvVersions,
      @NonNull TextView tvWeiXin, @NonNull TextView tvWeiXinPayment,
      @NonNull TextView tvZhiFuBaoPayment) {
    this.rootView = rootView;
    this.ivWeiXin = ivWeiXin;
    this.ivWeiXinPayment = ivWeiXinPayment;
    this.ivZhiFuBaoPayment = ivZhiFuBaoPayment;
    this.tvAccountsReceivable = tvAccountsReceivable;
    this.tvAdditionalDetail = tvAdditionalDetail;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvFinalBalance = tvFinalBalance;
    this.tvNewBalance = tvNewBalance;
    this.tvReceiptPayment = tvReceiptPayment;
    this.tvReceivable = tvReceivable;
    this.tvRedlining = tvRedlining;
    this.tvRedliningUser = tvRedliningUser;
    this.tvRefund = tvRefund;
    this.tvSalesReturn = tvSalesReturn;
    this.tvSell = tvSell;
    this.tvVersions = tvVersions;
    this.tvWeiXin = tvWeiXin;
    this.tvWeiXinPayment = tvWeiXinPayment;
    this.tvZhiFuBaoPayment = tvZhiFuBaoPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanyinTailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, for callers that place the returned root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so the inflater uses parent
    // only for layout parameters.
    View root = inflater.inflate(R.layout.hanyin_tail, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinTailBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that failed.
    int id;
    missingId: {
      // Id names here mix styles, such as iv_weiXin and tv_additional_detail. Each must match the
      // layout's id exactly, letter case included, or the lookup returns null and bind throws.
      id = R.id.iv_weiXin;
      ImageView ivWeiXin = rootView.findViewById(id);
      if (ivWeiXin == null) {
        break missingId;
      }

      id = R.id.iv_weiXinPayment;
      ImageView ivWeiXinPayment = rootView.findViewById(id);
      if (ivWeiXinPayment == null) {
        break missingId;
      }

      id = R.id.iv_zhiFuBaoPayment;
      ImageView ivZhiFuBaoPayment = rootView.findViewById(id);
      if (ivZhiFuBaoPayment == null) {
        break missingId;
      }

      id = R.id.tv_accountsReceivable;
      TextView tvAccountsReceivable = rootView.findViewById(id);
      if (tvAccountsReceivable == null) {
        break missingId;
      }

      id = R.id.tv_additional_detail;
      TextView tvAdditionalDetail = rootView.findViewById(id);
      if (tvAdditionalDetail == null) {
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

      id = R.id.tv_receipt_payment;
      TextView tvReceiptPayment = rootView.findViewById(id);
      if (tvReceiptPayment == null) {
        break missingId;
      }

      id = R.id.tv_receivable;
      TextView tvReceivable = rootView.findViewById(id);
      if (tvReceivable == null) {
        break missingId;
      }

      id = R.id.tv_redlining;
      TextView tvRedlining = rootView.findViewById(id);
      if (tvRedlining == null) {
        break missingId;
      }

      // tv_redlining and tv_redliningUser are distinct ids. Each is checked on its own, and either
      // can be the one reported missing.
      id = R.id.tv_redliningUser;
      TextView tvRedliningUser = rootView.findViewById(id);
      if (tvRedliningUser == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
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

      id = R.id.tv_versions;
      TextView tvVersions = rootView.findViewById(id);
      if (tvVersions == null) {
        break missingId;
      }

      id = R.id.tv_weiXin;
      TextView tvWeiXin = rootView.findViewById(id);
      if (tvWeiXin == null) {
        break missingId;
      }

      id = R.id.tv_weiXinPayment;
      TextView tvWeiXinPayment = rootView.findViewById(id);
      if (tvWeiXinPayment == null) {
        break missingId;
      }

      id = R.id.tv_zhiFuBaoPayment;
      TextView tvZhiFuBaoPayment = rootView.findViewById(id);
      if (tvZhiFuBaoPayment == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views. A root that is not a LinearLayout
      // fails here with ClassCastException instead.
      return new HanyinTailBinding((LinearLayout) rootView, ivWeiXin, ivWeiXinPayment,
          ivZhiFuBaoPayment, tvAccountsReceivable, tvAdditionalDetail, tvBalanceBefore,
          tvFinalBalance, tvNewBalance, tvReceiptPayment, tvReceivable, tvRedlining,
          tvRedliningUser, tvRefund, tvSalesReturn, tvSell, tvVersions, tvWeiXin, tvWeiXinPayment,
          tvZhiFuBaoPayment);
    }
    // Example: if tv_versions is absent, the fifteen lookups before it succeed and id equals
    // R.id.tv_versions. The message is then the prefix followed by that id's
    // package:id/tv_versions name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
