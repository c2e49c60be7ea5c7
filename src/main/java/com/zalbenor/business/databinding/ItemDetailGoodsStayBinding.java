/*
 * Gives typed access to the views of the item_detail_goods_stay layout, whose root is a
 * LinearLayout. Both inflate overloads pass the new view tree to bind. bind looks up each required
 * child by id in a fixed order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it could not find. The public final fields keep
 * pointing at the same views for as long as the binding lives.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemDetailGoodsStayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView etPrice;

  @NonNull
  public final EditText etSubtotal;

  @NonNull
  public final LinearLayout llItemNo;

  @NonNull
  public final CheckedTextView tvCheckColor;

  @NonNull
  public final CheckedTextView tvCheckNo;

  @NonNull
  public final TextView tvItemColor;

  @NonNull
  public final TextView tvItemImage;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvItemSize;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvQty;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ItemDetailGoodsStayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView etPrice, @NonNull EditText etSubtotal,
      @NonNull LinearLayout llItemNo, @NonNull CheckedTextView tvCheckColor,
      @NonNull CheckedTextView tvCheckNo, @NonNull TextView tvItemColor,
      @NonNull TextView tvItemImage, @NonNull TextView tvItemNo, @NonNull TextView tvItemSize,
      @NonNull TextView tvPriceTag, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.etSubtotal = etSubtotal;
    this.llItemNo = llItemNo;
    this.tvCheckColor = tvCheckColor;
    this.tvCheckNo = tvCheckNo;
    this.tvItemColor = tvItemColor;
    this.tvItemImage = tvItemImage;
    this.tvItemNo = tvItemNo;
    this.tvItemSize = tvItemSize;
    this.tvPriceTag = tvPriceTag;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailGoodsStayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view comes back detached and the inflater has no
    // parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailGoodsStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root and not the
    // parent; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_detail_goods_stay, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailGoodsStayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is stored just before its lookup, so after a break it names the failing view. For
    // example, if tv_check_color is absent, the four views before it were found and the last six
    // are never looked up.
    missingId: {
      id = R.id.et_price;
      AppCompatTextView etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_subtotal;
      EditText etSubtotal = rootView.findViewById(id);
      if (etSubtotal == null) {
        break missingId;
      }

      id = R.id.ll_item_no;
      LinearLayout llItemNo = rootView.findViewById(id);
      if (llItemNo == null) {
        break missingId;
      }

      id = R.id.tv_check_color;
      CheckedTextView tvCheckColor = rootView.findViewById(id);
      if (tvCheckColor == null) {
        break missingId;
      }

      id = R.id.tv_check_no;
      CheckedTextView tvCheckNo = rootView.findViewById(id);
      if (tvCheckNo == null) {
        break missingId;
      }

      id = R.id.tv_item_color;
      TextView tvItemColor = rootView.findViewById(id);
      if (tvItemColor == null) {
        break missingId;
      }

      id = R.id.tv_item_image;
      TextView tvItemImage = rootView.findViewById(id);
      if (tvItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_item_size;
      TextView tvItemSize = rootView.findViewById(id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemDetailGoodsStayBinding((LinearLayout) rootView, etPrice, etSubtotal, llItemNo,
          tvCheckColor, tvCheckNo, tvItemColor, tvItemImage, tvItemNo, tvItemSize, tvPriceTag,
          tvQty);
    }
    // Turns the numeric id into a resource name in package:type/entry form, so the message ends in
    // something like id/tv_check_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
