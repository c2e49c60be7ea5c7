/*
 * Holds typed references to the item_group_name layout: a LinearLayout root, a delete ImageView
 * and a DrawableTextView. The inflate overloads build the view tree, add it to the parent only
 * when asked, and pass the layout's own root to bind. bind looks each child up by id and returns
 * an immutable holder, or throws a NullPointerException naming the missing id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;

public final class ItemGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final DrawableTextView tvGroupName;

  private ItemGroupNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull DrawableTextView tvGroupName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the parent is used only for layout params and bind gets the
    // layout's root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the view id it was looking for, so the message after
    // the block names the first missing view.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      DrawableTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemGroupNameBinding((LinearLayout) rootView, ivDelete, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
