/*
 * Holds typed references to the print-head dialog layout: an EditText and two Buttons, plus the
 * root under a second name. bind casts the root first, then looks up the three child views by id.
 * The private constructor receives the same LinearLayout for both rootView and dialogContentView,
 * so getRoot() and dialogContentView are one object.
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

public final class DialogPrintHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final EditText etHead;

  @NonNull
  public final Button tvClose;

  @NonNull
  public final Button tvSubmit;

  private DialogPrintHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentView, @NonNull EditText etHead, @NonNull Button tvClose,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.dialogContentView = dialogContentView;
    this.etHead = etHead;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_print_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintHeadBinding bind(@NonNull View rootView) {
    // The root view itself serves as the dialog content view.
    LinearLayout dialogContentView = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tv_close and tv_submit must be Button views or subclasses in the layout; the value from
    // findViewById is cast to the declared type on assignment.
    missingId: {
      id = R.id.et_head;
      EditText etHead = rootView.findViewById(id);
      if (etHead == null) {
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

      return new DialogPrintHeadBinding(dialogContentView, dialogContentView, etHead, tvClose,
          tvSubmit);
    }
    // Only the first missing id is named; ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
