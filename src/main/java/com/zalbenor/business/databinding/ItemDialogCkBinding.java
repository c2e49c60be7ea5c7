/*
 * Binds the item_dialog_ck layout. inflate or bind finds the check_image ImageView and the
 * order_key_tv TextView under a ConstraintLayout root and exposes them as final fields, or throws
 * naming the first one that is missing.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemDialogCkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView orderKeyTv;

  private ItemDialogCkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView orderKeyTv) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.orderKeyTv = orderKeyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below so that the method returns
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.item_dialog_ck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCkBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_image;
      // check_image is looked up first, so if both views are missing the exception names
      // check_image and not order_key_tv.
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.order_key_tv;
      TextView orderKeyTv = rootView.findViewById(id);
      if (orderKeyTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemDialogCkBinding((ConstraintLayout) rootView, checkImage, orderKeyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
