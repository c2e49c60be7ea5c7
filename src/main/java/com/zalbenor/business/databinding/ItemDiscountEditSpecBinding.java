/*
 * Binds the item_discount_edit_spec layout, whose root is a LinearLayout, to nine typed fields.
 * Among them are a SmartEditText from an external widget library and a plain View. inflate builds
 * the tree and calls bind, which resolves each id in turn. The private constructor runs only once
 * all nine lookups are non-null; otherwise a NullPointerException names the first id that came
 * back null.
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
import com.tellelin.lib.widget.SmartEditText;

public final class ItemDiscountEditSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llColorLayout;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final SmartEditText tvFavPrice;

  @NonNull
  public final TextView tvFigure;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSetColor;

  @NonNull
  public final TextView tvSize;

  /**
   * Typed only as View, so callers get no subclass methods through it. bind still requires a view
   * with this id to exist.
   */
  @NonNull
  public final View vLine;

  private ItemDiscountEditSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llColorLayout, @NonNull TextView tvColor,
      @NonNull SmartEditText tvFavPrice, @NonNull TextView tvFigure, @NonNull TextView tvPrice,
      @NonNull TextView tvSetColor, @NonNull TextView tvSize, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llColorLayout = llColorLayout;
    this.tvColor = tvColor;
    this.tvFavPrice = tvFavPrice;
    this.tvFigure = tvFigure;
    this.tvPrice = tvPrice;
    this.tvSetColor = tvSetColor;
    this.tvSize = tvSize;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, the one the inflater produced.
    return rootView;
  }

  @NonNull
  public static ItemDiscountEditSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountEditSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, the tree is inflated unattached and then added below, so the
    // returned root keeps the parent's layout params.
    View root = inflater.inflate(R.layout.item_discount_edit_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountEditSpecBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order matches the field order. With tv_fav_price missing, iv_delete,
    // ll_color_layout and tv_color were found, id holds R.id.tv_fav_price, and tv_figure through
    // v_line are skipped.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_color_layout;
      LinearLayout llColorLayout = rootView.findViewById(id);
      if (llColorLayout == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_fav_price;
      // findViewById is generic, so assigning its result inserts a cast; a view with this id that
      // is not a SmartEditText fails with ClassCastException rather than returning null.
      SmartEditText tvFavPrice = rootView.findViewById(id);
      if (tvFavPrice == null) {
        break missingId;
      }

      id = R.id.tv_figure;
      TextView tvFigure = rootView.findViewById(id);
      if (tvFigure == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_set_color;
      TextView tvSetColor = rootView.findViewById(id);
      if (tvSetColor == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemDiscountEditSpecBinding((LinearLayout) rootView, ivDelete, llColorLayout,
          tvColor, tvFavPrice, tvFigure, tvPrice, tvSetColor, tvSize, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
