/*
 * Wraps a small row with two TextViews, tvSkuTitle and tvSkuType, bound from
 * R.layout.hanyin_sku_item_title. inflate builds the tree and passes it to bind, which looks up
 * tv_sku_title and then tv_sku_type and builds the binding only if both exist.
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

/**
 * 汉印的数据-item-title
 */
public final class HanyinSkuItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkuTitle;

  @NonNull
  public final TextView tvSkuType;

  private HanyinSkuItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSkuTitle,
      @NonNull TextView tvSkuType) {
    this.rootView = rootView;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuType = tvSkuType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanyinSkuItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyinSkuItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the root to it happens by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hanyin_sku_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyinSkuItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_sku_title is missing, tv_sku_type is never looked up and the exception names
      // tv_sku_title.
      id = R.id.tv_sku_title;
      TextView tvSkuTitle = rootView.findViewById(id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_type;
      TextView tvSkuType = rootView.findViewById(id);
      if (tvSkuType == null) {
        break missingId;
      }

      return new HanyinSkuItemTitleBinding((LinearLayout) rootView, tvSkuTitle, tvSkuType);
    }
    // getResourceName converts the int id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
