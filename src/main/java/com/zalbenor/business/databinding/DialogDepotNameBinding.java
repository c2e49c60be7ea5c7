/*
 * Inflates the dialog_depot_name layout and keeps four child views, a RecyclerView and three
 * TextViews, in final fields. The inflate overloads delegate to bind, which throws on the first
 * absent id and otherwise returns a binding whose fields are all non-null. getRoot returns the
 * LinearLayout root.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogDepotNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDepotList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogDepotNameBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDepotList,
      @NonNull TextView tvClose, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDepotList = rvDepotList;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepotNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepotNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so it returns the layout root that bind needs;
    // attachment happens below instead.
    View root = inflater.inflate(R.layout.dialog_depot_name, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepotNameBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block knows which view is missing.
    int id;
    // Breaks on the first null; rv_depot_list is checked first, so if it and any other view are
    // missing, it is the one named.
    missingId: {
      id = R.id.rv_depot_list;
      RecyclerView rvDepotList = rootView.findViewById(id);
      if (rvDepotList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views exist; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogDepotNameBinding((LinearLayout) rootView, rvDepotList, tvClose, tvSubmit,
          tvTitle);
    }
    // Expands the int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
