/*
 * Gives typed access to the item_io_storage layout: a CardView root containing a RelativeLayout
 * and seven text views for order time, quantity, relation, two remarks and a serial field. inflate
 * builds the tree detached, attaches it to the parent only when asked, then calls bind on the
 * layout's root. bind looks the children up by id in a fixed order and builds the immutable holder
 * in one step. If any lookup fails, it throws a NullPointerException naming the missing id, so no
 * partly filled holder is ever returned.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemIoStorageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Declared as AppCompatTextView, so the layout element with id tv_qty must be that type or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvSn;

  private ItemIoStorageBinding(@NonNull CardView rootView, @NonNull RelativeLayout itemView,
      @NonNull TextView tvOrderTime, @NonNull AppCompatTextView tvQty,
      @NonNull TextView tvRelation, @NonNull TextView tvRemark, @NonNull TextView tvRemark2,
      @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvOrderTime = tvOrderTime;
    this.tvQty = tvQty;
    this.tvRelation = tvRelation;
    this.tvRemark = tvRemark;
    this.tvRemark2 = tvRemark2;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIoStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIoStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching with true would make inflate
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_io_storage, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIoStorageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss. If tv_qty and tv_sn were both absent,
    // id would hold tv_qty when the block is left, and only that name would be reported.
    missingId: {
      id = R.id.item_view;
      RelativeLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark2;
      TextView tvRemark2 = rootView.findViewById(id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView.
      return new ItemIoStorageBinding((CardView) rootView, itemView, tvOrderTime, tvQty, tvRelation,
          tvRemark, tvRemark2, tvSn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
