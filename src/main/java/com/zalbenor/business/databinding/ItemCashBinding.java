/*
 * Resolves the eleven views of the item_cash layout, root included, into the typed fields of a
 * view binding whose root is a RelativeLayout. inflate inflates the layout against an optional
 * parent and passes the root to bind. bind casts the root, then looks up each of the ten required
 * children by id in a fixed order. It either builds the binding or throws, naming the first
 * missing id. The root is held twice: as the private rootView returned by getRoot and as the
 * public itemView field.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both constructor
   * parameters.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final LinearLayout llItem01;

  @NonNull
  public final AppCompatTextView tvFreeAmount;

  @NonNull
  public final TextView tvOpName;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvReturnNum;

  @NonNull
  public final TextView tvSaleNum;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Only bind calls this, and rootView and itemView always receive the same reference.
   */
  private ItemCashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivOrderType, @NonNull ImageView ivPayType, @NonNull LinearLayout llItem01,
      @NonNull AppCompatTextView tvFreeAmount, @NonNull TextView tvOpName,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderState, @NonNull TextView tvReturnNum,
      @NonNull TextView tvSaleNum, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivOrderType = ivOrderType;
    this.ivPayType = ivPayType;
    this.llItem01 = llItem01;
    this.tvFreeAmount = tvFreeAmount;
    this.tvOpName = tvOpName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderState = tvOrderState;
    this.tvReturnNum = tvReturnNum;
    this.tvSaleNum = tvSaleNum;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so a given parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing-view exception leaves the row already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemCashBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // break missingId jumps past the return to the throw, and id then still holds the id whose
    // lookup returned null.
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_order_type;
      // Lookups run in this order, so with both iv_order_type and tv_sale_num absent, the message
      // names iv_order_type.
      ImageView ivOrderType = rootView.findViewById(id);
      if (ivOrderType == null) {
        break missingId;
      }

      id = R.id.iv_pay_type;
      ImageView ivPayType = rootView.findViewById(id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.ll_item_01;
      LinearLayout llItem01 = rootView.findViewById(id);
      if (llItem01 == null) {
        break missingId;
      }

      id = R.id.tv_free_amount;
      AppCompatTextView tvFreeAmount = rootView.findViewById(id);
      if (tvFreeAmount == null) {
        break missingId;
      }

      id = R.id.tv_op_name;
      TextView tvOpName = rootView.findViewById(id);
      if (tvOpName == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_return_num;
      TextView tvReturnNum = rootView.findViewById(id);
      if (tvReturnNum == null) {
        break missingId;
      }

      id = R.id.tv_sale_num;
      TextView tvSaleNum = rootView.findViewById(id);
      if (tvSaleNum == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root is cast again for rootView; it already passed the same cast for itemView above.
      return new ItemCashBinding((RelativeLayout) rootView, itemView, ivOrderType, ivPayType,
          llItem01, tvFreeAmount, tvOpName, tvOrderAmount, tvOrderState, tvReturnNum, tvSaleNum,
          tvTypeName);
    }
    // getResourceName turns the stored id into a readable name for the message. For example, a
    // missing tv_sale_num is reported as "com.zalbenor.business:id/tv_sale_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
