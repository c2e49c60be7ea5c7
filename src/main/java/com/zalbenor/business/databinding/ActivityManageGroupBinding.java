/*
 * Wraps the group-management layout, whose root is a LinearLayout, and exposes five children: a
 * list, a status bar container, a title text, a toolbar and an add text. Both inflate methods
 * inflate the layout and hand it to bind. bind looks up the children by id in a fixed order and
 * constructs only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityManageGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGroupView;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  /**
   * The view under toolbar must be the androidx appcompat Toolbar or a subclass; a framework
   * Toolbar there fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

  private ActivityManageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGroupView, @NonNull RelativeLayout statusBar,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.rvGroupView = rvGroupView;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Checks stop at the first null, so with rv_group_view present and status_bar absent,
      // status_bar is reported and title, toolbar and tv_add are never searched.
      id = R.id.rv_group_view;
      RecyclerView rvGroupView = rootView.findViewById(id);
      if (rvGroupView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // Root is cast to LinearLayout only after all five lookups pass; any other root type throws
      // ClassCastException here.
      return new ActivityManageGroupBinding((LinearLayout) rootView, rvGroupView, statusBar, title,
          toolbar, tvAdd);
    }
    // id was last set to the failed lookup's id, and getResourceName resolves it against
    // rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
