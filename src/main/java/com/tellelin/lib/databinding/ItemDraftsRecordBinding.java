/*
 * Holds typed references to the views of the item_drafts_record layout so callers can fill a row
 * without repeating lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * can also be called directly on a view that is already inflated. It finds the four text views by
 * id under the root and passes them, with the root, to the private constructor. The root
 * LinearLayout is also stored as itemView, so getRoot and itemView return the same object.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemDraftsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, and
    // it returns the layout's own root rather than the parent. Attaching here instead would make
    // bind search the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_drafts_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftsRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup runs.
      LinearLayout itemView = (LinearLayout) rootView;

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

      return new ItemDraftsRecordBinding((LinearLayout) rootView, itemView, tvCustomer,
              tvRefundQty, tvSellQty, tvUpdateTime);
    }
    // Each break leaves id set to the lookup that failed, so if only tv_refund_qty is missing, the
    // message names that id and never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
