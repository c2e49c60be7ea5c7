/*
 * Binds the item_goods_link layout, whose root is a RelativeLayout, to an ImageView and two
 * TextViews held as public final fields. Inflating delegates to bind, which resolves each child by
 * id and either builds the binding or throws for the first missing one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemGoodsLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvGoodsItemNo;

  @NonNull
  public final TextView tvGoodsShortTitle;

  private ItemGoodsLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvGoodsItemNo, @NonNull TextView tvGoodsShortTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvGoodsItemNo = tvGoodsItemNo;
    this.tvGoodsShortTitle = tvGoodsShortTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.item_goods_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters only for reporting. If both title views are missing, id stops at
    // tv_goods_item_no, and that is the name shown in the exception.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_item_no;
      TextView tvGoodsItemNo = rootView.findViewById(id);
      if (tvGoodsItemNo == null) {
        break missingId;
      }

      id = R.id.tv_goods_short_title;
      TextView tvGoodsShortTitle = rootView.findViewById(id);
      if (tvGoodsShortTitle == null) {
        break missingId;
      }

      return new ItemGoodsLinkBinding((RelativeLayout) rootView, ivImage, tvGoodsItemNo,
          tvGoodsShortTitle);
    }
    // getResourceName maps the numeric id back to its package-qualified name, so the exception
    // text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
