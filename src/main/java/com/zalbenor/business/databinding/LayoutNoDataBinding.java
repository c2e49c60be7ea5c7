/*
 * Gives typed access to a TextView and an ImageView in a layout with a LinearLayout root. inflate
 * builds the tree from R.layout.layout_no_data and hands it to bind. bind looks up R.id.action,
 * then R.id.iv_action, and builds the binding only if both exist. Otherwise it throws with the
 * name of the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView ivAction;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull ImageView ivAction) {
    this.rootView = rootView;
    this.action = action;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the add happens below. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      // If action was missing this lookup never runs, so only the first missing id is reported.
      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after both lookups
      // succeeded.
      return new LayoutNoDataBinding((LinearLayout) rootView, action, ivAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
