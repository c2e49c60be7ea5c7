/*
 * Binds the item_goods_add layout, whose root is a SwipeLayout from this app's widget package, to
 * ten required child views, among them a DoublePickerView and a SmartEditText. inflate creates the
 * tree and passes it to bind, which resolves the ten ids in the listed order. The private
 * constructor runs only when every lookup is non-null; the first null lookup ends binding with a
 * NullPointerException naming that id. getRoot returns the root typed as SwipeLayout, so callers
 * can use its own methods without casting.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DoublePickerView;
import com.zalbenor.business.widget.SwipeLayout;
import com.tellelin.lib.widget.SmartEditText;

public final class ItemGoodsAddBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final DoublePickerView npvNumber;

  @NonNull
  public final TextView tvBasket;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItemno;

  @NonNull
  public final SmartEditText tvPrice;

  @NonNull
  public final AppCompatTextView tvSumPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * The argument order mirrors bind's lookups. Six of the ten views are TextViews, so a swapped
   * pair would compile and bind the wrong views.
   */
  private ItemGoodsAddBinding(@NonNull SwipeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull DoublePickerView npvNumber, @NonNull TextView tvBasket, @NonNull TextView tvDelete,
      @NonNull TextView tvItemno, @NonNull SmartEditText tvPrice,
      @NonNull AppCompatTextView tvSumPrice, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.npvNumber = npvNumber;
    this.tvBasket = tvBasket;
    this.tvDelete = tvDelete;
    this.tvItemno = tvItemno;
    this.tvPrice = tvPrice;
    this.tvSumPrice = tvSumPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached; no parent means no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding below makes inflate return the SwipeLayout root, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.item_goods_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsAddBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if tv_sum_price is the first absent id, the six views before it were found and
    // id holds R.id.tv_sum_price at the break. tv_tag, tv_title and tv_unit are never looked up.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.npv_number;
      // The assignment casts the generic result, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      DoublePickerView npvNumber = rootView.findViewById(id);
      if (npvNumber == null) {
        break missingId;
      }

      id = R.id.tv_basket;
      TextView tvBasket = rootView.findViewById(id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_itemno;
      TextView tvItemno = rootView.findViewById(id);
      if (tvItemno == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SmartEditText tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sum_price;
      AppCompatTextView tvSumPrice = rootView.findViewById(id);
      if (tvSumPrice == null) {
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

      // The cast requires the layout root to be a SwipeLayout.
      return new ItemGoodsAddBinding((SwipeLayout) rootView, ivPhoto, npvNumber, tvBasket, tvDelete,
          tvItemno, tvPrice, tvSumPrice, tvTag, tvTitle, tvUnit);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
