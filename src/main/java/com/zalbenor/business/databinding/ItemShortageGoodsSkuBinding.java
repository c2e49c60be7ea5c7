/*
 * Binds the item_shortage_goods_sku layout, whose RelativeLayout root also serves as the public
 * itemView. Below it are a LinearLayout and five AppCompatTextViews. inflate creates the layout
 * unattached, adds it to the parent if asked, and hands the root to bind. bind takes itemView from
 * the root without any lookup, then finds ll_skus_bg, tv_color, tv_item_no, tv_qty, tv_size and
 * tv_title in that order. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemShortageGoodsSkuBinding implements ViewBinding {
  /**
   * Private root. itemView below refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView is private. bind takes it from the
   * root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout itemView;

  /**
   * Found under R.id.ll_skus_bg and required to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llSkusBg;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvItemNo;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; every argument has already been checked against null in bind.
   */
  private ItemShortageGoodsSkuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull LinearLayout llSkusBg,
      @NonNull AppCompatTextView tvColor, @NonNull AppCompatTextView tvItemNo,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.llSkusBg = llSkusBg;
    this.tvColor = tvColor;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortageGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortageGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.item_shortage_goods_sku, parent, false);
    // parent must be non-null when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortageGoodsSkuBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the throw can name the missing view.
    int id;
    missingId: {
      // The root doubles as itemView, so this step cannot fail on null. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child lookup.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // The first lookup that can fail, so a layout lacking ll_skus_bg is reported ahead of the
      // text views.
      id = R.id.ll_skus_bg;
      LinearLayout llSkusBg = rootView.findViewById(id);
      if (llSkusBg == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppCompatTextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      AppCompatTextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot; the result is the same reference as
      // itemView.
      return new ItemShortageGoodsSkuBinding((RelativeLayout) rootView, itemView, llSkusBg,
          tvColor, tvItemNo, tvQty, tvSize, tvTitle);
    }
    // The failing numeric ID becomes a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
