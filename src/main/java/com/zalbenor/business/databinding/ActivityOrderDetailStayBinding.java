/*
 * Binds the activity_order_detail_stay layout to typed fields. inflate builds the view tree from
 * that layout and hands it to bind, which looks up 33 child views by ID and passes them, with the
 * root cast to LinearLayout, to the private constructor. Because bind is the only path to an
 * instance and stops at the first lookup that returns null, every field of a returned object
 * refers to a view that exists in the tree. Callers use getRoot for the whole tree and the public
 * fields for its parts, and no state is shared between instances.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.MyCustomDetailTab;

/**
 * Each bind call makes a new instance, so two inflations of the layout give two independent sets
 * of view references.
 */
public final class ActivityOrderDetailStayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flRefundGoodsView;

  @NonNull
  public final LinearLayout flSellGoodsView;

  @NonNull
  public final LinearLayout llExtmView;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRemarkVoid;

  @NonNull
  public final RecyclerView rvRefundGoodsList;

  @NonNull
  public final RecyclerView rvSellGoodsList;

  @NonNull
  public final RelativeLayout statusBar;

  /**
   * Typed as the app's own MyCustomDetailTab class, so bind's lookup fails with ClassCastException
   * if the view under tab_layout is of any other class.
   */
  @NonNull
  public final MyCustomDetailTab tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindUser;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvCancelName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvExtmContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreVoid;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderType;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_qkd must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvQkd;

  @NonNull
  public final TextView tvRefundWarn;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final TextView tvReturnRemarkVoid;

  @NonNull
  public final TextView tvReturnSn;

  @NonNull
  public final TextView tvSaleRemark;

  @NonNull
  public final TextView tvSaleRemarkVoid;

  @NonNull
  public final TextView tvSaleSn;

  @NonNull
  public final TextView tvSellWarn;

  @NonNull
  public final TextView tvSpgl;

  /**
   * Typed as ImageView despite its prefix, so only ImageView methods apply, and bind throws
   * ClassCastException if the view under tv_switch is of another class.
   */
  @NonNull
  public final ImageView tvSwitch;

  @NonNull
  public final TextView tvTovoid;

  /**
   * Stores the references exactly as given and checks none of them; being private, it is called
   * only from bind, which has already rejected every null.
   */
  private ActivityOrderDetailStayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRefundGoodsView, @NonNull LinearLayout flSellGoodsView,
      @NonNull LinearLayout llExtmView, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llRemarkVoid, @NonNull RecyclerView rvRefundGoodsList,
      @NonNull RecyclerView rvSellGoodsList, @NonNull RelativeLayout statusBar,
      @NonNull MyCustomDetailTab tabLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvBindUser, @NonNull TextView tvBuyerName,
      @NonNull TextView tvBuyerPhone, @NonNull TextView tvCancelName,
      @NonNull TextView tvCreateTime, @NonNull TextView tvExtmContent, @NonNull TextView tvMore,
      @NonNull TextView tvMoreVoid, @NonNull TextView tvOrderFrom, @NonNull TextView tvOrderType,
      @NonNull AppCompatTextView tvQkd, @NonNull TextView tvRefundWarn,
      @NonNull TextView tvReturnRemark, @NonNull TextView tvReturnRemarkVoid,
      @NonNull TextView tvReturnSn, @NonNull TextView tvSaleRemark,
      @NonNull TextView tvSaleRemarkVoid, @NonNull TextView tvSaleSn, @NonNull TextView tvSellWarn,
      @NonNull TextView tvSpgl, @NonNull ImageView tvSwitch, @NonNull TextView tvTovoid) {
    this.rootView = rootView;
    this.flRefundGoodsView = flRefundGoodsView;
    this.flSellGoodsView = flSellGoodsView;
    this.llExtmView = llExtmView;
    this.llRemark = llRemark;
    this.llRemarkVoid = llRemarkVoid;
    this.rvRefundGoodsList = rvRefundGoodsList;
    this.rvSellGoodsList = rvSellGoodsList;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBindUser = tvBindUser;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvCancelName = tvCancelName;
    this.tvCreateTime = tvCreateTime;
    this.tvExtmContent = tvExtmContent;
    this.tvMore = tvMore;
    this.tvMoreVoid = tvMoreVoid;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderType = tvOrderType;
    this.tvQkd = tvQkd;
    this.tvRefundWarn = tvRefundWarn;
    this.tvReturnRemark = tvReturnRemark;
    this.tvReturnRemarkVoid = tvReturnRemarkVoid;
    this.tvReturnSn = tvReturnSn;
    this.tvSaleRemark = tvSaleRemark;
    this.tvSaleRemarkVoid = tvSaleRemarkVoid;
    this.tvSaleSn = tvSaleSn;
    this.tvSellWarn = tvSellWarn;
    this.tvSpgl = tvSpgl;
    this.tvSwitch = tvSwitch;
    this.tvTovoid = tvTovoid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailStayBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block that serves as the single exit for every failed lookup; only a full set of 33
    // non-null views reaches the return inside it.
    missingId: {
      id = R.id.fl_refund_goods_view;
      LinearLayout flRefundGoodsView = rootView.findViewById(id);
      if (flRefundGoodsView == null) {
        break missingId;
      }

      id = R.id.fl_sell_goods_view;
      LinearLayout flSellGoodsView = rootView.findViewById(id);
      if (flSellGoodsView == null) {
        break missingId;
      }

      id = R.id.ll_extm_view;
      LinearLayout llExtmView = rootView.findViewById(id);
      if (llExtmView == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_remark_void;
      LinearLayout llRemarkVoid = rootView.findViewById(id);
      if (llRemarkVoid == null) {
        break missingId;
      }

      id = R.id.rv_refund_goods_list;
      RecyclerView rvRefundGoodsList = rootView.findViewById(id);
      if (rvRefundGoodsList == null) {
        break missingId;
      }

      id = R.id.rv_sell_goods_list;
      RecyclerView rvSellGoodsList = rootView.findViewById(id);
      if (rvSellGoodsList == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_user;
      TextView tvBindUser = rootView.findViewById(id);
      if (tvBindUser == null) {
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

      id = R.id.tv_cancel_name;
      TextView tvCancelName = rootView.findViewById(id);
      if (tvCancelName == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_extm_content;
      TextView tvExtmContent = rootView.findViewById(id);
      if (tvExtmContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_void;
      TextView tvMoreVoid = rootView.findViewById(id);
      if (tvMoreVoid == null) {
        break missingId;
      }

      id = R.id.tv_order_from;
      TextView tvOrderFrom = rootView.findViewById(id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_qkd;
      AppCompatTextView tvQkd = rootView.findViewById(id);
      if (tvQkd == null) {
        break missingId;
      }

      id = R.id.tv_refund_warn;
      TextView tvRefundWarn = rootView.findViewById(id);
      if (tvRefundWarn == null) {
        break missingId;
      }

      id = R.id.tv_return_remark;
      TextView tvReturnRemark = rootView.findViewById(id);
      if (tvReturnRemark == null) {
        break missingId;
      }

      id = R.id.tv_return_remark_void;
      TextView tvReturnRemarkVoid = rootView.findViewById(id);
      if (tvReturnRemarkVoid == null) {
        break missingId;
      }

      id = R.id.tv_return_sn;
      TextView tvReturnSn = rootView.findViewById(id);
      if (tvReturnSn == null) {
        break missingId;
      }

      id = R.id.tv_sale_remark;
      TextView tvSaleRemark = rootView.findViewById(id);
      if (tvSaleRemark == null) {
        break missingId;
      }

      id = R.id.tv_sale_remark_void;
      TextView tvSaleRemarkVoid = rootView.findViewById(id);
      if (tvSaleRemarkVoid == null) {
        break missingId;
      }

      id = R.id.tv_sale_sn;
      TextView tvSaleSn = rootView.findViewById(id);
      if (tvSaleSn == null) {
        break missingId;
      }

      id = R.id.tv_sell_warn;
      TextView tvSellWarn = rootView.findViewById(id);
      if (tvSellWarn == null) {
        break missingId;
      }

      id = R.id.tv_spgl;
      TextView tvSpgl = rootView.findViewById(id);
      if (tvSpgl == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      ImageView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_tovoid;
      TextView tvTovoid = rootView.findViewById(id);
      if (tvTovoid == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that is not a LinearLayout but
      // has every child present throws ClassCastException here rather than the missing-view error.
      return new ActivityOrderDetailStayBinding((LinearLayout) rootView, flRefundGoodsView,
          flSellGoodsView, llExtmView, llRemark, llRemarkVoid, rvRefundGoodsList, rvSellGoodsList,
          statusBar, tabLayout, title, toolbar, tvBindUser, tvBuyerName, tvBuyerPhone,
          tvCancelName, tvCreateTime, tvExtmContent, tvMore, tvMoreVoid, tvOrderFrom, tvOrderType,
          tvQkd, tvRefundWarn, tvReturnRemark, tvReturnRemarkVoid, tvReturnSn, tvSaleRemark,
          tvSaleRemarkVoid, tvSaleSn, tvSellWarn, tvSpgl, tvSwitch, tvTovoid);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so a caller catching that type also catches this layout
    // mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
