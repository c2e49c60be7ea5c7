/*
 * Binds the item_all_with_used row, whose root is a RelativeLayout, to typed fields: the root
 * itself as itemView, three ImageViews and a TextView. inflate never attaches during inflation; it
 * attaches manually if asked and then hands the root to bind, the only place ids are looked up.
 * bind either returns a fully populated binding or throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemAllWithUsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView tvWorkImage;

  @NonNull
  public final TextView tvWorkName;

  private ItemAllWithUsedBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDel, @NonNull ImageView tvWorkImage,
      @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.tvWorkImage = tvWorkImage;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllWithUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllWithUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_with_used, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true fails
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllWithUsedBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, report its id.
    int id;
    missingId: {
      // The root doubles as itemView, so no id lookup is needed for it. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(R.id.iv_del);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_work_image;
      ImageView tvWorkImage = rootView.findViewById(R.id.tv_work_image);
      if (tvWorkImage == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = rootView.findViewById(R.id.tv_work_name);
      if (tvWorkName == null) {
        break missingId;
      }

      return new ItemAllWithUsedBinding((RelativeLayout) rootView, itemView, ivAdd, ivDel,
          tvWorkImage, tvWorkName);
    }
    // id still holds the value assigned just before the break, so the message names the first view
    // not found. For example, a missing iv_del reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
