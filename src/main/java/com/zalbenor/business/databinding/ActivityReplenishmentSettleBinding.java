/*
 * Holds typed references to the views of the activity_replenishment_settle layout, whose root is a
 * RelativeLayout, and builds them either from a LayoutInflater or from a view that is already
 * inflated. Both inflate overloads end in bind, and bind is the only place an instance is created.
 * It looks up each child by id in a fixed order and stops at the first one that is absent; if none
 * is absent, it passes them all to the private constructor. The fields are final and set once, so
 * an instance is a fixed set of references into one view tree, with no other shared or changing
 * state.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.FastDoubleTextView;
import com.tellelin.lib.widget.AmountMoneyView;

public final class ActivityReplenishmentSettleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The refund and sell groups mirror each other: llRefund has five AppCompatTextView fields
   * sharing its name prefix, and llSell has one matching field for each of them.
   */
  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final AppCompatTextView llRefundAlipay;

  @NonNull
  public final AppCompatTextView llRefundBank;

  @NonNull
  public final AppCompatTextView llRefundCash;

  @NonNull
  public final AppCompatTextView llRefundOwe;

  @NonNull
  public final AppCompatTextView llRefundWechat;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final AppCompatTextView llSellAlipay;

  @NonNull
  public final AppCompatTextView llSellBank;

  @NonNull
  public final AppCompatTextView llSellCash;

  @NonNull
  public final AppCompatTextView llSellOwe;

  @NonNull
  public final AppCompatTextView llSellWechat;

  /**
   * The same refund/sell split runs through these two AmountMoneyView fields and through the
   * tvRefund and tvSell text views further down.
   */
  @NonNull
  public final AmountMoneyView refundAmountMoneyView;

  @NonNull
  public final AmountMoneyView sellAmountMoneyView;

  @NonNull
  public final ImageView statusBar;

  @NonNull
  public final Switch swPrint;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvActualPayment;

  @NonNull
  public final TextView tvNewArrears;

  @NonNull
  public final FastDoubleTextView tvOrderSettle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvRefundCustomMoney;

  @NonNull
  public final TextView tvRefundInfo;

  @NonNull
  public final TextView tvRefundOriginalPrice;

  @NonNull
  public final TextView tvRefundResetZero;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvSellCustomMoney;

  @NonNull
  public final TextView tvSellInfo;

  @NonNull
  public final TextView tvSellOriginalPrice;

  @NonNull
  public final TextView tvSellResetZero;

  @NonNull
  public final TextView tvSupplierGoodsPayment;

  @NonNull
  public final TextView tvTotalOrder;

  /**
   * Parameters are positional and many share a type, so a call that swaps two AppCompatTextView or
   * TextView arguments still compiles but wires a field to the wrong view; bind, the only caller,
   * must list the arguments in exactly this order.
   */
  private ActivityReplenishmentSettleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRefund, @NonNull AppCompatTextView llRefundAlipay,
      @NonNull AppCompatTextView llRefundBank, @NonNull AppCompatTextView llRefundCash,
      @NonNull AppCompatTextView llRefundOwe, @NonNull AppCompatTextView llRefundWechat,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llSell,
      @NonNull AppCompatTextView llSellAlipay, @NonNull AppCompatTextView llSellBank,
      @NonNull AppCompatTextView llSellCash, @NonNull AppCompatTextView llSellOwe,
      @NonNull AppCompatTextView llSellWechat, @NonNull AmountMoneyView refundAmountMoneyView,
      @NonNull AmountMoneyView sellAmountMoneyView, @NonNull ImageView statusBar,
      @NonNull Switch swPrint, @NonNull Toolbar toolBar, @NonNull TextView tvActualPayment,
      @NonNull TextView tvNewArrears, @NonNull FastDoubleTextView tvOrderSettle,
      @NonNull TextView tvPageTitle, @NonNull AppCompatTextView tvRefundCustomMoney,
      @NonNull TextView tvRefundInfo, @NonNull TextView tvRefundOriginalPrice,
      @NonNull TextView tvRefundResetZero, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvSellCustomMoney, @NonNull TextView tvSellInfo,
      @NonNull TextView tvSellOriginalPrice, @NonNull TextView tvSellResetZero,
      @NonNull TextView tvSupplierGoodsPayment, @NonNull TextView tvTotalOrder) {
    // These are plain assignments with no null checks; the @NonNull promise holds only because
    // bind rejects any absent view before calling here.
    this.rootView = rootView;
    this.llRefund = llRefund;
    this.llRefundAlipay = llRefundAlipay;
    this.llRefundBank = llRefundBank;
    this.llRefundCash = llRefundCash;
    this.llRefundOwe = llRefundOwe;
    this.llRefundWechat = llRefundWechat;
    this.llRemark = llRemark;
    this.llSell = llSell;
    this.llSellAlipay = llSellAlipay;
    this.llSellBank = llSellBank;
    this.llSellCash = llSellCash;
    this.llSellOwe = llSellOwe;
    this.llSellWechat = llSellWechat;
    this.refundAmountMoneyView = refundAmountMoneyView;
    this.sellAmountMoneyView = sellAmountMoneyView;
    this.statusBar = statusBar;
    this.swPrint = swPrint;
    this.toolBar = toolBar;
    this.tvActualPayment = tvActualPayment;
    this.tvNewArrears = tvNewArrears;
    this.tvOrderSettle = tvOrderSettle;
    this.tvPageTitle = tvPageTitle;
    this.tvRefundCustomMoney = tvRefundCustomMoney;
    this.tvRefundInfo = tvRefundInfo;
    this.tvRefundOriginalPrice = tvRefundOriginalPrice;
    this.tvRefundResetZero = tvRefundResetZero;
    this.tvRemark = tvRemark;
    this.tvSellCustomMoney = tvSellCustomMoney;
    this.tvSellInfo = tvSellInfo;
    this.tvSellOriginalPrice = tvSellOriginalPrice;
    this.tvSellResetZero = tvSellResetZero;
    this.tvSupplierGoodsPayment = tvSupplierGoodsPayment;
    this.tvTotalOrder = tvTotalOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so this is the view to hand to
    // setContentView or to add to a container.
    return rootView;
  }

  /**
   * This form is for a caller that places the root itself: no parent is given and nothing is
   * attached.
   */
  @NonNull
  public static ActivityReplenishmentSettleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplenishmentSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout parameters suited to that parent, and the next lines do the
    // attach by hand.
    View root = inflater.inflate(R.layout.activity_replenishment_settle, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so any caller that asks for an attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityReplenishmentSettleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block works as a forward jump: any break skips the constructor call and falls
    // through to the error path, with id still holding the id that was not found. The block never
    // ends normally, because its last statement is a return.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent; if
      // ll_refund is absent, for example, id stays R.id.ll_refund and nothing below it is
      // searched.
      id = R.id.ll_refund;
      LinearLayout llRefund = rootView.findViewById(id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_refund_alipay;
      AppCompatTextView llRefundAlipay = rootView.findViewById(id);
      if (llRefundAlipay == null) {
        break missingId;
      }

      id = R.id.ll_refund_bank;
      AppCompatTextView llRefundBank = rootView.findViewById(id);
      if (llRefundBank == null) {
        break missingId;
      }

      id = R.id.ll_refund_cash;
      AppCompatTextView llRefundCash = rootView.findViewById(id);
      if (llRefundCash == null) {
        break missingId;
      }

      id = R.id.ll_refund_owe;
      AppCompatTextView llRefundOwe = rootView.findViewById(id);
      if (llRefundOwe == null) {
        break missingId;
      }

      id = R.id.ll_refund_wechat;
      AppCompatTextView llRefundWechat = rootView.findViewById(id);
      if (llRefundWechat == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_sell;
      LinearLayout llSell = rootView.findViewById(id);
      if (llSell == null) {
        break missingId;
      }

      id = R.id.ll_sell_alipay;
      AppCompatTextView llSellAlipay = rootView.findViewById(id);
      if (llSellAlipay == null) {
        break missingId;
      }

      id = R.id.ll_sell_bank;
      AppCompatTextView llSellBank = rootView.findViewById(id);
      if (llSellBank == null) {
        break missingId;
      }

      id = R.id.ll_sell_cash;
      AppCompatTextView llSellCash = rootView.findViewById(id);
      if (llSellCash == null) {
        break missingId;
      }

      id = R.id.ll_sell_owe;
      AppCompatTextView llSellOwe = rootView.findViewById(id);
      if (llSellOwe == null) {
        break missingId;
      }

      id = R.id.ll_sell_wechat;
      AppCompatTextView llSellWechat = rootView.findViewById(id);
      if (llSellWechat == null) {
        break missingId;
      }

      // Views of AmountMoneyView are found and checked exactly like the platform widgets, with no
      // extra setup in this method.
      id = R.id.refund_amount_money_view;
      AmountMoneyView refundAmountMoneyView = rootView.findViewById(id);
      if (refundAmountMoneyView == null) {
        break missingId;
      }

      id = R.id.sell_amount_money_view;
      AmountMoneyView sellAmountMoneyView = rootView.findViewById(id);
      if (sellAmountMoneyView == null) {
        break missingId;
      }

      // In this layout statusBar is an ImageView, while the field of the same name in
      // ActivityReplenishmentSkuBinding is a RelativeLayout, so code shared by the two screens
      // cannot treat it as one type.
      id = R.id.status_bar;
      ImageView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sw_print;
      Switch swPrint = rootView.findViewById(id);
      if (swPrint == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment;
      TextView tvActualPayment = rootView.findViewById(id);
      if (tvActualPayment == null) {
        break missingId;
      }

      id = R.id.tv_new_arrears;
      TextView tvNewArrears = rootView.findViewById(id);
      if (tvNewArrears == null) {
        break missingId;
      }

      id = R.id.tv_order_settle;
      FastDoubleTextView tvOrderSettle = rootView.findViewById(id);
      if (tvOrderSettle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_custom_money;
      AppCompatTextView tvRefundCustomMoney = rootView.findViewById(id);
      if (tvRefundCustomMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_info;
      TextView tvRefundInfo = rootView.findViewById(id);
      if (tvRefundInfo == null) {
        break missingId;
      }

      id = R.id.tv_refund_original_price;
      TextView tvRefundOriginalPrice = rootView.findViewById(id);
      if (tvRefundOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_reset_zero;
      TextView tvRefundResetZero = rootView.findViewById(id);
      if (tvRefundResetZero == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sell_custom_money;
      AppCompatTextView tvSellCustomMoney = rootView.findViewById(id);
      if (tvSellCustomMoney == null) {
        break missingId;
      }

      id = R.id.tv_sell_info;
      TextView tvSellInfo = rootView.findViewById(id);
      if (tvSellInfo == null) {
        break missingId;
      }

      id = R.id.tv_sell_original_price;
      TextView tvSellOriginalPrice = rootView.findViewById(id);
      if (tvSellOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_reset_zero;
      TextView tvSellResetZero = rootView.findViewById(id);
      if (tvSellResetZero == null) {
        break missingId;
      }

      id = R.id.tv_supplier_goods_payment;
      TextView tvSupplierGoodsPayment = rootView.findViewById(id);
      if (tvSupplierGoodsPayment == null) {
        break missingId;
      }

      // This is the last lookup. Adding a view to the layout here needs a field, a constructor
      // parameter, a block like this one and a constructor argument, all in matching positions.
      id = R.id.tv_total_order;
      TextView tvTotalOrder = rootView.findViewById(id);
      if (tvTotalOrder == null) {
        break missingId;
      }

      // The cast relies on rootView being the layout root. Binding any other view fails either at
      // a lookup, since only that view's subtree is searched, or at this cast.
      return new ActivityReplenishmentSettleBinding((RelativeLayout) rootView, llRefund,
          llRefundAlipay, llRefundBank, llRefundCash, llRefundOwe, llRefundWechat, llRemark, llSell,
          llSellAlipay, llSellBank, llSellCash, llSellOwe, llSellWechat, refundAmountMoneyView,
          sellAmountMoneyView, statusBar, swPrint, toolBar, tvActualPayment, tvNewArrears,
          tvOrderSettle, tvPageTitle, tvRefundCustomMoney, tvRefundInfo, tvRefundOriginalPrice,
          tvRefundResetZero, tvRemark, tvSellCustomMoney, tvSellInfo, tvSellOriginalPrice,
          tvSellResetZero, tvSupplierGoodsPayment, tvTotalOrder);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message, and it throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id in lookup order, e.g.
    // "com.zalbenor.business:id/ll_refund". Views after that one are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
