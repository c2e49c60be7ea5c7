/*
 * Binds the item_shortage_goods_spu layout, whose LinearLayout root also serves as the public
 * itemView. Below it are five text views: tv_qty as a plain TextView and the rest as
 * AppCompatTextView. inflate creates the layout unattached, optionally adds it to a parent, and
 * passes the root to bind. bind takes itemView from the root, then looks up tv_color, tv_item_no,
 * tv_qty, tv_size and tv_title in order. It throws a NullPointerException naming the first missing
 * ID.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemShortageGoodsSpuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, taken directly from the root in bind rather than found by
   * ID.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvItemNo;

  /**
   * Declared as plain TextView, unlike the other text fields, so any TextView subclass under
   * tv_qty is accepted.
   */
  @NonNull
  public final TextView tvQty;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; reached only from bind after all lookups succeed.
   */
  private ItemShortageGoodsSpuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull AppCompatTextView tvColor,
      @NonNull AppCompatTextView tvItemNo, @NonNull TextView tvQty,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvColor = tvColor;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortageGoodsSpuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortageGoodsSpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachment, if any, happens on the next step.
    View root = inflater.inflate(R.layout.item_shortage_goods_spu, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortageGoodsSpuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as itemView without a lookup. A root that is not a LinearLayout fails
      // here with ClassCastException before any child is checked.
      LinearLayout itemView = (LinearLayout) rootView;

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
      TextView tvQty = rootView.findViewById(id);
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

      // rootView and itemView receive the same reference.
      return new ItemShortageGoodsSpuBinding((LinearLayout) rootView, itemView, tvColor, tvItemNo,
          tvQty, tvSize, tvTitle);
    }
    // Turns the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
