/*
 * Inflates or wraps the item_quick_stock layout, a RelativeLayout holding one EditText and three
 * TextViews, and exposes them as final fields. inflate produces the tree and bind finds each view
 * by ID in a fixed order. bind then either builds the binding through the private constructor or
 * throws naming the first missing ID. No other state is kept.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemQuickStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as EditText. The view with et_price must therefore be an EditText or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView tvBatchPrice;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSize;

  private ItemQuickStockBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPrice,
      @NonNull TextView tvBatchPrice, @NonNull TextView tvColor, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tvBatchPrice = tvBatchPrice;
    this.tvColor = tvColor;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickStockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout parameters in its own layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_quick_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickStockBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is stored before lookup so the shared error path knows which view was absent.
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_batch_price;
      TextView tvBatchPrice = rootView.findViewById(id);
      if (tvBatchPrice == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four views are found, and it throws
      // ClassCastException if the root has another class.
      return new ItemQuickStockBinding((RelativeLayout) rootView, etPrice, tvBatchPrice, tvColor,
          tvSize);
    }
    // Control reaches this only by a break. For example, if et_price is found but tv_batch_price
    // is not, id holds tv_batch_price here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
