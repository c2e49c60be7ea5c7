/*
 * Binds the item_complete layout, a RelativeLayout root with three required TextViews, so callers
 * get them as fields instead of repeated lookups. inflate inflates the layout and passes its root
 * to bind. bind resolves the three ids in order and either builds the binding or throws for the
 * first one missing.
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

import com.zalbenor.business.R;

public final class ItemCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCompletePrice;

  @NonNull
  public final TextView tvCompleteQty;

  @NonNull
  public final TextView tvCompleteSn;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private ItemCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCompletePrice, @NonNull TextView tvCompleteQty,
      @NonNull TextView tvCompleteSn) {
    this.rootView = rootView;
    this.tvCompletePrice = tvCompletePrice;
    this.tvCompleteQty = tvCompleteQty;
    this.tvCompleteSn = tvCompleteSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so that root is always the inflated view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // When several views are missing, the earliest in this order is reported. With
    // tv_complete_price and tv_complete_sn both absent, the message names tv_complete_price.
    missingId: {
      id = R.id.tv_complete_price;
      TextView tvCompletePrice = rootView.findViewById(id);
      if (tvCompletePrice == null) {
        break missingId;
      }

      id = R.id.tv_complete_qty;
      TextView tvCompleteQty = rootView.findViewById(id);
      if (tvCompleteQty == null) {
        break missingId;
      }

      id = R.id.tv_complete_sn;
      TextView tvCompleteSn = rootView.findViewById(id);
      if (tvCompleteSn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemCompleteBinding((RelativeLayout) rootView, tvCompletePrice, tvCompleteQty,
          tvCompleteSn);
    }
    // The message carries the resource name, for example "com.zalbenor.business:id/tv_complete_qty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
