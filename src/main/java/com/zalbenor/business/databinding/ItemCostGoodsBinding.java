/*
 * Holds typed references to the six views of the item_cost_goods layout under a LinearLayout root.
 * Callers get an instance either from inflate, which inflates the layout and then delegates, or
 * from bind on a view they already have. bind checks the ids in a fixed order and builds the
 * object only when every view is present. Otherwise it throws with the name of the first absent
 * id. The references are final and never reassigned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemCostGoodsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvEditCost;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTitle;

  private ItemCostGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull AppCompatTextView tvCost, @NonNull AppCompatTextView tvEditCost,
      @NonNull TextView tvItem, @NonNull TextView tvSalePrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCost = tvCost;
    this.tvEditCost = tvEditCost;
    this.tvItem = tvItem;
    this.tvSalePrice = tvSalePrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCostGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCostGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout parameters without attaching. The conditional
    // addView attaches only on request, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cost_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCostGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any missing view breaks out with id set to
    // that view's id, skipping construction and falling through to the throw.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      // findViewById's return is cast to the declared type on assignment. A view with this id that
      // is not an AppCompatTextView throws ClassCastException here, not the missing-view error.
      AppCompatTextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_edit_cost;
      AppCompatTextView tvEditCost = rootView.findViewById(id);
      if (tvEditCost == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCostGoodsBinding((LinearLayout) rootView, ivDelete, tvCost, tvEditCost, tvItem,
          tvSalePrice, tvTitle);
    }
    // For example, if tv_sale_price is absent, the four earlier lookups have passed and the
    // message names tv_sale_price. tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
