/*
 * Inflates or wraps the item_stock_text layout, a RelativeLayout holding a text view and a
 * BadgeView, and exposes both as fields. The inflate overloads send the new root through bind,
 * which checks both ids and then builds the holder.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;

public final class ItemStockTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemText;

  /**
   * Typed as BadgeView, so the view with the tv_num id must be that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BadgeView tvNum;

  private ItemStockTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemText,
      @NonNull BadgeView tvNum) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent controls adding, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTextBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // item_text is checked first, so a layout missing both views reports item_text.
      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      BadgeView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new ItemStockTextBinding((RelativeLayout) rootView, itemText, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
