/*
 * Binds the item_goods_sku layout, a FrameLayout root also exposed as itemView, to an ImageView, a
 * LinearLayout and three TextViews. inflate produces the view tree and bind turns it into this
 * object. bind throws an exception carrying the resource name of the first id it cannot find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemGoodsSkuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout that getRoot returns; it is not looked up as a child.
   */
  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStock;

  private ItemGoodsSkuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemView,
      @NonNull ImageView ivAdd, @NonNull LinearLayout ll, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivAdd = ivAdd;
    this.ll = ll;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. When attachToParent is true, the addView
    // call adds the view, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_goods_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsSkuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting before the lookups means a root of any other type fails with ClassCastException
      // before any id is checked.
      FrameLayout itemView = (FrameLayout) rootView;

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. For example, if tv_num is missing, the block
      // exits with id equal to R.id.tv_num and tv_stock is never searched.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      return new ItemGoodsSkuBinding((FrameLayout) rootView, itemView, ivAdd, ll, tvName, tvNum,
          tvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
