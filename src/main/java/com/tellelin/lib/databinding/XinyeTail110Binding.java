/*
 * Holds typed references to the views of the xinye_tail_110 layout, so callers can reach them
 * without repeating id lookups. Either inflate overload creates the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. Bind looks up 27 child views
 * by id in a fixed order and stops at the first absent one, throwing with that id's resource name.
 * Only when every view is found does it build an instance through the private constructor. All
 * view references are final, so an instance never changes which views it points at.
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
 * Instances are created only through bind, so every field below is non-null once a caller can see
 * an instance.
 */
public final class XinyeTail110Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Bind casts the root it is given to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from the matching lookup in bind.
   * Adding a view means adding a field, a constructor parameter, an assignment and a lookup, all
   * in the same order.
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
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPreparedBy;

  @NonNull
  public final TextView tvRedliningName;

  @NonNull
  public final TextView tvRepayMoney;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final TextView tvSaleRemark;

  @NonNull
  public final TextView tvSite;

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
   * Private so the null checks in bind cannot be skipped. It stores its arguments as given, in the
   * same order bind passes them.
   */
  private XinyeTail110Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeiXin,
      @NonNull ImageView ivWeiXinPayment, @NonNull ImageView ivZhiFuBaoPayment,
      @NonNull LinearLayout llItem01, @NonNull LinearLayout llItem02, @NonNull TextView tvExtmAddress,
      @NonNull TextView tvExtmPhone, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2,
      @NonNull TextView tvMoney3, @NonNull TextView tvMoney4, @NonNull TextView tvMoney5,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPhone, @NonNull TextView tvPreparedBy,
      @NonNull TextView tvRedliningName, @NonNull TextView tvRepayMoney,
      @NonNull TextView tvReturnRemark, @NonNull TextView tvSaleRemark, @NonNull TextView tvSite,
      @NonNull TextView tvTime, @NonNull TextView tvTime2, @NonNull TextView tvVersion,
      @NonNull TextView tvWeiXin, @NonNull TextView tvWeiXinPayment,
      @NonNull TextView tvZhiFuBaoPayment, @NonNull View vLine01) {
    this.rootView = rootView;
    this.ivWeiXin = ivWeiXin;
    this.ivWeiXinPayment = ivWeiXinPayment;
    this.ivZhiFuBaoPayment = ivZhiFuBaoPayment;
    this.llItem01 = llItem01;
    this.llItem02 = llItem02;
    this.tvExtmAddress = tvExtmAddress;
    this.tvExtmPhone = tvExtmPhone;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoney5 = tvMoney5;
    this.tvPayMoney = tvPayMoney;
    this.tvPhone = tvPhone;
    this.tvPreparedBy = tvPreparedBy;
    this.tvRedliningName = tvRedliningName;
    this.tvRepayMoney = tvRepayMoney;
    this.tvReturnRemark = tvReturnRemark;
    this.tvSaleRemark = tvSaleRemark;
    this.tvSite = tvSite;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvVersion = tvVersion;
    this.tvWeiXin = tvWeiXin;
    this.tvWeiXinPayment = tvWeiXinPayment;
    this.tvZhiFuBaoPayment = tvZhiFuBaoPayment;
    this.vLine01 = vLine01;
  }

  /**
   * Returns the root that was given to bind, typed as LinearLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached; the caller adds it wherever it is needed.
   */
  @NonNull
  public static XinyeTail110Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters for the inflated root even if
   * attachToParent is false.
   */
  @NonNull
  public static XinyeTail110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred and done by hand below, so bind sees the inflated root itself
    // rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.xinye_tail_110, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is reported only once the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one inflated here.
   * findViewById also matches the root itself and returns the first match in the tree, so a
   * duplicated id binds to whichever view comes first.
   */
  @NonNull
  public static XinyeTail110Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      // Each step records the id before looking it up. If tv_site is absent, for example, the
      // break leaves id equal to R.id.tv_site, and the views already found are discarded.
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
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

      id = R.id.tv_repay_money;
      TextView tvRepayMoney = rootView.findViewById(id);
      if (tvRepayMoney == null) {
        break missingId;
      }

      id = R.id.tv_return_remark;
      TextView tvReturnRemark = rootView.findViewById(id);
      if (tvReturnRemark == null) {
        break missingId;
      }

      id = R.id.tv_sale_remark;
      TextView tvSaleRemark = rootView.findViewById(id);
      if (tvSaleRemark == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = rootView.findViewById(id);
      if (tvSite == null) {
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

      // Reached only when all 27 lookups succeed. A root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      return new XinyeTail110Binding((LinearLayout) rootView, ivWeiXin, ivWeiXinPayment,
          ivZhiFuBaoPayment, llItem01, llItem02, tvExtmAddress, tvExtmPhone, tvMoney1, tvMoney2,
          tvMoney3, tvMoney4, tvMoney5, tvPayMoney, tvPhone, tvPreparedBy, tvRedliningName,
          tvRepayMoney, tvReturnRemark, tvSaleRemark, tvSite, tvTime, tvTime2, tvVersion, tvWeiXin,
          tvWeiXinPayment, tvZhiFuBaoPayment, vLine01);
    }
    // getResourceName turns the recorded int id into a readable package:type/entry string, for
    // example one ending in id/tv_time2 when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a broken layout, so bind throws rather than returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
