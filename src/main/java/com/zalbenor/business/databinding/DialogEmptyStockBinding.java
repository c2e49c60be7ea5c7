/*
 * Inflates the dialog_empty_stock layout and keeps six child views, two Buttons, an EditText, a
 * LinearLayout and two TextViews, in final fields under a RelativeLayout root. inflate always
 * delegates to bind, which can also bind a view tree that already exists; bind throws on the first
 * absent id, so a returned binding never has a null field. getRoot returns the RelativeLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogEmptyStockBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorTip;

  private DialogEmptyStockBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull EditText etPassword, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContent, @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etPassword = etPassword;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than the parent;
    // parent is passed only so the root gets layout params from it.
    View root = inflater.inflate(R.layout.dialog_empty_stock, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyStockBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the missing one.
    int id;
    // Every null result breaks out here; with btn_cancel and tv_error_tip both absent, btn_cancel
    // is reported because it comes first.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // All six views were found; only the root cast can still fail.
      return new DialogEmptyStockBinding((RelativeLayout) rootView, btnCancel, btnSure, etPassword,
          llBottom, tvContent, tvErrorTip);
    }
    // getResourceName maps the int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
