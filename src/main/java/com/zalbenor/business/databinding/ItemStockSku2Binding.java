/*
 * Inflates or wraps the item_stock_sku_2 layout, a LinearLayout with two text views, and keeps
 * them as fields. The inflate overloads hand the root to bind, which builds the holder once both
 * ids are found.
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

public final class ItemStockSku2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvSkuQty;

  private ItemStockSku2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvSkuName,
      @NonNull TextView tvSkuQty) {
    this.rootView = rootView;
    this.tvSkuName = tvSkuName;
    this.tvSkuQty = tvSkuQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockSku2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockSku2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent controls adding, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_sku_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockSku2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // tv_sku_name is checked first, so a layout lacking both views reports tv_sku_name.
      id = R.id.tv_sku_name;
      TextView tvSkuName = rootView.findViewById(id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_qty;
      TextView tvSkuQty = rootView.findViewById(id);
      if (tvSkuQty == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a root of another class throws
      // ClassCastException here.
      return new ItemStockSku2Binding((LinearLayout) rootView, tvSkuName, tvSkuQty);
    }
    // Turns the first id that was not found into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
