/*
 * Binds the dialog_basice_custom layout to typed fields. inflate builds the view tree and hands
 * the root to bind, which resolves two buttons, a FrameLayout, two images and a title by id and
 * stops at the first one absent. The result is an immutable holder whose fields callers read
 * directly. The root must be a LinearLayout, and it also serves as dialogContentView, so that
 * field and getRoot() refer to one object.
 */
package com.frame.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.core.R;

public final class DialogBasiceCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn01;

  @NonNull
  public final Button btn02;

  /**
   * Same object as rootView; bind fills it from the root, not from a child id.
   */
  @NonNull
  public final LinearLayout dialogContentView;

  /**
   * Only its presence and class are checked here; whatever it will contain is left to callers.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivBorder1;

  @NonNull
  public final ImageView ivBorder2;

  @NonNull
  public final TextView tvTitle;

  private DialogBasiceCustomBinding(@NonNull LinearLayout rootView, @NonNull Button btn01,
      @NonNull Button btn02, @NonNull LinearLayout dialogContentView, @NonNull FrameLayout fl,
      @NonNull ImageView ivBorder1, @NonNull ImageView ivBorder2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.dialogContentView = dialogContentView;
    this.fl = fl;
    this.ivBorder1 = ivBorder1;
    this.ivBorder2 = ivBorder2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasiceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasiceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; parent is used only so the inflater can
    // create fitting layout params.
    View root = inflater.inflate(R.layout.dialog_basice_custom, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasiceCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw after this block. Because checks run top to bottom, a
    // layout missing both fl and tv_title reports fl.
    missingId: {
      id = R.id.btn_01;
      Button btn01 = rootView.findViewById(id);
      if (btn01 == null) {
        break missingId;
      }

      id = R.id.btn_02;
      Button btn02 = rootView.findViewById(id);
      if (btn02 == null) {
        break missingId;
      }

      // Cast with no null check. A root of any other class throws ClassCastException at this
      // point.
      LinearLayout dialogContentView = (LinearLayout) rootView;

      id = R.id.fl;
      // A view with id fl that is not a FrameLayout causes a ClassCastException rather than the
      // missing-view exception.
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_border_1;
      ImageView ivBorder1 = rootView.findViewById(id);
      if (ivBorder1 == null) {
        break missingId;
      }

      id = R.id.iv_border_2;
      ImageView ivBorder2 = rootView.findViewById(id);
      if (ivBorder2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBasiceCustomBinding((LinearLayout) rootView, btn01, btn02, dialogContentView,
          fl, ivBorder1, ivBorder2, tvTitle);
    }
    // The id still holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
