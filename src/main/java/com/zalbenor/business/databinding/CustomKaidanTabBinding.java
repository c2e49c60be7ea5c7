/*
 * Holds typed references to the views of the custom_kaidan_tab layout: a RelativeLayout root, a
 * swap image, a center line view, and two LinearLayouts for the sell and refund sides, each side
 * with label, price, quantity and stocks text views. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up every required child by ID and either returns a fully
 * populated instance or throws. The private constructor is reached only from bind, so every field
 * is non-null once an object exists and never changes afterwards.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class CustomKaidanTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvRefundStocks;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvSellStocks;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private CustomKaidanTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwap,
      @NonNull View lineCenter, @NonNull LinearLayout llRefund, @NonNull LinearLayout llSell,
      @NonNull TextView tvRefund, @NonNull TextView tvRefundPrice, @NonNull TextView tvRefundQty,
      @NonNull TextView tvRefundStocks, @NonNull TextView tvSell, @NonNull TextView tvSellPrice,
      @NonNull TextView tvSellQty, @NonNull TextView tvSellStocks) {
    this.rootView = rootView;
    this.ivSwap = ivSwap;
    this.lineCenter = lineCenter;
    this.llRefund = llRefund;
    this.llSell = llSell;
    this.tvRefund = tvRefund;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundStocks = tvRefundStocks;
    this.tvSell = tvSell;
    this.tvSellPrice = tvSellPrice;
    this.tvSellQty = tvSellQty;
    this.tvSellStocks = tvSellStocks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomKaidanTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomKaidanTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from parent without adding the view. Attaching is done by hand next, so bind always receives
    // the layout's own root rather than parent. Passing attachToParent true with a null parent
    // makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.custom_kaidan_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomKaidanTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged by break, so after the block it holds the
    // first view that was not found.
    int id;
    // Checks run in field order, and the first missing view ends the search. Example: if iv_swap
    // is found but lineCenter is not, the break leaves id at R.id.lineCenter and ll_refund onward
    // is never looked up.
    missingId: {
      id = R.id.iv_swap;
      ImageView ivSwap = rootView.findViewById(id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.lineCenter;
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = rootView.findViewById(id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_sell;
      LinearLayout llSell = rootView.findViewById(id);
      if (llSell == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_refund_price;
      TextView tvRefundPrice = rootView.findViewById(id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_qty;
      TextView tvRefundQty = rootView.findViewById(id);
      if (tvRefundQty == null) {
        break missingId;
      }

      id = R.id.tv_refund_stocks;
      TextView tvRefundStocks = rootView.findViewById(id);
      if (tvRefundStocks == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_qty;
      TextView tvSellQty = rootView.findViewById(id);
      if (tvSellQty == null) {
        break missingId;
      }

      id = R.id.tv_sell_stocks;
      TextView tvSellStocks = rootView.findViewById(id);
      if (tvSellStocks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new CustomKaidanTabBinding((RelativeLayout) rootView, ivSwap, lineCenter, llRefund,
          llSell, tvRefund, tvRefundPrice, tvRefundQty, tvRefundStocks, tvSell, tvSellPrice,
          tvSellQty, tvSellStocks);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
