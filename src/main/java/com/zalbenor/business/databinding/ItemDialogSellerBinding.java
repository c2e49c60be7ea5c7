/*
 * Holds typed references for the item_dialog_seller layout: the RelativeLayout root, exposed both
 * as getRoot and as itemView, and the order_key_tv text view. inflate always inflates without
 * attaching, optionally adds the root to the parent, and then calls bind. bind returns an instance
 * only when order_key_tv is found, and otherwise throws naming that id.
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

public final class ItemDialogSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView orderKeyTv;

  private ItemDialogSellerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull TextView orderKeyTv) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.orderKeyTv = orderKeyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_dialog_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSellerBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-view error.
    RelativeLayout itemView = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.order_key_tv;
      TextView orderKeyTv = rootView.findViewById(id);
      if (orderKeyTv == null) {
        break missingId;
      }

      return new ItemDialogSellerBinding((RelativeLayout) rootView, itemView, orderKeyTv);
    }
    // Reached only when order_key_tv was not found. id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
