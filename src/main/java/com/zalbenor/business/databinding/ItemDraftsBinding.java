/*
 * Holds typed references to the views of the item_drafts layout, whose top element is a
 * RelativeLayout. The root is exposed both by getRoot and as itemView, and fifteen child views are
 * exposed by id. inflate always inflates without attaching, adds the root to the parent only on
 * request, and then delegates to bind. bind looks up the children in a fixed order and constructs
 * the object only after every lookup succeeds. The first missing id ends the search and is
 * reported by name in a NullPointerException. All references are final, so an instance stays tied
 * to the views it was built from.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemDraftsBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView cbOrderCheck;

  /**
   * Always the same object as rootView, because bind takes it from the root cast instead of a
   * lookup.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivStay;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llView01;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRefundQty;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final TextView tvSaleRemark;

  @NonNull
  public final AppCompatTextView tvSellQty;

  @NonNull
  public final TextView tvUpdateDate;

  /**
   * bind passes the values in the same order as the fields are declared. Adding or removing a view
   * means changing the field, this signature and the call in bind together.
   */
  private ItemDraftsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView cbOrderCheck, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivGrade, @NonNull ImageView ivStay, @NonNull ImageView ivUpdate,
      @NonNull LinearLayout llView01, @NonNull TextView tvCreateDate, @NonNull TextView tvCustomer,
      @NonNull TextView tvItemNo, @NonNull TextView tvOperator, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRefundQty, @NonNull TextView tvReturnRemark,
      @NonNull TextView tvSaleRemark, @NonNull AppCompatTextView tvSellQty,
      @NonNull TextView tvUpdateDate) {
    this.rootView = rootView;
    this.cbOrderCheck = cbOrderCheck;
    this.itemView = itemView;
    this.ivGrade = ivGrade;
    this.ivStay = ivStay;
    this.ivUpdate = ivUpdate;
    this.llView01 = llView01;
    this.tvCreateDate = tvCreateDate;
    this.tvCustomer = tvCustomer;
    this.tvItemNo = tvItemNo;
    this.tvOperator = tvOperator;
    this.tvRecord = tvRecord;
    this.tvRefundQty = tvRefundQty;
    this.tvReturnRemark = tvReturnRemark;
    this.tvSaleRemark = tvSaleRemark;
    this.tvSellQty = tvSellQty;
    this.tvUpdateDate = tvUpdateDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only provides layout parameters. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each lookup assigns id first, so a break
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.cb_order_check;
      CheckedTextView cbOrderCheck = rootView.findViewById(id);
      if (cbOrderCheck == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root. The cast comes after cb_order_check is
      // found, so when that id is missing the missing-view error wins over a wrong root type.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_grade;
      ImageView ivGrade = rootView.findViewById(id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.iv_stay;
      ImageView ivStay = rootView.findViewById(id);
      if (ivStay == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_view_01;
      // findViewById's return is cast to LinearLayout on assignment. A different view type with
      // this id throws ClassCastException here instead of breaking out.
      LinearLayout llView01 = rootView.findViewById(id);
      if (llView01 == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_refund_qty;
      // tv_refund_qty and tv_sell_qty are read as AppCompatTextView, unlike the other text fields,
      // so their views must be of that type or a subclass.
      AppCompatTextView tvRefundQty = rootView.findViewById(id);
      if (tvRefundQty == null) {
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

      id = R.id.tv_sell_qty;
      AppCompatTextView tvSellQty = rootView.findViewById(id);
      if (tvSellQty == null) {
        break missingId;
      }

      id = R.id.tv_update_date;
      TextView tvUpdateDate = rootView.findViewById(id);
      if (tvUpdateDate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null views.
      return new ItemDraftsBinding((RelativeLayout) rootView, cbOrderCheck, itemView, ivGrade, ivStay,
          ivUpdate, llView01, tvCreateDate, tvCustomer, tvItemNo, tvOperator, tvRecord, tvRefundQty,
          tvReturnRemark, tvSaleRemark, tvSellQty, tvUpdateDate);
    }
    // For example, if tv_operator is absent, the eight lookups before it pass, id is set to
    // tv_operator, and the message names that id. The six later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
