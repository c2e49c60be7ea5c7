/*
 * Inflates or wraps the item_stock_goods layout, a LinearLayout whose children are one image, one
 * DrawableTextView and seven text views, and keeps them as final fields. Both inflate overloads
 * pass a single root view to bind. bind checks each id in turn and builds the holder, or throws on
 * the first id it cannot find. The holder keeps only these view references.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;

public final class ItemStockGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView: bind uses the root itself for this field, not a child
   * found by id.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCostPrice;

  /**
   * Uses the project's own DrawableTextView class; the view with the tv_edit id must be that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvEdit;

  @NonNull
  public final TextView tvInStock;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvOutStock;

  @NonNull
  public final TextView tvTotalCost;

  @NonNull
  public final TextView tvTotalStock;

  @NonNull
  public final TextView tvUseableStock;

  private ItemStockGoodsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivPhoto, @NonNull TextView tvCostPrice, @NonNull DrawableTextView tvEdit,
      @NonNull TextView tvInStock, @NonNull TextView tvItemNo, @NonNull TextView tvOutStock,
      @NonNull TextView tvTotalCost, @NonNull TextView tvTotalStock,
      @NonNull TextView tvUseableStock) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivPhoto = ivPhoto;
    this.tvCostPrice = tvCostPrice;
    this.tvEdit = tvEdit;
    this.tvInStock = tvInStock;
    this.tvItemNo = tvItemNo;
    this.tvOutStock = tvOutStock;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalStock = tvTotalStock;
    this.tvUseableStock = tvUseableStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding the view is left to attachToParent,
    // and that needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_stock_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockGoodsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong class throws ClassCastException before any id
      // is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      // Lookups follow the constructor's argument order and stop at the first null, so a layout
      // missing both tv_edit and tv_total_cost reports only tv_edit.
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = rootView.findViewById(id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      DrawableTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_in_stock;
      TextView tvInStock = rootView.findViewById(id);
      if (tvInStock == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_out_stock;
      TextView tvOutStock = rootView.findViewById(id);
      if (tvOutStock == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = rootView.findViewById(id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_stock;
      TextView tvTotalStock = rootView.findViewById(id);
      if (tvTotalStock == null) {
        break missingId;
      }

      id = R.id.tv_useable_stock;
      TextView tvUseableStock = rootView.findViewById(id);
      if (tvUseableStock == null) {
        break missingId;
      }

      return new ItemStockGoodsBinding((LinearLayout) rootView, itemView, ivPhoto, tvCostPrice,
          tvEdit, tvInStock, tvItemNo, tvOutStock, tvTotalCost, tvTotalStock, tvUseableStock);
    }
    // getResourceName turns the saved int id into its full resource name so that the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
