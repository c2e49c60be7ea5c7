/*
 * Inflates or wraps the item_rep_goods2 layout and exposes one nested LinearLayout and seven
 * TextViews as final fields. Both inflate overloads lead to bind. bind looks up the eight IDs
 * under the root in a fixed order and passes them, with the root cast to LinearLayout, to the
 * private constructor. The first absent ID ends the lookup with an exception. The binding only
 * holds the references, and callers fill the views.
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

public final class ItemRepGoods2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ll_item_no_visi ID, not the root itself, so it is a separate view unless the root
   * carries that ID.
   */
  @NonNull
  public final LinearLayout llItemNoVisi;

  @NonNull
  public final TextView tvFavPrice;

  @NonNull
  public final TextView tvGoodsColor;

  @NonNull
  public final TextView tvGoodsQty;

  @NonNull
  public final TextView tvGoodsSize;

  @NonNull
  public final TextView tvItemNo;

  /**
   * Looked up by tv_s_item_no, a different ID from tvItemNo's tv_item_no, so the layout needs both
   * views.
   */
  @NonNull
  public final TextView tvSItemNo;

  @NonNull
  public final TextView tvSubtotal;

  private ItemRepGoods2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemNoVisi, @NonNull TextView tvFavPrice,
      @NonNull TextView tvGoodsColor, @NonNull TextView tvGoodsQty,
      @NonNull TextView tvGoodsSize, @NonNull TextView tvItemNo, @NonNull TextView tvSItemNo,
      @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.llItemNoVisi = llItemNoVisi;
    this.tvFavPrice = tvFavPrice;
    this.tvGoodsColor = tvGoodsColor;
    this.tvGoodsQty = tvGoodsQty;
    this.tvGoodsSize = tvGoodsSize;
    this.tvItemNo = tvItemNo;
    this.tvSItemNo = tvSItemNo;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepGoods2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepGoods2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment happens in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rep_goods2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepGoods2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Every lookup first records its ID in id. Whichever break runs, id names the view that was
      // not found.
      id = R.id.ll_item_no_visi;
      LinearLayout llItemNoVisi = rootView.findViewById(id);
      if (llItemNoVisi == null) {
        break missingId;
      }

      id = R.id.tv_fav_price;
      TextView tvFavPrice = rootView.findViewById(id);
      if (tvFavPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_color;
      TextView tvGoodsColor = rootView.findViewById(id);
      if (tvGoodsColor == null) {
        break missingId;
      }

      id = R.id.tv_goods_qty;
      TextView tvGoodsQty = rootView.findViewById(id);
      if (tvGoodsQty == null) {
        break missingId;
      }

      id = R.id.tv_goods_size;
      TextView tvGoodsSize = rootView.findViewById(id);
      if (tvGoodsSize == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      // A view with this ID but not a TextView fails here with ClassCastException from the typed
      // lookup, before the missing-view check.
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_s_item_no;
      TextView tvSItemNo = rootView.findViewById(id);
      if (tvSItemNo == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. A root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ItemRepGoods2Binding((LinearLayout) rootView, llItemNoVisi, tvFavPrice,
          tvGoodsColor, tvGoodsQty, tvGoodsSize, tvItemNo, tvSItemNo, tvSubtotal);
    }
    // getResourceName maps the ID to its package:id/name form for the message. With tv_goods_qty
    // and tv_subtotal both missing, tv_goods_qty is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
