/*
 * Holds direct references to the views of the goods-row layout, whose root RelativeLayout is also
 * exposed as itemView. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and either returns a binding holding all nine children or throws,
 * naming the first id that was not found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemOrderGoodsClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvBasket;

  @NonNull
  public final AppCompatTextView tvFavPrice;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvSItemNo;

  @NonNull
  public final AppCompatTextView tvSubtotal;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private ItemOrderGoodsClassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivPhoto, @NonNull TextView tvBasket,
      @NonNull AppCompatTextView tvFavPrice, @NonNull TextView tvItemNo,
      @NonNull TextView tvSItemNo, @NonNull AppCompatTextView tvSubtotal, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivPhoto = ivPhoto;
    this.tvBasket = tvBasket;
    this.tvFavPrice = tvFavPrice;
    this.tvItemNo = tvItemNo;
    this.tvSItemNo = tvSItemNo;
    this.tvSubtotal = tvSubtotal;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodsClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodsClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but the root still takes its layout params from parent.
    // Attaching is done by addView below, and with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_order_goods_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodsClassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves the failing
    // id in place for the error message below.
    missingId: {
      // The root itself is itemView, so itemView and getRoot() return the same object. A root of
      // another type fails here with a ClassCastException.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_basket;
      TextView tvBasket = rootView.findViewById(id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tv_fav_price;
      AppCompatTextView tvFavPrice = rootView.findViewById(id);
      if (tvFavPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_s_item_no;
      TextView tvSItemNo = rootView.findViewById(id);
      if (tvSItemNo == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      AppCompatTextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new ItemOrderGoodsClassBinding((RelativeLayout) rootView, itemView, ivPhoto, tvBasket,
          tvFavPrice, tvItemNo, tvSItemNo, tvSubtotal, tvTag, tvTitle, tvUnit);
    }
    // getResourceName gives the full name in package:type/entry form, and the exception carries
    // it. For example, a failed tv_tag lookup reports the id entry tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
