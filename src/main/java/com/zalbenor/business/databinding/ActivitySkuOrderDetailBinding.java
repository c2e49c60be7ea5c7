/*
 * Binds the activity_sku_order_detail layout to typed view references. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required view by its R.id,
 * wraps the innii view in its own ViewShareMinAppThumbBinding, and passes everything to the
 * private constructor. The resulting object never changes: each field is final and set once, and
 * callers reach the root FrameLayout through getRoot. bind stops at the first view it can't find
 * and throws a NullPointerException naming that view's resource, so a layout lacking a listed id
 * fails at binding time rather than on later use.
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
 * Implements ViewBinding so generic code can take the root through getRoot. Callers use the public
 * fields directly instead of calling findViewById themselves.
 */
public final class ActivitySkuOrderDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and returned by getRoot, which narrows the
   * ViewBinding return type to FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGoodsHead;

  /**
   * Holds a nested binding rather than a raw View. bind finds the view with id innii and passes it
   * to ViewShareMinAppThumbBinding.bind, so that view's children are reached through this object.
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
  public final LinearLayout llExtmView;

  @NonNull
  public final LinearLayout llGoodsHeader;

  /**
   * Typed as TextView even though the name begins with ll. bind assigns findViewById's result to a
   * TextView variable, so the view with this id must be a TextView or a subclass, or that
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView llHistoryView;

  /**
   * Same rule as llHistoryView: the field is a TextView, so the layout's view with id
   * ll_month_view must be a TextView or a subclass.
   */
  @NonNull
  public final TextView llMonthView;

  @NonNull
  public final LinearLayout llOnlineView;

  @NonNull
  public final LinearLayout llOrderBottom01;

  @NonNull
  public final LinearLayout llOrderBottom03;

  @NonNull
  public final LinearLayout llOutIn;

  @NonNull
  public final LinearLayout llReceiptPayment;

  @NonNull
  public final LinearLayout llRemarkView;

  /**
   * Only the list view itself is bound here. This class sets no adapter or layout manager on it,
   * so any such set-up is left to the caller or the layout.
   */
  @NonNull
  public final RecyclerView rvOutIn;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final RecyclerView rvSell;

  @NonNull
  public final RelativeLayout statusBar;

  /**
   * Declared with its custom type so callers can use that class's own methods without a cast. The
   * lookup in bind therefore requires the view with id tab_layout to be of that type.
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

  /**
   * Kept as the autofit library type rather than plain TextView, so callers reach that class's
   * methods directly.
   */
  @NonNull
  public final AutoFitTextView tvDevOrderSn;

  @NonNull
  public final TextView tvErrorMore;

  @NonNull
  public final TextView tvErrorRemark;

  @NonNull
  public final TextView tvExtmContent;

  @NonNull
  public final TextView tvFinalDebt;

  @NonNull
  public final TextView tvHistDebt;

  /**
   * The three item views share the FastDoubleTextView type, and their two-digit suffixes match the
   * ids tv_item_01 to tv_item_03.
   */
  @NonNull
  public final FastDoubleTextView tvItem01;

  @NonNull
  public final FastDoubleTextView tvItem02;

  @NonNull
  public final FastDoubleTextView tvItem03;

  /**
   * Named like a text view but typed NoSearchView, so callers get that type. The lookup in bind
   * throws ClassCastException if the view with id tv_item_no is of another class.
   */
  @NonNull
  public final NoSearchView tvItemNo;

  /**
   * Typed AppCompatTextView rather than TextView, so the layout's view for tv_item_sales must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvItemSales;

  @NonNull
  public final TextView tvNewDebt;

  @NonNull
  public final TextView tvOnlineAmount;

  @NonNull
  public final TextView tvOnlineRecord;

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
  public final TextView tvPrintExtm;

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
  public final TextView tvTitleColor;

  @NonNull
  public final TextView tvTitleSize;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument. The constructor only stores references and does no lookup of its own.
   */
  private ActivitySkuOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGoodsHead, @NonNull ViewShareMinAppThumbBinding innii,
      @NonNull ImageView ivRefundExtImage, @NonNull ImageView ivSellExtImage,
      @NonNull LinearLayout llCancelView, @NonNull LinearLayout llErrorView,
      @NonNull LinearLayout llExtmView, @NonNull LinearLayout llGoodsHeader,
      @NonNull TextView llHistoryView, @NonNull TextView llMonthView,
      @NonNull LinearLayout llOnlineView, @NonNull LinearLayout llOrderBottom01,
      @NonNull LinearLayout llOrderBottom03, @NonNull LinearLayout llOutIn,
      @NonNull LinearLayout llReceiptPayment, @NonNull LinearLayout llRemarkView,
      @NonNull RecyclerView rvOutIn, @NonNull RecyclerView rvRefund, @NonNull RecyclerView rvSell,
      @NonNull RelativeLayout statusBar, @NonNull MyCustomDetailTab tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvActualAmount,
      @NonNull TextView tvAdditionalDetail, @NonNull TextView tvBuyerName,
      @NonNull TextView tvBuyerPhone, @NonNull TextView tvCancelMore, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvCancelRemark, @NonNull TextView tvCancelStr,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvDepotName,
      @NonNull AutoFitTextView tvDevOrderSn, @NonNull TextView tvErrorMore,
      @NonNull TextView tvErrorRemark, @NonNull TextView tvExtmContent,
      @NonNull TextView tvFinalDebt, @NonNull TextView tvHistDebt,
      @NonNull FastDoubleTextView tvItem01, @NonNull FastDoubleTextView tvItem02,
      @NonNull FastDoubleTextView tvItem03, @NonNull NoSearchView tvItemNo,
      @NonNull AppCompatTextView tvItemSales, @NonNull TextView tvNewDebt,
      @NonNull TextView tvOnlineAmount, @NonNull TextView tvOnlineRecord,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPayment, @NonNull TextView tvPrint01,
      @NonNull TextView tvPrint02, @NonNull TextView tvPrintExtm, @NonNull TextView tvReceipt,
      @NonNull TextView tvReceivableAmount, @NonNull TextView tvRefundExtTitle,
      @NonNull TextView tvRefundOrderSn, @NonNull TextView tvRefundRemark,
      @NonNull TextView tvRemarkMore, @NonNull TextView tvSellExtTitle,
      @NonNull TextView tvSellOrderSn, @NonNull TextView tvSellRemark,
      @NonNull TextView tvShareTime, @NonNull TextView tvTitleColor, @NonNull TextView tvTitleSize,
      @NonNull TextView tvUpdatedTime, @NonNull TextView tvUserName) {
    // Each parameter goes to the field of the same name. The parameter order must match the
    // argument list at the end of bind: many parameters share the type TextView, so a swap would
    // still compile but point fields at the wrong views.
    this.rootView = rootView;
    this.flGoodsHead = flGoodsHead;
    this.innii = innii;
    this.ivRefundExtImage = ivRefundExtImage;
    this.ivSellExtImage = ivSellExtImage;
    this.llCancelView = llCancelView;
    this.llErrorView = llErrorView;
    this.llExtmView = llExtmView;
    this.llGoodsHeader = llGoodsHeader;
    this.llHistoryView = llHistoryView;
    this.llMonthView = llMonthView;
    this.llOnlineView = llOnlineView;
    this.llOrderBottom01 = llOrderBottom01;
    this.llOrderBottom03 = llOrderBottom03;
    this.llOutIn = llOutIn;
    this.llReceiptPayment = llReceiptPayment;
    this.llRemarkView = llRemarkView;
    this.rvOutIn = rvOutIn;
    this.rvRefund = rvRefund;
    this.rvSell = rvSell;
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
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayment = tvPayment;
    this.tvPrint01 = tvPrint01;
    this.tvPrint02 = tvPrint02;
    this.tvPrintExtm = tvPrintExtm;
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
    this.tvTitleColor = tvTitleColor;
    this.tvTitleSize = tvTitleSize;
    this.tvUpdatedTime = tvUpdatedTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, on every call. This is the view a
    // caller attaches, for example with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySkuOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching. With a null parent,
    // the inflater has no parent from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a parent for layout params and choose whether the inflated root is
   * added to it.
   */
  @NonNull
  public static ActivitySkuOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. LayoutInflater.inflate returns the parent
    // instead of the inflated root when it attaches, so inflating unattached keeps root pointing
    // at the layout's own top view, which bind needs. A given parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_sku_order_detail, parent, false);
    // Attaching here, after inflation, has the same effect as letting the inflater attach, while
    // root stays the inflated view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, and findViewById searches only within root. The lookups
    // therefore give the same views whether or not root has been attached.
    return bind(root);
  }

  /**
   * Precondition: rootView is the top FrameLayout of this layout, or of a tree with the same ids
   * and view types. findViewById checks rootView and then its descendants, so ids are found at any
   * depth. The first missing id ends the search, and the remaining ids are not checked.
   */
  @NonNull
  public static ActivitySkuOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Labeled block: the success path returns from inside it. Code after the block therefore runs
    // only after a break, with id still holding the id of the lookup that failed.
    missingId: {
      // id is set before each lookup, never after, so on a break it names the view just searched
      // for.
      id = R.id.fl_goods_head;
      FrameLayout flGoodsHead = rootView.findViewById(id);
      if (flGoodsHead == null) {
        break missingId;
      }

      id = R.id.innii;
      // Looked up as a plain View because only its own binding class uses it. The null check comes
      // before wrapping, so a missing innii is reported by id like any other view.
      View innii = rootView.findViewById(id);
      if (innii == null) {
        break missingId;
      }
      // Wraps the found view in its own binding. The innii field holds this binding object, not
      // the view.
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

      id = R.id.ll_extm_view;
      LinearLayout llExtmView = rootView.findViewById(id);
      if (llExtmView == null) {
        break missingId;
      }

      id = R.id.ll_goods_header;
      LinearLayout llGoodsHeader = rootView.findViewById(id);
      if (llGoodsHeader == null) {
        break missingId;
      }

      id = R.id.ll_history_view;
      // Assigned to a TextView variable. A view with this id of another class fails here with
      // ClassCastException rather than being reported as missing.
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

      // The three lists are bound in the order rv_out_in, rv_refund, rv_sell. If more than one is
      // absent, only the first in this order appears in the error.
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

      id = R.id.tv_dev_order_sn;
      // The variable's type must match the field's AutoFitTextView type. A plain TextView under
      // this id would fail the implicit cast here.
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

      // The three FastDoubleTextView lookups run in suffix order, 01 to 03, so a missing
      // tv_item_02 is reported even if tv_item_03 is also absent.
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

      id = R.id.tv_item_no;
      NoSearchView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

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

      id = R.id.tv_print_extm;
      TextView tvPrintExtm = rootView.findViewById(id);
      if (tvPrintExtm == null) {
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

      id = R.id.tv_title_color;
      TextView tvTitleColor = rootView.findViewById(id);
      if (tvTitleColor == null) {
        break missingId;
      }

      id = R.id.tv_title_size;
      TextView tvTitleSize = rootView.findViewById(id);
      if (tvTitleSize == null) {
        break missingId;
      }

      id = R.id.tv_updated_time;
      TextView tvUpdatedTime = rootView.findViewById(id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // Last required lookup. Reaching the return below means every id before it was found.
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout for the root field. A root of another type passes every
      // lookup and then fails here with ClassCastException. The arguments follow the constructor's
      // parameter order exactly.
      return new ActivitySkuOrderDetailBinding((FrameLayout) rootView, flGoodsHead,
          binding_innii, ivRefundExtImage, ivSellExtImage, llCancelView, llErrorView, llExtmView,
          llGoodsHeader, llHistoryView, llMonthView, llOnlineView, llOrderBottom01, llOrderBottom03,
          llOutIn, llReceiptPayment, llRemarkView, rvOutIn, rvRefund, rvSell, statusBar, tabLayout,
          toolbar, tvActualAmount, tvAdditionalDetail, tvBuyerName, tvBuyerPhone, tvCancelMore,
          tvCancelOrder, tvCancelRemark, tvCancelStr, tvCreatedTime, tvDepotName, tvDevOrderSn,
          tvErrorMore, tvErrorRemark, tvExtmContent, tvFinalDebt, tvHistDebt, tvItem01, tvItem02,
          tvItem03, tvItemNo, tvItemSales, tvNewDebt, tvOnlineAmount, tvOnlineRecord, tvOrderTime,
          tvOrderType, tvOriginalPrice, tvPayment, tvPrint01, tvPrint02, tvPrintExtm, tvReceipt,
          tvReceivableAmount, tvRefundExtTitle, tvRefundOrderSn, tvRefundRemark, tvRemarkMore,
          tvSellExtTitle, tvSellOrderSn, tvSellRemark, tvShareTime, tvTitleColor, tvTitleSize,
          tvUpdatedTime, tvUserName);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form. For example, if tv_buyer_phone was the first missing view, the name
    // ends in id/tv_buyer_phone, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate don't declare it. No
    // partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
