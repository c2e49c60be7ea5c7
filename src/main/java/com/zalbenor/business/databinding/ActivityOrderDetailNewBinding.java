/*
 * Wraps the inflated order-detail screen layout in one object whose final fields hold direct
 * references to its views, so callers never look them up by id themselves. Callers either call
 * inflate, which builds the view tree from R.layout.activity_order_detail_new and then hands the
 * root to bind, or call bind on a tree they already have. bind finds every required view in a
 * fixed order, wraps the innii subtree in its own ViewShareMinAppThumbBinding, and passes
 * everything to the private constructor. If any lookup comes back null, bind throws an exception
 * naming that view's resource id, so no instance is ever built with a view missing.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.FastDoubleTextView;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.zalbenor.business.widget.NoSearchView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

/**
 * Immutable holder for the screen's views: the constructor is private and only bind calls it, and
 * bind returns only after every lookup succeeded, so each field of an instance is non-null for its
 * whole life. Nothing here sets text, listeners or adapters; the code that owns the instance fills
 * the views in after getting it.
 */
public final class ActivityOrderDetailNewBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts its argument to RelativeLayout to fill
   * this field, so the layout's root element must be a RelativeLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGoodsHead;

  /**
   * Holds a nested binding rather than a View: bind wraps the view found under R.id.innii with
   * ViewShareMinAppThumbBinding.bind, so callers reach that subtree's views through this object.
   */
  @NonNull
  public final ViewShareMinAppThumbBinding innii;

  @NonNull
  public final ImageView ivRefundExtImage;

  @NonNull
  public final ImageView ivSellExtImage;

  @NonNull
  public final LinearLayout llCancelView;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final LinearLayout llExtmVisi;

  /**
   * Typed TextView even though its name starts with ll, so callers get TextView methods on it, not
   * LinearLayout ones; the same holds for llMonthView and llOrderComplete below.
   */
  @NonNull
  public final TextView llHistoryView;

  @NonNull
  public final TextView llMonthView;

  @NonNull
  public final LinearLayout llOnlineView;

  @NonNull
  public final LinearLayout llOrderBottom01;

  @NonNull
  public final LinearLayout llOrderBottom03;

  @NonNull
  public final TextView llOrderComplete;

  @NonNull
  public final LinearLayout llOutIn;

  @NonNull
  public final LinearLayout llReceiptPayment;

  @NonNull
  public final LinearLayout llRemarkView;

  /**
   * This and the next two fields are RecyclerViews that bind only locates; no layout manager or
   * adapter is set here, so the caller must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvOutIn;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final RecyclerView rvSell;

  /**
   * Typed ImageView, as is srlLayoutPrevious below, so the layout must declare image views under
   * these ids whatever their prefix suggests.
   */
  @NonNull
  public final ImageView srlLayoutNext;

  @NonNull
  public final ImageView srlLayoutPrevious;

  @NonNull
  public final RelativeLayout statusBar;

  /**
   * Typed as the project widget MyCustomDetailTab, so callers can use that class's own methods on
   * it without a cast.
   */
  @NonNull
  public final MyCustomDetailTab tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvAdditionalDetail;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvCancelMore;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCancelRemark;

  @NonNull
  public final TextView tvCancelStr;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvDepotName;

  @NonNull
  public final AutoFitTextView tvDevOrderSn;

  @NonNull
  public final TextView tvErrorMore;

  @NonNull
  public final TextView tvErrorRemark;

  @NonNull
  public final TextView tvExtmContent;

  @NonNull
  public final TextView tvExtmPrint;

  @NonNull
  public final TextView tvFinalDebt;

  @NonNull
  public final TextView tvHistDebt;

  /**
   * This and the two fields after it are typed FastDoubleTextView, a project widget; callers reach
   * its own members directly through these fields.
   */
  @NonNull
  public final FastDoubleTextView tvItem01;

  @NonNull
  public final FastDoubleTextView tvItem02;

  @NonNull
  public final FastDoubleTextView tvItem03;

  /**
   * Typed NoSearchView, a project widget, so the layout element under R.id.tv_item_no must be that
   * class despite the tv prefix.
   */
  @NonNull
  public final NoSearchView tvItemNo;

  @NonNull
  public final AppCompatTextView tvItemSales;

  @NonNull
  public final TextView tvNewDebt;

  @NonNull
  public final TextView tvOnlineAmount;

  @NonNull
  public final TextView tvOnlineRecord;

  @NonNull
  public final TextView tvOnlineRefund;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPrint01;

  @NonNull
  public final TextView tvPrint02;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvReceivableAmount;

  @NonNull
  public final TextView tvRefundExtTitle;

  @NonNull
  public final TextView tvRefundOrderSn;

  @NonNull
  public final TextView tvRefundRemark;

  @NonNull
  public final TextView tvRemarkMore;

  @NonNull
  public final TextView tvSellExtTitle;

  @NonNull
  public final TextView tvSellOrderSn;

  @NonNull
  public final TextView tvSellRemark;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvSpecColor;

  @NonNull
  public final TextView tvSpecSize;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, passing arguments in the same order as its lookups. Many neighbouring
   * parameters share the type TextView, so swapping two arguments at the call would still compile
   * yet wire each field to the other's view; keep the call and this list in step when adding or
   * removing a view.
   */
  private ActivityOrderDetailNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGoodsHead, @NonNull ViewShareMinAppThumbBinding innii,
      @NonNull ImageView ivRefundExtImage, @NonNull ImageView ivSellExtImage,
      @NonNull LinearLayout llCancelView, @NonNull LinearLayout llErrorView,
      @NonNull LinearLayout llExtmVisi, @NonNull TextView llHistoryView,
      @NonNull TextView llMonthView, @NonNull LinearLayout llOnlineView,
      @NonNull LinearLayout llOrderBottom01, @NonNull LinearLayout llOrderBottom03,
      @NonNull TextView llOrderComplete, @NonNull LinearLayout llOutIn,
      @NonNull LinearLayout llReceiptPayment, @NonNull LinearLayout llRemarkView,
      @NonNull RecyclerView rvOutIn, @NonNull RecyclerView rvRefund, @NonNull RecyclerView rvSell,
      @NonNull ImageView srlLayoutNext, @NonNull ImageView srlLayoutPrevious,
      @NonNull RelativeLayout statusBar, @NonNull MyCustomDetailTab tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvActualAmount,
      @NonNull TextView tvAdditionalDetail, @NonNull TextView tvBuyerName,
      @NonNull TextView tvBuyerPhone, @NonNull TextView tvCancelMore,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvCancelRemark,
      @NonNull TextView tvCancelStr, @NonNull TextView tvCreatedTime,
      @NonNull TextView tvDepotName, @NonNull AutoFitTextView tvDevOrderSn,
      @NonNull TextView tvErrorMore, @NonNull TextView tvErrorRemark,
      @NonNull TextView tvExtmContent, @NonNull TextView tvExtmPrint,
      @NonNull TextView tvFinalDebt, @NonNull TextView tvHistDebt,
      @NonNull FastDoubleTextView tvItem01, @NonNull FastDoubleTextView tvItem02,
      @NonNull FastDoubleTextView tvItem03, @NonNull NoSearchView tvItemNo,
      @NonNull AppCompatTextView tvItemSales, @NonNull TextView tvNewDebt,
      @NonNull TextView tvOnlineAmount, @NonNull TextView tvOnlineRecord,
      @NonNull TextView tvOnlineRefund, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderType, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPayment,
      @NonNull TextView tvPrint01, @NonNull TextView tvPrint02, @NonNull TextView tvReceipt,
      @NonNull TextView tvReceivableAmount, @NonNull TextView tvRefundExtTitle,
      @NonNull TextView tvRefundOrderSn, @NonNull TextView tvRefundRemark,
      @NonNull TextView tvRemarkMore, @NonNull TextView tvSellExtTitle,
      @NonNull TextView tvSellOrderSn, @NonNull TextView tvSellRemark,
      @NonNull TextView tvShareTime, @NonNull TextView tvSpecColor, @NonNull TextView tvSpecSize,
      @NonNull TextView tvUpdatedTime, @NonNull TextView tvUserName) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from bind having
    // tested every lookup before calling here.
    this.rootView = rootView;
    this.flGoodsHead = flGoodsHead;
    // Stores the already-built nested binding, not the raw View found under R.id.innii.
    this.innii = innii;
    this.ivRefundExtImage = ivRefundExtImage;
    this.ivSellExtImage = ivSellExtImage;
    this.llCancelView = llCancelView;
    this.llErrorView = llErrorView;
    this.llExtmVisi = llExtmVisi;
    this.llHistoryView = llHistoryView;
    this.llMonthView = llMonthView;
    this.llOnlineView = llOnlineView;
    this.llOrderBottom01 = llOrderBottom01;
    this.llOrderBottom03 = llOrderBottom03;
    this.llOrderComplete = llOrderComplete;
    this.llOutIn = llOutIn;
    this.llReceiptPayment = llReceiptPayment;
    this.llRemarkView = llRemarkView;
    this.rvOutIn = rvOutIn;
    this.rvRefund = rvRefund;
    this.rvSell = rvSell;
    this.srlLayoutNext = srlLayoutNext;
    this.srlLayoutPrevious = srlLayoutPrevious;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvActualAmount = tvActualAmount;
    this.tvAdditionalDetail = tvAdditionalDetail;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvCancelMore = tvCancelMore;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCancelRemark = tvCancelRemark;
    this.tvCancelStr = tvCancelStr;
    this.tvCreatedTime = tvCreatedTime;
    this.tvDepotName = tvDepotName;
    this.tvDevOrderSn = tvDevOrderSn;
    this.tvErrorMore = tvErrorMore;
    this.tvErrorRemark = tvErrorRemark;
    this.tvExtmContent = tvExtmContent;
    this.tvExtmPrint = tvExtmPrint;
    this.tvFinalDebt = tvFinalDebt;
    this.tvHistDebt = tvHistDebt;
    this.tvItem01 = tvItem01;
    this.tvItem02 = tvItem02;
    this.tvItem03 = tvItem03;
    this.tvItemNo = tvItemNo;
    this.tvItemSales = tvItemSales;
    this.tvNewDebt = tvNewDebt;
    this.tvOnlineAmount = tvOnlineAmount;
    this.tvOnlineRecord = tvOnlineRecord;
    this.tvOnlineRefund = tvOnlineRefund;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayment = tvPayment;
    this.tvPrint01 = tvPrint01;
    this.tvPrint02 = tvPrint02;
    this.tvReceipt = tvReceipt;
    this.tvReceivableAmount = tvReceivableAmount;
    this.tvRefundExtTitle = tvRefundExtTitle;
    this.tvRefundOrderSn = tvRefundOrderSn;
    this.tvRefundRemark = tvRefundRemark;
    this.tvRemarkMore = tvRemarkMore;
    this.tvSellExtTitle = tvSellExtTitle;
    this.tvSellOrderSn = tvSellOrderSn;
    this.tvSellRemark = tvSellRemark;
    this.tvShareTime = tvShareTime;
    this.tvSpecColor = tvSpecColor;
    this.tvSpecSize = tvSpecSize;
    this.tvUpdatedTime = tvUpdatedTime;
    this.tvUserName = tvUserName;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers can pass it
   * straight to setContentView or add it to a parent without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for when there is no parent: with a null parent and attachToParent false, the
    // root's layout params are not derived from any container, so whoever adds the view later
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false even when the caller asked to attach; passing
    // parent still lets LayoutInflater build layout params that fit it, and adding the view
    // happens separately below so that the root handed to bind is the inflated view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_order_detail_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates every lookup to bind, so a layout missing a required id fails here with the same
    // exception a direct bind call would raise.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Labelled block used as a single exit for every failed lookup: each null check breaks out of
    // it, skipping the constructor call and landing on the exception code after the block, while
    // the last value written to id tells which lookup failed.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found; reading it after the block is how the exception message names the missing view.
      id = R.id.fl_goods_head;
      FrameLayout flGoodsHead = rootView.findViewById(id);
      if (flGoodsHead == null) {
        break missingId;
      }

      id = R.id.innii;
      // Found as a plain View because only its presence matters here; its type is checked by the
      // nested binding built from it next.
      View innii = rootView.findViewById(id);
      if (innii == null) {
        break missingId;
      }
      // Builds the nested binding as soon as the view is found, before the remaining lookups run,
      // so any failure inside ViewShareMinAppThumbBinding.bind surfaces ahead of later missing ids
      // in this method.
      ViewShareMinAppThumbBinding binding_innii = ViewShareMinAppThumbBinding.bind(innii);

      id = R.id.iv_refund_ext_image;
      ImageView ivRefundExtImage = rootView.findViewById(id);
      if (ivRefundExtImage == null) {
        break missingId;
      }

      id = R.id.iv_sell_ext_image;
      ImageView ivSellExtImage = rootView.findViewById(id);
      if (ivSellExtImage == null) {
        break missingId;
      }

      id = R.id.ll_cancel_view;
      LinearLayout llCancelView = rootView.findViewById(id);
      if (llCancelView == null) {
        break missingId;
      }

      id = R.id.ll_error_view;
      LinearLayout llErrorView = rootView.findViewById(id);
      if (llErrorView == null) {
        break missingId;
      }

      id = R.id.ll_extm_visi;
      LinearLayout llExtmVisi = rootView.findViewById(id);
      if (llExtmVisi == null) {
        break missingId;
      }

      id = R.id.ll_history_view;
      TextView llHistoryView = rootView.findViewById(id);
      if (llHistoryView == null) {
        break missingId;
      }

      id = R.id.ll_month_view;
      TextView llMonthView = rootView.findViewById(id);
      if (llMonthView == null) {
        break missingId;
      }

      id = R.id.ll_online_view;
      LinearLayout llOnlineView = rootView.findViewById(id);
      if (llOnlineView == null) {
        break missingId;
      }

      id = R.id.ll_order_bottom01;
      LinearLayout llOrderBottom01 = rootView.findViewById(id);
      if (llOrderBottom01 == null) {
        break missingId;
      }

      id = R.id.ll_order_bottom03;
      LinearLayout llOrderBottom03 = rootView.findViewById(id);
      if (llOrderBottom03 == null) {
        break missingId;
      }

      id = R.id.ll_order_complete;
      TextView llOrderComplete = rootView.findViewById(id);
      if (llOrderComplete == null) {
        break missingId;
      }

      id = R.id.ll_out_in;
      LinearLayout llOutIn = rootView.findViewById(id);
      if (llOutIn == null) {
        break missingId;
      }

      id = R.id.ll_receipt_payment;
      LinearLayout llReceiptPayment = rootView.findViewById(id);
      if (llReceiptPayment == null) {
        break missingId;
      }

      id = R.id.ll_remark_view;
      LinearLayout llRemarkView = rootView.findViewById(id);
      if (llRemarkView == null) {
        break missingId;
      }

      id = R.id.rv_out_in;
      RecyclerView rvOutIn = rootView.findViewById(id);
      if (rvOutIn == null) {
        break missingId;
      }

      id = R.id.rv_refund;
      RecyclerView rvRefund = rootView.findViewById(id);
      if (rvRefund == null) {
        break missingId;
      }

      id = R.id.rv_sell;
      RecyclerView rvSell = rootView.findViewById(id);
      if (rvSell == null) {
        break missingId;
      }

      // findViewById infers its return type from the assignment, so if the layout has a
      // non-ImageView under this id the assignment throws ClassCastException instead of reaching
      // the null check and the missing-id message.
      id = R.id.srl_layout_next;
      ImageView srlLayoutNext = rootView.findViewById(id);
      if (srlLayoutNext == null) {
        break missingId;
      }

      id = R.id.srl_layout_previous;
      ImageView srlLayoutPrevious = rootView.findViewById(id);
      if (srlLayoutPrevious == null) {
        break missingId;
      }

      // A RelativeLayout looked up by id inside the tree; it is a separate view from rootView even
      // though both share that type.
      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MyCustomDetailTab tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Expects the androidx.appcompat Toolbar class specifically; a platform
      // android.widget.Toolbar under this id would fail the implicit cast on assignment.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_actual_amount;
      TextView tvActualAmount = rootView.findViewById(id);
      if (tvActualAmount == null) {
        break missingId;
      }

      id = R.id.tv_additional_detail;
      TextView tvAdditionalDetail = rootView.findViewById(id);
      if (tvAdditionalDetail == null) {
        break missingId;
      }

      id = R.id.tv_buyer_name;
      TextView tvBuyerName = rootView.findViewById(id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = R.id.tv_buyer_phone;
      TextView tvBuyerPhone = rootView.findViewById(id);
      if (tvBuyerPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel_more;
      TextView tvCancelMore = rootView.findViewById(id);
      if (tvCancelMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel_remark;
      TextView tvCancelRemark = rootView.findViewById(id);
      if (tvCancelRemark == null) {
        break missingId;
      }

      id = R.id.tv_cancel_str;
      TextView tvCancelStr = rootView.findViewById(id);
      if (tvCancelStr == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = rootView.findViewById(id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_depot_name;
      TextView tvDepotName = rootView.findViewById(id);
      if (tvDepotName == null) {
        break missingId;
      }

      // Typed AutoFitTextView from the xuexiang XUI library, so the layout must use that class
      // under R.id.tv_dev_order_sn.
      id = R.id.tv_dev_order_sn;
      AutoFitTextView tvDevOrderSn = rootView.findViewById(id);
      if (tvDevOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_error_more;
      TextView tvErrorMore = rootView.findViewById(id);
      if (tvErrorMore == null) {
        break missingId;
      }

      id = R.id.tv_error_remark;
      TextView tvErrorRemark = rootView.findViewById(id);
      if (tvErrorRemark == null) {
        break missingId;
      }

      id = R.id.tv_extm_content;
      TextView tvExtmContent = rootView.findViewById(id);
      if (tvExtmContent == null) {
        break missingId;
      }

      id = R.id.tv_extm_print;
      TextView tvExtmPrint = rootView.findViewById(id);
      if (tvExtmPrint == null) {
        break missingId;
      }

      id = R.id.tv_final_debt;
      TextView tvFinalDebt = rootView.findViewById(id);
      if (tvFinalDebt == null) {
        break missingId;
      }

      id = R.id.tv_hist_debt;
      TextView tvHistDebt = rootView.findViewById(id);
      if (tvHistDebt == null) {
        break missingId;
      }

      // Each of the three FastDoubleTextView lookups must resolve to that class; a plain TextView
      // in the layout under these ids would throw ClassCastException on assignment rather than be
      // reported as missing.
      id = R.id.tv_item_01;
      FastDoubleTextView tvItem01 = rootView.findViewById(id);
      if (tvItem01 == null) {
        break missingId;
      }

      id = R.id.tv_item_02;
      FastDoubleTextView tvItem02 = rootView.findViewById(id);
      if (tvItem02 == null) {
        break missingId;
      }

      id = R.id.tv_item_03;
      FastDoubleTextView tvItem03 = rootView.findViewById(id);
      if (tvItem03 == null) {
        break missingId;
      }

      // The layout element under R.id.tv_item_no must be a NoSearchView for the inferred cast to
      // succeed.
      id = R.id.tv_item_no;
      NoSearchView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      // Typed AppCompatTextView, so a plain platform TextView under this id would fail the
      // inferred cast, though an AppCompatTextView subclass would pass.
      id = R.id.tv_item_sales;
      AppCompatTextView tvItemSales = rootView.findViewById(id);
      if (tvItemSales == null) {
        break missingId;
      }

      id = R.id.tv_new_debt;
      TextView tvNewDebt = rootView.findViewById(id);
      if (tvNewDebt == null) {
        break missingId;
      }

      id = R.id.tv_online_amount;
      TextView tvOnlineAmount = rootView.findViewById(id);
      if (tvOnlineAmount == null) {
        break missingId;
      }

      id = R.id.tv_online_record;
      TextView tvOnlineRecord = rootView.findViewById(id);
      if (tvOnlineRecord == null) {
        break missingId;
      }

      id = R.id.tv_online_refund;
      TextView tvOnlineRefund = rootView.findViewById(id);
      if (tvOnlineRefund == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_print01;
      TextView tvPrint01 = rootView.findViewById(id);
      if (tvPrint01 == null) {
        break missingId;
      }

      id = R.id.tv_print02;
      TextView tvPrint02 = rootView.findViewById(id);
      if (tvPrint02 == null) {
        break missingId;
      }

      id = R.id.tv_receipt;
      TextView tvReceipt = rootView.findViewById(id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tv_receivable_amount;
      TextView tvReceivableAmount = rootView.findViewById(id);
      if (tvReceivableAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_ext_title;
      TextView tvRefundExtTitle = rootView.findViewById(id);
      if (tvRefundExtTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_order_sn;
      TextView tvRefundOrderSn = rootView.findViewById(id);
      if (tvRefundOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_refund_remark;
      TextView tvRefundRemark = rootView.findViewById(id);
      if (tvRefundRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_more;
      TextView tvRemarkMore = rootView.findViewById(id);
      if (tvRemarkMore == null) {
        break missingId;
      }

      id = R.id.tv_sell_ext_title;
      TextView tvSellExtTitle = rootView.findViewById(id);
      if (tvSellExtTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_sn;
      TextView tvSellOrderSn = rootView.findViewById(id);
      if (tvSellOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_sell_remark;
      TextView tvSellRemark = rootView.findViewById(id);
      if (tvSellRemark == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = rootView.findViewById(id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_spec_color;
      TextView tvSpecColor = rootView.findViewById(id);
      if (tvSpecColor == null) {
        break missingId;
      }

      id = R.id.tv_spec_size;
      TextView tvSpecSize = rootView.findViewById(id);
      if (tvSpecSize == null) {
        break missingId;
      }

      id = R.id.tv_updated_time;
      TextView tvUpdatedTime = rootView.findViewById(id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      // Final lookup; only when this succeeds does control reach the constructor call, so every
      // earlier check has already passed by then.
      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast assumes the passed root is a
      // RelativeLayout; calling bind on any other view type throws ClassCastException here, after
      // all the lookups have run.
      return new ActivityOrderDetailNewBinding((RelativeLayout) rootView, flGoodsHead,
          binding_innii, ivRefundExtImage, ivSellExtImage, llCancelView, llErrorView, llExtmVisi,
          llHistoryView, llMonthView, llOnlineView, llOrderBottom01, llOrderBottom03, llOrderComplete,
          llOutIn, llReceiptPayment, llRemarkView, rvOutIn, rvRefund, rvSell, srlLayoutNext,
          srlLayoutPrevious, statusBar, tabLayout, toolbar, tvActualAmount, tvAdditionalDetail,
          tvBuyerName, tvBuyerPhone, tvCancelMore, tvCancelOrder, tvCancelRemark, tvCancelStr,
          tvCreatedTime, tvDepotName, tvDevOrderSn, tvErrorMore, tvErrorRemark, tvExtmContent,
          tvExtmPrint, tvFinalDebt, tvHistDebt, tvItem01, tvItem02, tvItem03, tvItemNo, tvItemSales,
          tvNewDebt, tvOnlineAmount, tvOnlineRecord, tvOnlineRefund, tvOrderTime, tvOrderType,
          tvOriginalPrice, tvPayment, tvPrint01, tvPrint02, tvReceipt, tvReceivableAmount,
          tvRefundExtTitle, tvRefundOrderSn, tvRefundRemark, tvRemarkMore, tvSellExtTitle,
          tvSellOrderSn, tvSellRemark, tvShareTime, tvSpecColor, tvSpecSize, tvUpdatedTime,
          tvUserName);
    }
    // Runs only after a break, with id holding the lookup that failed. getResourceName returns the
    // package:type/entry form, so a layout lacking tv_buyer_name would yield
    // <package>:id/tv_buyer_name and the message Missing required view with ID:
    // <package>:id/tv_buyer_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view only: lookups stop at the first null, so a layout lacking
    // several ids names just the earliest one in bind's order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
