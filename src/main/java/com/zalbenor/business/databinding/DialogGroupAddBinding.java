/*
 * Typed view references for dialog_group_add, whose root LinearLayout is exposed twice: privately
 * as rootView for getRoot and publicly as dialogContentView. bind takes the root directly, then
 * looks up the alias field and the two buttons, throwing NullPointerException on the first missing
 * one.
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

public final class DialogGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final EditText etAlias;

  /**
   * tvClose and tvSubmit are Buttons, so the elements with these IDs must be Button or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final Button tvClose;

  @NonNull
  public final Button tvSubmit;

  private DialogGroupAddBinding(@NonNull LinearLayout rootView,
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
  public static DialogGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_group_add, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself rather than a child lookup, so it cannot be missing; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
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

      // rootView and dialogContentView both receive the same root object.
      return new DialogGroupAddBinding((LinearLayout) rootView, dialogContentView, etAlias,
          tvClose, tvSubmit);
    }
    // Names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
