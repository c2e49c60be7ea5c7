/*
 * Holds typed references to the views of the xinye_tail_80 layout, following the same inflate,
 * bind and constructor path as the 110 binding in this package. It differs in the views it
 * requires: it adds llItem03, llPayItem, llRepayItem, tvPayTitle, tvRemark and tvRepayTitle, and
 * has no tvPhone, tvReturnRemark, tvSaleRemark or tvSite, for 29 lookups in all. Bind checks each
 * id in a fixed order, stops at the first absent view and throws with its resource name. Otherwise
 * it passes every found view to the private constructor. The references are final and never
 * reassigned after construction.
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
 * Because bind is the only way to construct an instance, a caller holding one can use any field
 * without a null check.
 */
public final class XinyeTail80Binding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument to that type; a layout whose top element
   * differs cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and lookups in bind share one order. Keeping the three in step
   * matters: the constructor takes 30 positional arguments of overlapping types, so a swap still
   * compiles.
   */
  @NonNull
  public final ImageView ivWeiXin;

  @NonNull
  public final ImageView ivWeiXinPayment;

  @NonNull
  public final ImageView ivZhiFuBaoPayment;

  @NonNull
  public final LinearLayout llItem01;

  @NonNull
  public final LinearLayout llItem02;

  /**
   * These three containers are required here but not by the 110 binding, which has only llItem01
   * and llItem02.
   */
  @NonNull
  public final LinearLayout llItem03;

  @NonNull
  public final LinearLayout llPayItem;

  @NonNull
  public final LinearLayout llRepayItem;

  @NonNull
  public final TextView tvExtmAddress;

  @NonNull
  public final TextView tvExtmPhone;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvMoney4;

  @NonNull
  public final TextView tvMoney5;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPreparedBy;

  @NonNull
  public final TextView tvRedliningName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRepayMoney;

  @NonNull
  public final TextView tvRepayTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeiXin;

  @NonNull
  public final TextView tvWeiXinPayment;

  @NonNull
  public final TextView tvZhiFuBaoPayment;

  @NonNull
  public final View vLine01;

  /**
   * Private so instances come only from bind, after every lookup has succeeded. It only stores its
   * arguments.
   */
  private XinyeTail80Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeiXin,
      @NonNull ImageView ivWeiXinPayment, @NonNull ImageView ivZhiFuBaoPayment,
      @NonNull LinearLayout llItem01, @NonNull LinearLayout llItem02, @NonNull LinearLayout llItem03,
      @NonNull LinearLayout llPayItem, @NonNull LinearLayout llRepayItem,
      @NonNull TextView tvExtmAddress, @NonNull TextView tvExtmPhone, @NonNull TextView tvMoney1,
      @NonNull TextView tvMoney2, @NonNull TextView tvMoney3, @NonNull TextView tvMoney4,
      @NonNull TextView tvMoney5, @NonNull TextView tvPayMoney, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPreparedBy, @NonNull TextView tvRedliningName, @NonNull TextView tvRemark,
      @NonNull TextView tvRepayMoney, @NonNull TextView tvRepayTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTime2, @NonNull TextView tvVersion, @NonNull TextView tvWeiXin,
      @NonNull TextView tvWeiXinPayment, @NonNull TextView tvZhiFuBaoPayment,
      @NonNull View vLine01) {
    this.rootView = rootView;
    this.ivWeiXin = ivWeiXin;
    this.ivWeiXinPayment = ivWeiXinPayment;
    this.ivZhiFuBaoPayment = ivZhiFuBaoPayment;
    this.llItem01 = llItem01;
    this.llItem02 = llItem02;
    this.llItem03 = llItem03;
    this.llPayItem = llPayItem;
    this.llRepayItem = llRepayItem;
    this.tvExtmAddress = tvExtmAddress;
    this.tvExtmPhone = tvExtmPhone;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoney5 = tvMoney5;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTitle = tvPayTitle;
    this.tvPreparedBy = tvPreparedBy;
    this.tvRedliningName = tvRedliningName;
    this.tvRemark = tvRemark;
    this.tvRepayMoney = tvRepayMoney;
    this.tvRepayTitle = tvRepayTitle;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvVersion = tvVersion;
    this.tvWeiXin = tvWeiXin;
    this.tvWeiXinPayment = tvWeiXinPayment;
    this.tvZhiFuBaoPayment = tvZhiFuBaoPayment;
    this.vLine01 = vLine01;
  }

  /**
   * Returns the root passed to bind, already narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached and without
   * layout parameters from a container.
   */
  @NonNull
  public static XinyeTail80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be given only for its layout parameters; attachment then depends solely on
   * attachToParent.
   */
  @NonNull
  public static XinyeTail80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout root itself. With true it would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.xinye_tail_80, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent by this point, so a missing-view exception from bind
    // leaves it attached.
    return bind(root);
  }

  /**
   * Accepts a root from any source as long as its subtree contains all 29 ids. findViewById checks
   * the root too and returns the first match, so a repeated id binds to the earliest one in the
   * tree.
   */
  @NonNull
  public static XinyeTail80Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      // The id is stored before each lookup. If tv_pay_title is the first absent view, for
      // example, the break exits with id equal to R.id.tv_pay_title, and the views already found
      // are dropped.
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

      id = R.id.ll_item_01;
      LinearLayout llItem01 = rootView.findViewById(id);
      if (llItem01 == null) {
        break missingId;
      }

      id = R.id.ll_item_02;
      LinearLayout llItem02 = rootView.findViewById(id);
      if (llItem02 == null) {
        break missingId;
      }

      id = R.id.ll_item_03;
      LinearLayout llItem03 = rootView.findViewById(id);
      if (llItem03 == null) {
        break missingId;
      }

      // The pay and repay containers are looked up before the text views, so a layout missing both
      // ll_pay_item and tv_pay_title reports ll_pay_item.
      id = R.id.ll_pay_item;
      LinearLayout llPayItem = rootView.findViewById(id);
      if (llPayItem == null) {
        break missingId;
      }

      id = R.id.ll_repay_item;
      LinearLayout llRepayItem = rootView.findViewById(id);
      if (llRepayItem == null) {
        break missingId;
      }

      id = R.id.tv_extm_address;
      TextView tvExtmAddress = rootView.findViewById(id);
      if (tvExtmAddress == null) {
        break missingId;
      }

      id = R.id.tv_extm_phone;
      TextView tvExtmPhone = rootView.findViewById(id);
      if (tvExtmPhone == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_money3;
      TextView tvMoney3 = rootView.findViewById(id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tv_money4;
      TextView tvMoney4 = rootView.findViewById(id);
      if (tvMoney4 == null) {
        break missingId;
      }

      id = R.id.tv_money5;
      TextView tvMoney5 = rootView.findViewById(id);
      if (tvMoney5 == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_preparedBy;
      TextView tvPreparedBy = rootView.findViewById(id);
      if (tvPreparedBy == null) {
        break missingId;
      }

      id = R.id.tv_redliningName;
      TextView tvRedliningName = rootView.findViewById(id);
      if (tvRedliningName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_repay_money;
      TextView tvRepayMoney = rootView.findViewById(id);
      if (tvRepayMoney == null) {
        break missingId;
      }

      id = R.id.tv_repay_title;
      TextView tvRepayTitle = rootView.findViewById(id);
      if (tvRepayTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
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

      id = R.id.v_line01;
      View vLine01 = rootView.findViewById(id);
      if (vLine01 == null) {
        break missingId;
      }

      // Runs only after all 29 lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new XinyeTail80Binding((LinearLayout) rootView, ivWeiXin, ivWeiXinPayment,
          ivZhiFuBaoPayment, llItem01, llItem02, llItem03, llPayItem, llRepayItem, tvExtmAddress,
          tvExtmPhone, tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvMoney5, tvPayMoney, tvPayTitle,
          tvPreparedBy, tvRedliningName, tvRemark, tvRepayMoney, tvRepayTitle, tvTime, tvTime2,
          tvVersion, tvWeiXin, tvWeiXinPayment, tvZhiFuBaoPayment, vLine01);
    }
    // getResourceName turns the recorded int id into a package:type/entry string, for example one
    // ending in id/v_line01 when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so an instance with a null field is never
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
