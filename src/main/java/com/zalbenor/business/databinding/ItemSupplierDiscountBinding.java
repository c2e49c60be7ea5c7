/*
 * Wraps the item_supplier_discount layout in a ViewBinding, with one final field per required
 * child view plus the LinearLayout root. inflate always inflates without attaching, adds the root
 * to the parent itself when asked, and hands the root to bind. bind looks up the seven children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. A layout
 * edit that drops or renames any of these views therefore fails at bind time instead of later.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;

public final class ItemSupplierDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvEditCost;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final SmartEditText tvSItemNo;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartEditText tvUntCost;

  private ItemSupplierDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull AppCompatTextView tvEditCost, @NonNull TextView tvItem,
      @NonNull SmartEditText tvSItemNo, @NonNull TextView tvSalePrice, @NonNull TextView tvTitle,
      @NonNull SmartEditText tvUntCost) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvEditCost = tvEditCost;
    this.tvItem = tvItem;
    this.tvSItemNo = tvSItemNo;
    this.tvSalePrice = tvSalePrice;
    this.tvTitle = tvTitle;
    this.tvUntCost = tvUntCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupplierDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupplierDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, not the
    // parent, so bind receives the LinearLayout.
    View root = inflater.inflate(R.layout.item_supplier_discount, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupplierDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still naming that view.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_cost;
      AppCompatTextView tvEditCost = rootView.findViewById(id);
      if (tvEditCost == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_s_item_no;
      SmartEditText tvSItemNo = rootView.findViewById(id);
      if (tvSItemNo == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unt_cost;
      SmartEditText tvUntCost = rootView.findViewById(id);
      if (tvUntCost == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSupplierDiscountBinding((LinearLayout) rootView, ivDelete, tvEditCost, tvItem,
          tvSItemNo, tvSalePrice, tvTitle, tvUntCost);
    }
    // Gives the full name, for example com.zalbenor.business:id/tv_title, so the message points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
