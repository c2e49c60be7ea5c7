/*
 * Inflates the dialog_export_customer_print layout and keeps eleven child views, an EditText, an
 * ImageView, two inner LinearLayouts and seven TextViews, in final fields. Both inflate overloads
 * call bind, which looks the views up in a fixed order and throws on the first one absent. A
 * returned binding therefore has every field non-null, and getRoot returns the LinearLayout root
 * the caller displays.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogExportCustomerPrintBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout with another root
   * type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivEmailClear;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvText01;

  @NonNull
  public final TextView tvText02;

  @NonNull
  public final TextView tvTital;

  private DialogExportCustomerPrintBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull ImageView ivEmailClear, @NonNull LinearLayout ll01,
      @NonNull LinearLayout ll02, @NonNull TextView tvClose, @NonNull TextView tvEmail,
      @NonNull TextView tvLocal, @NonNull TextView tvSubmit, @NonNull TextView tvText01,
      @NonNull TextView tvText02, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivEmailClear = ivEmailClear;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.tvClose = tvClose;
    this.tvEmail = tvEmail;
    this.tvLocal = tvLocal;
    this.tvSubmit = tvSubmit;
    this.tvText01 = tvText01;
    this.tvText02 = tvText02;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportCustomerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportCustomerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, since an attaching inflate returns the parent and
    // bind must receive the layout root; parent is still used to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_export_customer_print, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportCustomerPrintBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById, so once a lookup breaks out it still holds the id that
    // came back null.
    int id;
    // The labeled block ends at the first missing view; since et_email is checked first and
    // tv_tital last, with both absent the message names et_email.
    missingId: {
      id = R.id.et_email;
      // findViewById searches rootView and all its descendants and returns null when nothing
      // matches, which the check below turns into a break.
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_email_clear;
      ImageView ivEmailClear = rootView.findViewById(id);
      if (ivEmailClear == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = rootView.findViewById(id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = rootView.findViewById(id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_text_01;
      TextView tvText01 = rootView.findViewById(id);
      if (tvText01 == null) {
        break missingId;
      }

      id = R.id.tv_text_02;
      TextView tvText02 = rootView.findViewById(id);
      if (tvText02 == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = rootView.findViewById(id);
      if (tvTital == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast to LinearLayout is the last
      // step that can fail.
      return new DialogExportCustomerPrintBinding((LinearLayout) rootView, etEmail, ivEmailClear,
          ll01, ll02, tvClose, tvEmail, tvLocal, tvSubmit, tvText01, tvText02, tvTital);
    }
    // Converts the numeric id into its full resource name so the exception says which view the
    // layout lacks, not just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
