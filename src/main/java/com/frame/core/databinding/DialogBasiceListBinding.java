/*
 * Binds the dialog_basice_list layout: a LinearLayout root holding a border image, a RecyclerView
 * and a title. inflate creates the tree and passes the root to bind, which resolves each child by
 * id and returns an immutable holder, or throws naming the first absent id. dialogContentView is
 * the root itself rather than a separate child, so it and getRoot() are the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.frame.core.R;

public final class DialogBasiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root; bind sets it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final ImageView ivBorder1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogBasiceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentView, @NonNull ImageView ivBorder1,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContentView = dialogContentView;
    this.ivBorder1 = ivBorder1;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment, if requested, happens just below through addView.
    View root = inflater.inflate(R.layout.dialog_basice_list, parent, false);
    // parent has to be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasiceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this block leads to the throw. A successful pass returns from within it, so
    // code after the block runs only on failure.
    missingId: {
      // Runs before any id is set, which is harmless because every break comes after an id
      // assignment. A non-LinearLayout root throws ClassCastException here, ahead of all lookups.
      LinearLayout dialogContentView = (LinearLayout) rootView;

      id = R.id.iv_border_1;
      ImageView ivBorder1 = rootView.findViewById(id);
      if (ivBorder1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only existence and class are checked here; no adapter or layout manager is set.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBasiceListBinding((LinearLayout) rootView, dialogContentView, ivBorder1,
          recyclerView, tvTitle);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
