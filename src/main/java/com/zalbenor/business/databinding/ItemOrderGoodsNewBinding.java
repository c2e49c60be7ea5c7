/*
 * Holds the views of a LinearLayout goods row with colour, size, quantity, price and subtotal text
 * fields. inflate creates the tree and hands it to bind, which finds the six children by id in
 * turn and throws on the first one missing.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemOrderGoodsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvFavPrice;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSubtotal;

  private ItemOrderGoodsNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull TextView tvColor, @NonNull TextView tvFavPrice, @NonNull TextView tvItemNo,
      @NonNull TextView tvQty, @NonNull TextView tvSize, @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvColor = tvColor;
    this.tvFavPrice = tvFavPrice;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the root still gets parent's layout
    // params. The root is attached by addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodsNewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out leaves the id of the first missing view
    // for the message after the block. For example, a missing tv_qty stops the search before
    // tv_size and tv_subtotal are tried.
    missingId: {
      // The root doubles as itemView, so it must be a LinearLayout or this cast throws.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_fav_price;
      TextView tvFavPrice = rootView.findViewById(id);
      if (tvFavPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      return new ItemOrderGoodsNewBinding((LinearLayout) rootView, itemView, tvColor, tvFavPrice,
          tvItemNo, tvQty, tvSize, tvSubtotal);
    }
    // Reached only through a break; it turns the failing id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
