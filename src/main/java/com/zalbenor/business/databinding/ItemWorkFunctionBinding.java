/*
 * Binds item_work_function, whose RelativeLayout root is exposed twice: as the private root and as
 * the public itemView, alongside six required child views that include a BadgeView. inflate
 * inflates without attaching, adds the root to parent when asked, and then calls bind. bind checks
 * the children in a fixed order and throws a NullPointerException naming the first absent id. The
 * root itself is taken by cast, not by lookup, so it can never be reported missing.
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

import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;

public final class ItemWorkFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final ImageView tvWorkImage;

  @NonNull
  public final TextView tvWorkName;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final View vOval;

  private ItemWorkFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivNew, @NonNull BadgeView tvBadge,
      @NonNull ImageView tvWorkImage, @NonNull TextView tvWorkName, @NonNull TextView tvWorkTitle,
      @NonNull View vOval) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivNew = ivNew;
    this.tvBadge = tvBadge;
    this.tvWorkImage = tvWorkImage;
    this.tvWorkName = tvWorkName;
    this.tvWorkTitle = tvWorkTitle;
    this.vOval = vOval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_function, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // itemView is the root itself, cast rather than found, so no id check applies to it; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      // A view with this id but of another type fails with ClassCastException at this assignment
      // instead of taking the missing-id path.
      BadgeView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_work_image;
      ImageView tvWorkImage = rootView.findViewById(id);
      if (tvWorkImage == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = rootView.findViewById(id);
      if (tvWorkName == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = rootView.findViewById(id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.v_oval;
      // vOval is held as a plain View, so a view of any type with this id is accepted.
      View vOval = rootView.findViewById(id);
      if (vOval == null) {
        break missingId;
      }

      // rootView and itemView are the same object, passed twice.
      return new ItemWorkFunctionBinding((RelativeLayout) rootView, itemView, ivNew, tvBadge,
          tvWorkImage, tvWorkName, tvWorkTitle, vOval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
