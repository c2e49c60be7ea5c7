/*
 * Inflates the dialog_depot_multiple layout and keeps five child views, a CheckBox, a RecyclerView
 * and three TextViews, in final fields. Both inflate overloads end in bind, which checks each id
 * in turn and throws on the first one absent, so a returned binding has every field non-null.
 * getRoot returns the LinearLayout root the caller shows.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogDepotMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAllCheck;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleTip;

  private DialogDepotMultipleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllCheck,
      @NonNull RecyclerView rv, @NonNull TextView tvClose, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.cbAllCheck = cbAllCheck;
    this.rv = rv;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepotMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepotMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because an attaching inflate returns the parent instead of the root;
    // parent is passed only so the root gets layout params from it.
    View root = inflater.inflate(R.layout.dialog_depot_multiple, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepotMultipleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the missing view's id.
    int id;
    // The first null lookup leaves the block; because the order is fixed, if both rv and tv_submit
    // are missing, rv is reported.
    missingId: {
      id = R.id.cb_all_check;
      CheckBox cbAllCheck = rootView.findViewById(id);
      if (cbAllCheck == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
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

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast fails if the root is not a
      // LinearLayout.
      return new DialogDepotMultipleBinding((LinearLayout) rootView, cbAllCheck, rv, tvClose,
          tvSubmit, tvTitleTip);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
