/*
 * Gives typed access to the six required views of the item_discount_goods layout, under a
 * LinearLayout root, including an AppCompatTextView and a SmartEditText. Callers either call
 * inflate, which creates the tree and passes it to bind, or call bind on a view they already hold.
 * bind returns the binding only when every id resolves, and otherwise throws naming the first id
 * that did not.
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
import com.tellelin.lib.widget.SmartEditText;

public final class ItemDiscountGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvEditCost;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartEditText tvUntCost;

  /**
   * Called only from bind, after all six lookups succeed, so each field is assigned exactly once
   * with a non-null view.
   */
  private ItemDiscountGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull AppCompatTextView tvEditCost, @NonNull TextView tvItem,
      @NonNull TextView tvSalePrice, @NonNull TextView tvTitle, @NonNull SmartEditText tvUntCost) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvEditCost = tvEditCost;
    this.tvItem = tvItem;
    this.tvSalePrice = tvSalePrice;
    this.tvTitle = tvTitle;
    this.tvUntCost = tvUntCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller attaches getRoot() later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_goods, parent, false);
    // Attaching by hand keeps inflate's return value the root. parent must be non-null on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountGoodsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Only the first absent view is reported. If tv_title and tv_unt_cost are both missing, the
    // break at tv_title means tv_unt_cost is never looked up.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      id = R.id.tv_unt_cost;
      SmartEditText tvUntCost = rootView.findViewById(id);
      if (tvUntCost == null) {
        break missingId;
      }

      return new ItemDiscountGoodsBinding((LinearLayout) rootView, ivDelete, tvEditCost, tvItem,
          tvSalePrice, tvTitle, tvUntCost);
    }
    // The id still holds the value set before the failing lookup, and that is the one turned into
    // a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
