/*
 * Binds the dialog_basice layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds each required child by id, fails fast if one is absent, and wraps the root
 * and children in one immutable holder. Callers then use the two buttons, three images and two
 * text views through public final fields instead of repeating lookups. The root must be a
 * LinearLayout, and dialogContentView holds that same root object, so it and getRoot() return the
 * same view.
 */
package com.frame.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.core.R;

public final class DialogBasiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn01;

  @NonNull
  public final Button btn02;

  /**
   * Not a child lookup: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final ImageView ivBorder1;

  @NonNull
  public final ImageView ivBorder2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogBasiceBinding(@NonNull LinearLayout rootView, @NonNull Button btn01,
      @NonNull Button btn02, @NonNull LinearLayout dialogContentView,
      @NonNull ImageView ivBorder1, @NonNull ImageView ivBorder2, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.dialogContentView = dialogContentView;
    this.ivBorder1 = ivBorder1;
    this.ivBorder2 = ivBorder2;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes get no parent to resolve against, and
   * nothing is attached.
   */
  @NonNull
  public static DialogBasiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent with false still lets it build the
    // root's layout params from that parent, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_basice, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first missing view breaks out of this block, and breaking out is the only way to reach
    // the throw below; on success the method returns from inside. Checks run in the order written,
    // so if both btn_02 and tv_title are absent, the message names btn_02.
    missingId: {
      id = R.id.btn_01;
      // findViewById searches the root and all its descendants. If a view with this id has another
      // class, the assignment throws ClassCastException instead of reaching the null check.
      Button btn01 = rootView.findViewById(id);
      if (btn01 == null) {
        break missingId;
      }

      id = R.id.btn_02;
      Button btn02 = rootView.findViewById(id);
      if (btn02 == null) {
        break missingId;
      }

      // The root stands in as the content view. A root that is not a LinearLayout fails here with
      // ClassCastException, before the remaining ids are checked.
      LinearLayout dialogContentView = (LinearLayout) rootView;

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

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBasiceBinding((LinearLayout) rootView, btn01, btn02, dialogContentView,
          ivBorder1, ivBorder2, ivClose, tvContent, tvTitle);
    }
    // getResourceName turns the recorded int id into its package:type/name form, so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
