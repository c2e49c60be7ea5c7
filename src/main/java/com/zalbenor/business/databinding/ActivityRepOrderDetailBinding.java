/*
 * Holds typed references to the views of the activity_rep_order_detail layout so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind, which looks up thirty required child views by id, in field order, and passes them with the
 * root to the private constructor. bind can also be called directly on a view already inflated
 * from this layout. The instance keeps no state beyond these final references, set once at
 * construction. A layout lacking any required id makes bind throw rather than return a partial
 * binding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.zalbenor.business.widget.NoSearchView;

public final class ActivityRepOrderDetailBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; getRoot returns it, and it is the only
   * reference not exposed as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGoodsHead;

  @NonNull
  public final LinearLayout llOutIn;

  @NonNull
  public final RelativeLayout rlCodeView;

  @NonNull
  public final RecyclerView rvOutIn;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final RecyclerView rvSell;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final MyCustomDetailTab tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvDepotName;

  @NonNull
  public final TextView tvGoodsMake;

  @NonNull
  public final TextView tvHistDebt;

  @NonNull
  public final TextView tvItem01;

  @NonNull
  public final TextView tvItem02;

  @NonNull
  public final TextView tvItem03;

  /**
   * Typed as NoSearchView rather than TextView, so bind's lookup for tv_item_no must find a view
   * of that class or a subclass.
   */
  @NonNull
  public final NoSearchView tvItemNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrintOrder;

  @NonNull
  public final TextView tvRefundOrderSn;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSellOrderSn;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes a non-null view found under rootView
   * for every argument.
   */
  private ActivityRepOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGoodsHead, @NonNull LinearLayout llOutIn,
      @NonNull RelativeLayout rlCodeView, @NonNull RecyclerView rvOutIn,
      @NonNull RecyclerView rvRefund, @NonNull RecyclerView rvSell,
      @NonNull RelativeLayout statusBar, @NonNull MyCustomDetailTab tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvBuyerName,
      @NonNull TextView tvBuyerPhone, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvDepotName,
      @NonNull TextView tvGoodsMake, @NonNull TextView tvHistDebt, @NonNull TextView tvItem01,
      @NonNull TextView tvItem02, @NonNull TextView tvItem03, @NonNull NoSearchView tvItemNo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrintOrder,
      @NonNull TextView tvRefundOrderSn, @NonNull TextView tvRemark, @NonNull TextView tvSellOrderSn,
      @NonNull TextView tvUpdatedTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flGoodsHead = flGoodsHead;
    this.llOutIn = llOutIn;
    this.rlCodeView = rlCodeView;
    this.rvOutIn = rvOutIn;
    this.rvRefund = rvRefund;
    this.rvSell = rvSell;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCreatedTime = tvCreatedTime;
    this.tvDepotName = tvDepotName;
    this.tvGoodsMake = tvGoodsMake;
    this.tvHistDebt = tvHistDebt;
    this.tvItem01 = tvItem01;
    this.tvItem02 = tvItem02;
    this.tvItem03 = tvItem03;
    this.tvItemNo = tvItemNo;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrintOrder = tvPrintOrder;
    this.tvRefundOrderSn = tvRefundOrderSn;
    this.tvRemark = tvRemark;
    this.tvSellOrderSn = tvSellOrderSn;
    this.tvUpdatedTime = tvUpdatedTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call; on the inflate path it is the layout's own root,
    // never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityRepOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent, and makes inflate return the layout's root instead of parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.activity_rep_order_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break exits, id still names the view
    // that was not found and later ids are never looked up. For example, if fl_goods_head is found
    // but ll_out_in is not, the block exits at the second check with id equal to R.id.ll_out_in.
    missingId: {
      id = R.id.fl_goods_head;
      // findViewById searches rootView and its descendants, and the result is cast to the
      // variable's type, so a view with this id but an unrelated class throws ClassCastException
      // instead of reaching the null check.
      FrameLayout flGoodsHead = rootView.findViewById(id);
      if (flGoodsHead == null) {
        break missingId;
      }

      id = R.id.ll_out_in;
      LinearLayout llOutIn = rootView.findViewById(id);
      if (llOutIn == null) {
        break missingId;
      }

      id = R.id.rl_code_view;
      RelativeLayout rlCodeView = rootView.findViewById(id);
      if (rlCodeView == null) {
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

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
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

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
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

      id = R.id.tv_goods_make;
      TextView tvGoodsMake = rootView.findViewById(id);
      if (tvGoodsMake == null) {
        break missingId;
      }

      id = R.id.tv_hist_debt;
      TextView tvHistDebt = rootView.findViewById(id);
      if (tvHistDebt == null) {
        break missingId;
      }

      id = R.id.tv_item_01;
      TextView tvItem01 = rootView.findViewById(id);
      if (tvItem01 == null) {
        break missingId;
      }

      id = R.id.tv_item_02;
      TextView tvItem02 = rootView.findViewById(id);
      if (tvItem02 == null) {
        break missingId;
      }

      id = R.id.tv_item_03;
      TextView tvItem03 = rootView.findViewById(id);
      if (tvItem03 == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      NoSearchView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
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

      id = R.id.tv_print_order;
      TextView tvPrintOrder = rootView.findViewById(id);
      if (tvPrintOrder == null) {
        break missingId;
      }

      id = R.id.tv_refund_order_sn;
      TextView tvRefundOrderSn = rootView.findViewById(id);
      if (tvRefundOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_sn;
      TextView tvSellOrderSn = rootView.findViewById(id);
      if (tvSellOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_updated_time;
      TextView tvUpdatedTime = rootView.findViewById(id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityRepOrderDetailBinding((RelativeLayout) rootView, flGoodsHead, llOutIn,
          rlCodeView, rvOutIn, rvRefund, rvSell, statusBar, tabLayout, toolbar, tvAmount,
          tvBuyerName, tvBuyerPhone, tvCancelOrder, tvCreatedTime, tvDepotName, tvGoodsMake,
          tvHistDebt, tvItem01, tvItem02, tvItem03, tvItemNo, tvOrderTime, tvOrderType,
          tvOriginalPrice, tvPrintOrder, tvRefundOrderSn, tvRemark, tvSellOrderSn, tvUpdatedTime,
          tvUserName);
    }
    // Converts the numeric id into its full resource name in package:type/entry form so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, before any caller touches
    // the fields, so no field of a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
