/*
 * Holds typed references for the item_drafts_record layout: the LinearLayout root, also exposed as
 * itemView, and four text views. inflate always inflates without attaching, adds the root to the
 * parent only when asked, and then calls bind. bind casts the root, looks up the four text views
 * in order, and constructs the object only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemDraftsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root cast.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemDraftsRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull TextView tvCustomer, @NonNull TextView tvRefundQty, @NonNull TextView tvSellQty,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvCustomer = tvCustomer;
    this.tvRefundQty = tvRefundQty;
    this.tvSellQty = tvSellQty;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching. With attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_drafts_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftsRecordBinding bind(@NonNull View rootView) {
    // Runs before any lookup, so a root that is not a LinearLayout throws ClassCastException
    // before any missing view can be reported.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    // Every lookup sets id first, so a break exits with id naming the absent view.
    missingId: {
      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_refund_qty;
      TextView tvRefundQty = rootView.findViewById(id);
      if (tvRefundQty == null) {
        break missingId;
      }

      id = R.id.tv_sell_qty;
      TextView tvSellQty = rootView.findViewById(id);
      if (tvSellQty == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView and itemView receive the same
      // object.
      return new ItemDraftsRecordBinding((LinearLayout) rootView, itemView, tvCustomer, tvRefundQty,
          tvSellQty, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
