/*
 * Wraps the item_dialog_drafts layout, a ConstraintLayout root with ten required children, as
 * public final fields. The children include a nested ConstraintLayout and a LinearLayout. inflate
 * creates the view tree and hands it to bind, which checks the ten ids one after another. The
 * private constructor is reached only when all ten are present. A missing id stops the search and
 * raises a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemDialogDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  /**
   * Found by its own id lookup, unlike the root, which is simply the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clInOutLayout;

  @NonNull
  public final TextView createAt;

  @NonNull
  public final TextView huanshu;

  @NonNull
  public final TextView iWarehouseName;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemNo;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView rWarehouseName;

  @NonNull
  public final TextView tvOperator;

  /**
   * The arguments follow the same order as the lookups in bind. Swapping two of the same type,
   * such as two TextViews, would still compile but would bind the wrong views.
   */
  private ItemDialogDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull ConstraintLayout clInOutLayout,
      @NonNull TextView createAt, @NonNull TextView huanshu, @NonNull TextView iWarehouseName,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemNo, @NonNull TextView numberTv,
      @NonNull TextView rWarehouseName, @NonNull TextView tvOperator) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.clInOutLayout = clInOutLayout;
    this.createAt = createAt;
    this.huanshu = huanshu;
    this.iWarehouseName = iWarehouseName;
    this.itemLayout = itemLayout;
    this.itemNo = itemNo;
    this.numberTv = numberTv;
    this.rWarehouseName = rWarehouseName;
    this.tvOperator = tvOperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means inflate's result is always the layout
    // root, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.item_dialog_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDraftsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if create_at is missing, check_image and cl_in_out_layout were found and id
    // already holds R.id.create_at when the break happens. The seven ids after it are never
    // checked.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.cl_in_out_layout;
      ConstraintLayout clInOutLayout = rootView.findViewById(id);
      if (clInOutLayout == null) {
        break missingId;
      }

      id = R.id.create_at;
      TextView createAt = rootView.findViewById(id);
      if (createAt == null) {
        break missingId;
      }

      id = R.id.huanshu;
      TextView huanshu = rootView.findViewById(id);
      if (huanshu == null) {
        break missingId;
      }

      id = R.id.i_warehouse_name;
      TextView iWarehouseName = rootView.findViewById(id);
      if (iWarehouseName == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_no;
      TextView itemNo = rootView.findViewById(id);
      if (itemNo == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.r_warehouse_name;
      TextView rWarehouseName = rootView.findViewById(id);
      if (rWarehouseName == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      return new ItemDialogDraftsBinding((ConstraintLayout) rootView, checkImage, clInOutLayout,
          createAt, huanshu, iWarehouseName, itemLayout, itemNo, numberTv, rWarehouseName,
          tvOperator);
    }
    // Resolves the id through the root's Resources, so the message carries a readable name instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
