/*
 * Binds the item_fav_confirm row, a LinearLayout root holding two AppCompatCheckedTextView views
 * and two text views. Both inflate overloads finish in bind. bind finds each child by id and stops
 * at the first one that is missing; otherwise it passes all four, with the root, to the private
 * constructor.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemFavConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvFavPrice;

  @NonNull
  public final AppCompatCheckedTextView ctvServicePrice;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvItemNo;

  private ItemFavConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvFavPrice,
      @NonNull AppCompatCheckedTextView ctvServicePrice, @NonNull TextView tvAttr,
      @NonNull TextView tvItemNo) {
    this.rootView = rootView;
    this.ctvFavPrice = ctvFavPrice;
    this.ctvServicePrice = ctvServicePrice;
    this.tvAttr = tvAttr;
    this.tvItemNo = tvItemNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Adding the view afterwards
    // keeps the inflated root, not the parent, as the tree bind searches. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_fav_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, so when several views are missing the earliest one is
    // reported; for instance, ctv_service_price is reported before tv_attr.
    missingId: {
      id = R.id.ctv_fav_price;
      AppCompatCheckedTextView ctvFavPrice = rootView.findViewById(id);
      if (ctvFavPrice == null) {
        break missingId;
      }

      id = R.id.ctv_service_price;
      AppCompatCheckedTextView ctvServicePrice = rootView.findViewById(id);
      if (ctvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_attr;
      TextView tvAttr = rootView.findViewById(id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      return new ItemFavConfirmBinding((LinearLayout) rootView, ctvFavPrice, ctvServicePrice,
              tvAttr, tvItemNo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException, so callers handling a missing view must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
