/*
 * Typed view references for dialog_group_edit, exposing its root LinearLayout both privately as
 * rootView and publicly as dialogContentView. inflate builds the layout, optionally adds it to a
 * parent, and calls bind. bind uses the root as dialogContentView and then looks up et_alias,
 * tv_close and tv_submit in that order, throwing on the first ID it cannot find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final EditText etAlias;

  /**
   * Both buttons are typed as Button; a lookup of a different class fails on the implicit cast.
   */
  @NonNull
  public final Button tvClose;

  @NonNull
  public final Button tvSubmit;

  private DialogGroupEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentView, @NonNull EditText etAlias, @NonNull Button tvClose,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.dialogContentView = dialogContentView;
    this.etAlias = etAlias;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_group_edit, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, so no null check is needed; a non-LinearLayout root fails this cast.
      LinearLayout dialogContentView = (LinearLayout) rootView;

      id = R.id.et_alias;
      EditText etAlias = rootView.findViewById(id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.tv_close;
      Button tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The same root object fills both rootView and dialogContentView.
      return new DialogGroupEditBinding((LinearLayout) rootView, dialogContentView, etAlias,
          tvClose, tvSubmit);
    }
    // The last ID assigned is the one that was missing, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
