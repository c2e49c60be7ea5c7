/*
 * Binds the item_goods_new layout, whose RelativeLayout root is also exposed as itemView, to typed
 * references for a photo view and three text views. bind casts the root first, then resolves each
 * child by id. It either builds the instance or throws an exception naming the first id it could
 * not find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemGoodsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * itemView is the same object as the root returned by getRoot, not a separate child, so bind
   * does no lookup for it.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final TextView tvGoodsNumber;

  @NonNull
  public final TextView tvSupplierGoodsNumber;

  @NonNull
  public final TextView tvSupplierName;

  private ItemGoodsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull AppCompatImageView ivPhoto,
      @NonNull TextView tvGoodsNumber, @NonNull TextView tvSupplierGoodsNumber,
      @NonNull TextView tvSupplierName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivPhoto = ivPhoto;
    this.tvGoodsNumber = tvGoodsNumber;
    this.tvSupplierGoodsNumber = tvSupplierGoodsNumber;
    this.tvSupplierName = tvSupplierName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching rather than the inflater. A null parent with
    // attachToParent true therefore throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every id is present.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_goods_number;
      TextView tvGoodsNumber = rootView.findViewById(id);
      if (tvGoodsNumber == null) {
        break missingId;
      }

      id = R.id.tv_supplier_goods_number;
      TextView tvSupplierGoodsNumber = rootView.findViewById(id);
      if (tvSupplierGoodsNumber == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as itemView, so both fields
      // refer to the same view.
      return new ItemGoodsNewBinding((RelativeLayout) rootView, itemView, ivPhoto, tvGoodsNumber,
          tvSupplierGoodsNumber, tvSupplierName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
