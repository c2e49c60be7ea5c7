/*
 * Holds typed references to the eleven named child views of the item_replenish layout and to its
 * CardView root, so callers can fill in text and images without repeated lookups. Both inflate
 * overloads build the layout without attaching it. They add it to a parent only when asked, then
 * pass the root to bind. bind looks up each child by ID in a fixed order, and it stops at the
 * first ID it cannot find and throws a NullPointerException naming that resource. As a result, any
 * instance that exists has every field set to a non-null view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemReplenishBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the view it receives to CardView, so a
   * root of any other type throws ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up under R.id.item_view. This is the first lookup bind performs, so a layout missing it
   * fails before any other check.
   */
  @NonNull
  public final LinearLayoutCompat itemView;

  @NonNull
  public final ImageView ivRefundPaymentMethod;

  @NonNull
  public final ImageView ivSellPaymentMethod;

  @NonNull
  public final TextView tvGoodsNo;

  /**
   * Declared as AppCompatTextView, so the view under tv_refund_piece must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRefundPiece;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final AppCompatTextView tvSellPiece;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemReplenishBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat itemView, @NonNull ImageView ivRefundPaymentMethod,
      @NonNull ImageView ivSellPaymentMethod, @NonNull TextView tvGoodsNo,
      @NonNull AppCompatTextView tvRefundPiece, @NonNull TextView tvRemark,
      @NonNull AppCompatTextView tvSellPiece, @NonNull TextView tvSupplierName,
      @NonNull TextView tvTime, @NonNull TextView tvTotal, @NonNull TextView tvWarehouse) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivRefundPaymentMethod = ivRefundPaymentMethod;
    this.ivSellPaymentMethod = ivSellPaymentMethod;
    this.tvGoodsNo = tvGoodsNo;
    this.tvRefundPiece = tvRefundPiece;
    this.tvRemark = tvRemark;
    this.tvSellPiece = tvSellPiece;
    this.tvSupplierName = tvSupplierName;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned root is the layout's own root and not
    // the parent. A non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_replenish, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplenishBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // missing view.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.item_view;
      LinearLayoutCompat itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_refund_payment_method;
      ImageView ivRefundPaymentMethod = rootView.findViewById(id);
      if (ivRefundPaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_sell_payment_method;
      ImageView ivSellPaymentMethod = rootView.findViewById(id);
      if (ivSellPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_goods_no;
      TextView tvGoodsNo = rootView.findViewById(id);
      if (tvGoodsNo == null) {
        break missingId;
      }

      id = R.id.tv_refund_piece;
      AppCompatTextView tvRefundPiece = rootView.findViewById(id);
      if (tvRefundPiece == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sell_piece;
      AppCompatTextView tvSellPiece = rootView.findViewById(id);
      if (tvSellPiece == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_warehouse;
      TextView tvWarehouse = rootView.findViewById(id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type.
      return new ItemReplenishBinding((CardView) rootView, itemView, ivRefundPaymentMethod,
          ivSellPaymentMethod, tvGoodsNo, tvRefundPiece, tvRemark, tvSellPiece, tvSupplierName,
          tvTime, tvTotal, tvWarehouse);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example …:id/tv_time, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
