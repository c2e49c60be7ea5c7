/*
 * Wraps the item_sku_goods_label layout in a holder with typed references to its root
 * LinearLayout, four ImageViews and five TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind runs nine id lookups in a fixed order and either builds the holder
 * or throws for the first id it could not find. The root is returned by getRoot and is also
 * published as itemLayout, so the two fields refer to one view.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemSkuGoodsLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivDeleteColor;

  @NonNull
  public final ImageView ivDeleteItemNo;

  @NonNull
  public final ImageView ivDeleteSize;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ImageView tvCodeWarn;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSize;

  private ItemSkuGoodsLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivDeleteColor,
      @NonNull ImageView ivDeleteItemNo, @NonNull ImageView ivDeleteSize,
      @NonNull TextView tvCode, @NonNull ImageView tvCodeWarn, @NonNull TextView tvColor,
      @NonNull TextView tvItemNo, @NonNull TextView tvQty, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivDeleteColor = ivDeleteColor;
    this.ivDeleteItemNo = ivDeleteItemNo;
    this.ivDeleteSize = ivDeleteSize;
    this.tvCode = tvCode;
    this.tvCodeWarn = tvCodeWarn;
    this.tvColor = tvColor;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuGoodsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuGoodsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so parent supplies layout parameters only.
    // A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_sku_goods_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuGoodsLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still naming that view. The return runs only when
    // all nine lookups succeed.
    missingId: {
      // Throws ClassCastException unless the root is a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.iv_delete_color;
      ImageView ivDeleteColor = rootView.findViewById(R.id.iv_delete_color);
      if (ivDeleteColor == null) {
        break missingId;
      }

      id = R.id.iv_delete_item_no;
      ImageView ivDeleteItemNo = rootView.findViewById(R.id.iv_delete_item_no);
      if (ivDeleteItemNo == null) {
        break missingId;
      }

      id = R.id.iv_delete_size;
      ImageView ivDeleteSize = rootView.findViewById(R.id.iv_delete_size);
      if (ivDeleteSize == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_warn;
      // tv_code_warn is stored as an ImageView, so a view of another type under that id would
      // throw ClassCastException at this assignment.
      ImageView tvCodeWarn = rootView.findViewById(R.id.tv_code_warn);
      if (tvCodeWarn == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(R.id.tv_color);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(R.id.tv_item_no);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = rootView.findViewById(R.id.tv_qty);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      // The root is passed twice: once as the getRoot view and once as itemLayout.
      return new ItemSkuGoodsLabelBinding((LinearLayout) rootView, itemLayout, ivDeleteColor,
          ivDeleteItemNo, ivDeleteSize, tvCode, tvCodeWarn, tvColor, tvItemNo, tvQty, tvSize);
    }
    // If both tv_color and tv_size are absent, only tv_color is reported, because the lookups stop
    // at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
