/*
 * Binds the dialog_cash_platform_sure layout: a LinearLayout root with two Buttons, a password
 * EditText, an inner LinearLayout and four TextViews. inflate builds the tree and passes its root
 * to bind, which finds the eight views by ID in a fixed order and builds the instance through the
 * private constructor. The first missing view stops the lookups and makes bind throw a
 * NullPointerException naming it.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogCashPlatformSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the sole caller, so every stored view is non-null.
   */
  private DialogCashPlatformSureBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull EditText etPassword, @NonNull LinearLayout llBottom,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvErrorTip, @NonNull TextView tvRealAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etPassword = etPassword;
    this.llBottom = llBottom;
    this.tvAmountTitle = tvAmountTitle;
    this.tvErrorTip = tvErrorTip;
    this.tvRealAmount = tvRealAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashPlatformSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashPlatformSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so it returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_cash_platform_sure, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashPlatformSureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Order is btn_cancel, btn_sure, et_password, ll_bottom, tv_amount_title, tv_error_tip,
    // tv_real_amount, tv_title; a null result at any step skips the rest and jumps to the throw
    // below.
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

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      TextView tvRealAmount = rootView.findViewById(id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs rootView to be a LinearLayout.
      return new DialogCashPlatformSureBinding((LinearLayout) rootView, btnCancel, btnSure,
          etPassword, llBottom, tvAmountTitle, tvErrorTip, tvRealAmount, tvTitle);
    }
    // id still holds the failed lookup, so a missing tv_error_tip gives a message ending in that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
