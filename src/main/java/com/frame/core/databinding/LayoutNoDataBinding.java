/*
 * Binds the layout_no_data layout: a LinearLayout root with an action image and two text views.
 * inflate creates the view tree and passes its root to bind. bind resolves iv_action, tv_message
 * and tv_quick_goods in that order, throws naming the first one absent, and otherwise returns an
 * immutable holder with all three as public final fields.
 */
package com.frame.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.core.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvQuickGoods;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull TextView tvMessage, @NonNull TextView tvQuickGoods) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvMessage = tvMessage;
    this.tvQuickGoods = tvQuickGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only lets it build layout params for the
    // root.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    // parent must not be null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks to the throw after this block. If tv_message and tv_quick_goods
    // are both absent, the message names tv_message.
    missingId: {
      id = R.id.iv_action;
      // A view with id iv_action that is not an ImageView makes this assignment throw
      // ClassCastException instead of reaching the null check.
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_quick_goods;
      TextView tvQuickGoods = rootView.findViewById(id);
      if (tvQuickGoods == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all children are found, so a wrong root type
      // fails here.
      return new LayoutNoDataBinding((LinearLayout) rootView, ivAction, tvMessage, tvQuickGoods);
    }
    // id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
