/*
 * Binds the item_customer_history_discount layout, a LinearLayout root with six TextViews, to
 * final fields. Both inflate overloads create the root without the inflater attaching it, then
 * hand it to bind. bind looks up each TextView by id and calls the private constructor only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemCustomerHistoryDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProperties;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWarehouseName;

  private ItemCustomerHistoryDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvItemNo, @NonNull TextView tvPrice,
      @NonNull TextView tvProperties, @NonNull TextView tvUserName,
      @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.tvCreatedAt = tvCreatedAt;
    this.tvItemNo = tvItemNo;
    this.tvPrice = tvPrice;
    this.tvProperties = tvProperties;
    this.tvUserName = tvUserName;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerHistoryDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerHistoryDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching through the inflater would make it
    // return the parent, so addView is used instead and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_customer_history_discount, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerHistoryDiscountBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found. Example: tv_created_at and tv_item_no resolve, tv_price does not, so id stays
    // R.id.tv_price and the message ends in that resource name.
    missingId: {
      id = R.id.tv_created_at;
      TextView tvCreatedAt = rootView.findViewById(id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_properties;
      TextView tvProperties = rootView.findViewById(id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_name;
      TextView tvWarehouseName = rootView.findViewById(id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after every lookup
      // has passed.
      return new ItemCustomerHistoryDiscountBinding((LinearLayout) rootView, tvCreatedAt, tvItemNo,
          tvPrice, tvProperties, tvUserName, tvWarehouseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
