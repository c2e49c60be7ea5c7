/*
 * Binds the activity_balance layout's views to typed, non-null fields so callers can reach each
 * view without their own lookups. Callers either call inflate, which builds the view tree and
 * passes its root to bind, or call bind directly on a view tree they already built. bind looks up
 * every required ID in a fixed order, casts each result to its declared type, and passes all of
 * them to the private constructor at once. If any lookup returns null, no binding object is made
 * and a NullPointerException names the first missing ID.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Each instance is immutable and holds one reference per view. Because bind checks every lookup
 * before it calls the constructor, no field of an instance is ever null.
 */
public final class ActivityBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set only by the constructor, so they keep pointing at the
   * views found when bind ran. Callers read them directly, and re-inflating the layout yields a
   * new binding with new views.
   */
  @NonNull
  public final CheckBox cbCheckDetail;

  @NonNull
  public final TextView etRefundRemark;

  @NonNull
  public final TextView etSellRemark;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llExtm;

  @NonNull
  public final LinearLayout llOwe;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final ProgressBar pb;

  /**
   * The refund and sell groups mirror each other field for field, including these two
   * AmountMoneyView instances. Each field is found under its own ID, so a change to one group's
   * IDs does not affect the other group's lookups.
   */
  @NonNull
  public final AmountMoneyView refundAmountMoneyView;

  @NonNull
  public final AmountMoneyView sellAmountMoneyView;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Switch swPrintBalance;

  @NonNull
  public final Switch swPrintName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddOwe;

  @NonNull
  public final TextView tvAddOweTag;

  @NonNull
  public final TextView tvAdditionalAmount;

  @NonNull
  public final TextView tvAdditionalDetail;

  @NonNull
  public final TextView tvAdditionalOwe;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCurrentOwe;

  @NonNull
  public final TextView tvCurrentOweTag;

  @NonNull
  public final TextView tvExtAddress;

  @NonNull
  public final TextView tvExtPhone;

  @NonNull
  public final TextView tvFinalOwe;

  @NonNull
  public final TextView tvFinalOweTag;

  @NonNull
  public final TextView tvOrderActualAmount;

  @NonNull
  public final TextView tvOrderTotalAmount;

  /**
   * Fields typed as AppCompatTextView are cast to that type in bind. The layout must declare these
   * IDs as AppCompatTextView or a subclass, or the cast throws ClassCastException instead of the
   * missing-view NullPointerException.
   */
  @NonNull
  public final AppCompatTextView tvRefundAlipay;

  @NonNull
  public final AppCompatTextView tvRefundBank;

  @NonNull
  public final AppCompatTextView tvRefundCash;

  @NonNull
  public final TextView tvRefundInfo;

  @NonNull
  public final TextView tvRefundOriginalPrice;

  @NonNull
  public final AppCompatTextView tvRefundOwe;

  @NonNull
  public final AppCompatTextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundResetZero;

  /**
   * Typed as ImageView even though the name starts with tv. bind casts the lookup result to
   * ImageView, so the layout element for this ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvRefundShowImage;

  @NonNull
  public final ImageView tvRefundUploadDel;

  @NonNull
  public final TextView tvRefundUploadImage;

  @NonNull
  public final AppCompatTextView tvRefundWechat;

  @NonNull
  public final AppCompatTextView tvRefundWyf;

  @NonNull
  public final AppCompatTextView tvSellAlipay;

  @NonNull
  public final AppCompatTextView tvSellBank;

  @NonNull
  public final AppCompatTextView tvSellCash;

  @NonNull
  public final TextView tvSellInfo;

  @NonNull
  public final TextView tvSellOriginalPrice;

  @NonNull
  public final AppCompatTextView tvSellOwe;

  @NonNull
  public final AppCompatTextView tvSellPrice;

  @NonNull
  public final TextView tvSellResetZero;

  @NonNull
  public final ImageView tvSellShowImage;

  @NonNull
  public final ImageView tvSellUploadDel;

  @NonNull
  public final TextView tvSellUploadImage;

  @NonNull
  public final AppCompatTextView tvSellWechat;

  @NonNull
  public final AppCompatTextView tvSellWyf;

  /**
   * Typed as the project's FastDoubleTextView, so the layout must declare tv_submit with that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FastDoubleTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The arguments are positional and many
   * share a type, so swapping two TextView arguments in bind's call would still compile but would
   * store views in the wrong fields. The order in bind's call must match this parameter list
   * exactly.
   */
  private ActivityBalanceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckDetail,
      @NonNull TextView etRefundRemark, @NonNull TextView etSellRemark,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBar, @NonNull LinearLayout llAdditional,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llExtm, @NonNull LinearLayout llOwe,
      @NonNull LinearLayout llRefund, @NonNull LinearLayout llSell, @NonNull ProgressBar pb,
      @NonNull AmountMoneyView refundAmountMoneyView, @NonNull AmountMoneyView sellAmountMoneyView,
      @NonNull RelativeLayout statusBar, @NonNull Switch swPrintBalance,
      @NonNull Switch swPrintName, @NonNull Toolbar toolbar, @NonNull TextView tvAddOwe,
      @NonNull TextView tvAddOweTag, @NonNull TextView tvAdditionalAmount,
      @NonNull TextView tvAdditionalDetail, @NonNull TextView tvAdditionalOwe,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCurrentOwe,
      @NonNull TextView tvCurrentOweTag, @NonNull TextView tvExtAddress,
      @NonNull TextView tvExtPhone, @NonNull TextView tvFinalOwe, @NonNull TextView tvFinalOweTag,
      @NonNull TextView tvOrderActualAmount, @NonNull TextView tvOrderTotalAmount,
      @NonNull AppCompatTextView tvRefundAlipay, @NonNull AppCompatTextView tvRefundBank,
      @NonNull AppCompatTextView tvRefundCash, @NonNull TextView tvRefundInfo,
      @NonNull TextView tvRefundOriginalPrice, @NonNull AppCompatTextView tvRefundOwe,
      @NonNull AppCompatTextView tvRefundPrice, @NonNull TextView tvRefundResetZero,
      @NonNull ImageView tvRefundShowImage, @NonNull ImageView tvRefundUploadDel,
      @NonNull TextView tvRefundUploadImage, @NonNull AppCompatTextView tvRefundWechat,
      @NonNull AppCompatTextView tvRefundWyf, @NonNull AppCompatTextView tvSellAlipay,
      @NonNull AppCompatTextView tvSellBank, @NonNull AppCompatTextView tvSellCash,
      @NonNull TextView tvSellInfo, @NonNull TextView tvSellOriginalPrice,
      @NonNull AppCompatTextView tvSellOwe, @NonNull AppCompatTextView tvSellPrice,
      @NonNull TextView tvSellResetZero, @NonNull ImageView tvSellShowImage,
      @NonNull ImageView tvSellUploadDel, @NonNull TextView tvSellUploadImage,
      @NonNull AppCompatTextView tvSellWechat, @NonNull AppCompatTextView tvSellWyf,
      @NonNull FastDoubleTextView tvSubmit, @NonNull TextView tvTitle) {
    // Stores the root as given. getRoot returns this same object, so callers that pass it to
    // setContentView or add it to a parent are using the tree these fields point into.
    this.rootView = rootView;
    this.cbCheckDetail = cbCheckDetail;
    this.etRefundRemark = etRefundRemark;
    this.etSellRemark = etSellRemark;
    this.flRefresh = flRefresh;
    this.ivBar = ivBar;
    this.llAdditional = llAdditional;
    this.llAmount = llAmount;
    this.llExtm = llExtm;
    this.llOwe = llOwe;
    this.llRefund = llRefund;
    this.llSell = llSell;
    this.pb = pb;
    this.refundAmountMoneyView = refundAmountMoneyView;
    this.sellAmountMoneyView = sellAmountMoneyView;
    this.statusBar = statusBar;
    this.swPrintBalance = swPrintBalance;
    this.swPrintName = swPrintName;
    this.toolbar = toolbar;
    this.tvAddOwe = tvAddOwe;
    this.tvAddOweTag = tvAddOweTag;
    this.tvAdditionalAmount = tvAdditionalAmount;
    this.tvAdditionalDetail = tvAdditionalDetail;
    this.tvAdditionalOwe = tvAdditionalOwe;
    this.tvCreateTime = tvCreateTime;
    this.tvCurrentOwe = tvCurrentOwe;
    this.tvCurrentOweTag = tvCurrentOweTag;
    this.tvExtAddress = tvExtAddress;
    this.tvExtPhone = tvExtPhone;
    this.tvFinalOwe = tvFinalOwe;
    this.tvFinalOweTag = tvFinalOweTag;
    this.tvOrderActualAmount = tvOrderActualAmount;
    this.tvOrderTotalAmount = tvOrderTotalAmount;
    this.tvRefundAlipay = tvRefundAlipay;
    this.tvRefundBank = tvRefundBank;
    this.tvRefundCash = tvRefundCash;
    this.tvRefundInfo = tvRefundInfo;
    this.tvRefundOriginalPrice = tvRefundOriginalPrice;
    this.tvRefundOwe = tvRefundOwe;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundResetZero = tvRefundResetZero;
    this.tvRefundShowImage = tvRefundShowImage;
    this.tvRefundUploadDel = tvRefundUploadDel;
    this.tvRefundUploadImage = tvRefundUploadImage;
    this.tvRefundWechat = tvRefundWechat;
    this.tvRefundWyf = tvRefundWyf;
    this.tvSellAlipay = tvSellAlipay;
    this.tvSellBank = tvSellBank;
    this.tvSellCash = tvSellCash;
    this.tvSellInfo = tvSellInfo;
    this.tvSellOriginalPrice = tvSellOriginalPrice;
    this.tvSellOwe = tvSellOwe;
    this.tvSellPrice = tvSellPrice;
    this.tvSellResetZero = tvSellResetZero;
    this.tvSellShowImage = tvSellShowImage;
    this.tvSellUploadDel = tvSellUploadDel;
    this.tvSellUploadImage = tvSellUploadImage;
    this.tvSellWechat = tvSellWechat;
    this.tvSellWyf = tvSellWyf;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which is safe only because bind cast the
   * root to LinearLayout before calling the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The inflated root then gets no layout
   * params from a parent, and the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params to the inflated root. attachToParent decides
   * only whether the root is also added to that parent.
   */
  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater.inflate returns the parent
    // rather than the inflated view, so bind would search from the parent and its root cast would
    // target the wrong view. Attaching in a separate step keeps root as the layout's own top-level
    // view.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    // parent.addView is called only when attachToParent is true, so that case requires a non-null
    // parent; a null parent then throws NullPointerException. The view is added before bind runs,
    // so a missing-view failure in bind still leaves the root attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root, whether or not it was attached, so the result is the same
    // either way.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if it is a LinearLayout and its subtree contains every
   * required ID with a compatible type. The method either returns a fully populated binding or
   * throws; no partly filled binding is ever created.
   */
  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into one exit. Each break skips the constructor
    // call and jumps straight to the code after the block, where id still holds the ID that just
    // failed.
    missingId: {
      // Lookups run in the order listed and stop at the first missing view, so later IDs are never
      // checked in a failing run. The exception always names the earliest missing ID in this
      // order, even when several are absent.
      id = R.id.cb_check_detail;
      // findViewById searches rootView itself and all of its descendants and returns the first
      // match. If two views share an ID, the one bound depends on that search order. The cast runs
      // before the null check, so a view of the wrong type throws ClassCastException even when the
      // ID is present.
      CheckBox cbCheckDetail = (CheckBox) rootView.findViewById(id);
      if (cbCheckDetail == null) {
        break missingId;
      }

      id = R.id.et_refund_remark;
      TextView etRefundRemark = (TextView) rootView.findViewById(id);
      if (etRefundRemark == null) {
        break missingId;
      }

      id = R.id.et_sell_remark;
      TextView etSellRemark = (TextView) rootView.findViewById(id);
      if (etSellRemark == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = (FrameLayout) rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_bar;
      ImageView ivBar = (ImageView) rootView.findViewById(id);
      if (ivBar == null) {
        break missingId;
      }

      id = R.id.ll_additional;
      LinearLayout llAdditional = (LinearLayout) rootView.findViewById(id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = (LinearLayout) rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_extm;
      LinearLayout llExtm = (LinearLayout) rootView.findViewById(id);
      if (llExtm == null) {
        break missingId;
      }

      id = R.id.ll_owe;
      LinearLayout llOwe = (LinearLayout) rootView.findViewById(id);
      if (llOwe == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = (LinearLayout) rootView.findViewById(id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_sell;
      LinearLayout llSell = (LinearLayout) rootView.findViewById(id);
      if (llSell == null) {
        break missingId;
      }

      // Handled like every other lookup: a null result here ends binding and reports this ID.
      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // AmountMoneyView comes from an external library, so the layout must declare this ID with
      // that exact class or a subclass for the cast to pass.
      id = R.id.refund_amount_money_view;
      AmountMoneyView refundAmountMoneyView = (AmountMoneyView) rootView.findViewById(id);
      if (refundAmountMoneyView == null) {
        break missingId;
      }

      id = R.id.sell_amount_money_view;
      AmountMoneyView sellAmountMoneyView = (AmountMoneyView) rootView.findViewById(id);
      if (sellAmountMoneyView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = (RelativeLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sw_print_balance;
      Switch swPrintBalance = (Switch) rootView.findViewById(id);
      if (swPrintBalance == null) {
        break missingId;
      }

      id = R.id.sw_print_name;
      Switch swPrintName = (Switch) rootView.findViewById(id);
      if (swPrintName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_owe;
      TextView tvAddOwe = (TextView) rootView.findViewById(id);
      if (tvAddOwe == null) {
        break missingId;
      }

      id = R.id.tv_add_owe_tag;
      TextView tvAddOweTag = (TextView) rootView.findViewById(id);
      if (tvAddOweTag == null) {
        break missingId;
      }

      id = R.id.tv_additional_amount;
      TextView tvAdditionalAmount = (TextView) rootView.findViewById(id);
      if (tvAdditionalAmount == null) {
        break missingId;
      }

      id = R.id.tv_additional_detail;
      TextView tvAdditionalDetail = (TextView) rootView.findViewById(id);
      if (tvAdditionalDetail == null) {
        break missingId;
      }

      id = R.id.tv_additional_owe;
      TextView tvAdditionalOwe = (TextView) rootView.findViewById(id);
      if (tvAdditionalOwe == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_current_owe;
      TextView tvCurrentOwe = (TextView) rootView.findViewById(id);
      if (tvCurrentOwe == null) {
        break missingId;
      }

      id = R.id.tv_current_owe_tag;
      TextView tvCurrentOweTag = (TextView) rootView.findViewById(id);
      if (tvCurrentOweTag == null) {
        break missingId;
      }

      id = R.id.tv_ext_address;
      TextView tvExtAddress = (TextView) rootView.findViewById(id);
      if (tvExtAddress == null) {
        break missingId;
      }

      id = R.id.tv_ext_phone;
      TextView tvExtPhone = (TextView) rootView.findViewById(id);
      if (tvExtPhone == null) {
        break missingId;
      }

      id = R.id.tv_final_owe;
      TextView tvFinalOwe = (TextView) rootView.findViewById(id);
      if (tvFinalOwe == null) {
        break missingId;
      }

      id = R.id.tv_final_owe_tag;
      TextView tvFinalOweTag = (TextView) rootView.findViewById(id);
      if (tvFinalOweTag == null) {
        break missingId;
      }

      id = R.id.tv_order_actual_amount;
      TextView tvOrderActualAmount = (TextView) rootView.findViewById(id);
      if (tvOrderActualAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_total_amount;
      TextView tvOrderTotalAmount = (TextView) rootView.findViewById(id);
      if (tvOrderTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_alipay;
      AppCompatTextView tvRefundAlipay = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundAlipay == null) {
        break missingId;
      }

      // Example: if tv_refund_bank is absent, every lookup from cb_check_detail through
      // tv_refund_alipay succeeds, id is then set to tv_refund_bank's ID, and the null check
      // breaks out. The message names tv_refund_bank, and tv_refund_cash and all later IDs are
      // never looked up.
      id = R.id.tv_refund_bank;
      AppCompatTextView tvRefundBank = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundBank == null) {
        break missingId;
      }

      id = R.id.tv_refund_cash;
      AppCompatTextView tvRefundCash = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundCash == null) {
        break missingId;
      }

      id = R.id.tv_refund_info;
      TextView tvRefundInfo = (TextView) rootView.findViewById(id);
      if (tvRefundInfo == null) {
        break missingId;
      }

      id = R.id.tv_refund_original_price;
      TextView tvRefundOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvRefundOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_owe;
      AppCompatTextView tvRefundOwe = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundOwe == null) {
        break missingId;
      }

      id = R.id.tv_refund_price;
      AppCompatTextView tvRefundPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_reset_zero;
      TextView tvRefundResetZero = (TextView) rootView.findViewById(id);
      if (tvRefundResetZero == null) {
        break missingId;
      }

      id = R.id.tv_refund_show_image;
      ImageView tvRefundShowImage = (ImageView) rootView.findViewById(id);
      if (tvRefundShowImage == null) {
        break missingId;
      }

      id = R.id.tv_refund_upload_del;
      ImageView tvRefundUploadDel = (ImageView) rootView.findViewById(id);
      if (tvRefundUploadDel == null) {
        break missingId;
      }

      id = R.id.tv_refund_upload_image;
      TextView tvRefundUploadImage = (TextView) rootView.findViewById(id);
      if (tvRefundUploadImage == null) {
        break missingId;
      }

      id = R.id.tv_refund_wechat;
      AppCompatTextView tvRefundWechat = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundWechat == null) {
        break missingId;
      }

      id = R.id.tv_refund_wyf;
      AppCompatTextView tvRefundWyf = (AppCompatTextView) rootView.findViewById(id);
      if (tvRefundWyf == null) {
        break missingId;
      }

      // The sell lookups repeat the refund lookups' suffixes in the same order (alipay, bank,
      // cash, info and so on), so a layout change to one section usually has a matching entry
      // here.
      id = R.id.tv_sell_alipay;
      AppCompatTextView tvSellAlipay = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellAlipay == null) {
        break missingId;
      }

      id = R.id.tv_sell_bank;
      AppCompatTextView tvSellBank = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellBank == null) {
        break missingId;
      }

      id = R.id.tv_sell_cash;
      AppCompatTextView tvSellCash = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellCash == null) {
        break missingId;
      }

      id = R.id.tv_sell_info;
      TextView tvSellInfo = (TextView) rootView.findViewById(id);
      if (tvSellInfo == null) {
        break missingId;
      }

      id = R.id.tv_sell_original_price;
      TextView tvSellOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvSellOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_owe;
      AppCompatTextView tvSellOwe = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellOwe == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      AppCompatTextView tvSellPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_reset_zero;
      TextView tvSellResetZero = (TextView) rootView.findViewById(id);
      if (tvSellResetZero == null) {
        break missingId;
      }

      id = R.id.tv_sell_show_image;
      ImageView tvSellShowImage = (ImageView) rootView.findViewById(id);
      if (tvSellShowImage == null) {
        break missingId;
      }

      id = R.id.tv_sell_upload_del;
      ImageView tvSellUploadDel = (ImageView) rootView.findViewById(id);
      if (tvSellUploadDel == null) {
        break missingId;
      }

      id = R.id.tv_sell_upload_image;
      TextView tvSellUploadImage = (TextView) rootView.findViewById(id);
      if (tvSellUploadImage == null) {
        break missingId;
      }

      id = R.id.tv_sell_wechat;
      AppCompatTextView tvSellWechat = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellWechat == null) {
        break missingId;
      }

      id = R.id.tv_sell_wyf;
      AppCompatTextView tvSellWyf = (AppCompatTextView) rootView.findViewById(id);
      if (tvSellWyf == null) {
        break missingId;
      }

      // Same cast rule as the field: a plain TextView under tv_submit would throw
      // ClassCastException here.
      id = R.id.tv_submit;
      FastDoubleTextView tvSubmit = (FastDoubleTextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its null check means all 60 view fields were found,
      // so the constructor call below runs with no null arguments.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have succeeded. A root of
      // another type, such as a FrameLayout, passes every lookup and then throws
      // ClassCastException at this point rather than the missing-view exception.
      return new ActivityBalanceBinding((LinearLayout) rootView, cbCheckDetail, etRefundRemark,
          etSellRemark, flRefresh, ivBar, llAdditional, llAmount, llExtm, llOwe, llRefund, llSell, pb,
          refundAmountMoneyView, sellAmountMoneyView, statusBar, swPrintBalance, swPrintName, toolbar,
          tvAddOwe, tvAddOweTag, tvAdditionalAmount, tvAdditionalDetail, tvAdditionalOwe,
          tvCreateTime, tvCurrentOwe, tvCurrentOweTag, tvExtAddress, tvExtPhone, tvFinalOwe,
          tvFinalOweTag, tvOrderActualAmount, tvOrderTotalAmount, tvRefundAlipay, tvRefundBank,
          tvRefundCash, tvRefundInfo, tvRefundOriginalPrice, tvRefundOwe, tvRefundPrice,
          tvRefundResetZero, tvRefundShowImage, tvRefundUploadDel, tvRefundUploadImage, tvRefundWechat,
          tvRefundWyf, tvSellAlipay, tvSellBank, tvSellCash, tvSellInfo, tvSellOriginalPrice,
          tvSellOwe, tvSellPrice, tvSellResetZero, tvSellShowImage, tvSellUploadDel,
          tvSellUploadImage, tvSellWechat, tvSellWyf, tvSubmit, tvTitle);
    }
    // Runs only after a break, because a successful pass returns inside the block. At that point
    // id is the value assigned just before the failed lookup, so the name refers to the first
    // missing view, not to the last one listed.
    String resourceName = rootView.getResources().getResourceName(id);
    // The full resource name makes the message unambiguous. For example, a missing tv_title yields
    // "Missing required view with ID: com.zalbenor.business:id/tv_title".
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
