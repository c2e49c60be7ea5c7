/*
 * Inflates or wraps the item_stock_sku layout, a LinearLayout holding a RecyclerView and a text
 * view, and exposes both as fields. Both inflate overloads pass the new root to bind, which builds
 * the holder or throws for the first missing id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemStockSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view is exposed; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSkus;

  @NonNull
  public final TextView tvColorQty;

  private ItemStockSkuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSkus,
      @NonNull TextView tvColorQty) {
    this.rootView = rootView;
    this.rvSkus = rvSkus;
    this.tvColorQty = tvColorQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding is left to attachToParent, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockSkuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // rv_skus is looked up before tv_color_qty, so if both are missing the exception names
      // rv_skus.
      id = R.id.rv_skus;
      RecyclerView rvSkus = rootView.findViewById(id);
      if (rvSkus == null) {
        break missingId;
      }

      id = R.id.tv_color_qty;
      TextView tvColorQty = rootView.findViewById(id);
      if (tvColorQty == null) {
        break missingId;
      }

      // All lookups have passed here; the cast still throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemStockSkuBinding((LinearLayout) rootView, rvSkus, tvColorQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
