/*
 * Holds typed references to the views of the dialog_export_email_select layout, so callers can
 * read and change them without repeated lookups. An instance comes either from inflate, which
 * builds the layout and hands its root to bind, or from bind called directly on a view tree that
 * already exists. bind looks up each required child by ID in a fixed order and stops at the first
 * one it cannot find. A returned instance therefore has every field set, and its root must be a
 * LinearLayout because bind casts it.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogExportEmailSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cbCheckBox01;

  @NonNull
  public final CheckBox cbCheckBox02;

  @NonNull
  public final CheckBox cbCheckBox03;

  @NonNull
  public final CheckBox cbCheckBox04;

  @NonNull
  public final CheckBox cbCheckBox05;

  @NonNull
  public final CheckBox cbCheckBox06;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivEmailClear;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContentTitle1;

  @NonNull
  public final TextView tvContentTitle2;

  /**
   * tvEmail and tvLocal are check boxes; the layout elements with these IDs must be
   * AppCompatCheckBox or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox tvEmail;

  @NonNull
  public final AppCompatCheckBox tvLocal;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private DialogExportEmailSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cbCheckBox01, @NonNull CheckBox cbCheckBox02,
      @NonNull CheckBox cbCheckBox03, @NonNull CheckBox cbCheckBox04,
      @NonNull CheckBox cbCheckBox05, @NonNull CheckBox cbCheckBox06, @NonNull EditText etEmail,
      @NonNull ImageView ivEmailClear, @NonNull LinearLayout ll, @NonNull TextView tvClose,
      @NonNull TextView tvContentTitle1, @NonNull TextView tvContentTitle2,
      @NonNull AppCompatCheckBox tvEmail, @NonNull AppCompatCheckBox tvLocal,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbCheckBox01 = cbCheckBox01;
    this.cbCheckBox02 = cbCheckBox02;
    this.cbCheckBox03 = cbCheckBox03;
    this.cbCheckBox04 = cbCheckBox04;
    this.cbCheckBox05 = cbCheckBox05;
    this.cbCheckBox06 = cbCheckBox06;
    this.etEmail = etEmail;
    this.ivEmailClear = ivEmailClear;
    this.ll = ll;
    this.tvClose = tvClose;
    this.tvContentTitle1 = tvContentTitle1;
    this.tvContentTitle2 = tvContentTitle2;
    this.tvEmail = tvEmail;
    this.tvLocal = tvLocal;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportEmailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root element's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportEmailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view itself; this way inflate
    // returns the layout's own root rather than the parent, which bind needs for its LinearLayout
    // cast.
    View root = inflater.inflate(R.layout.dialog_export_email_select, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportEmailSelectBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup it still names the missing
    // view for the exception message.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the constructor;
    // control falls past the block only on a miss.
    missingId: {
      id = R.id.cb_check_box_01;
      AppCompatTextView cbCheckBox01 = rootView.findViewById(id);
      if (cbCheckBox01 == null) {
        break missingId;
      }

      id = R.id.cb_check_box_02;
      CheckBox cbCheckBox02 = rootView.findViewById(id);
      if (cbCheckBox02 == null) {
        break missingId;
      }

      id = R.id.cb_check_box_03;
      CheckBox cbCheckBox03 = rootView.findViewById(id);
      if (cbCheckBox03 == null) {
        break missingId;
      }

      id = R.id.cb_check_box_04;
      CheckBox cbCheckBox04 = rootView.findViewById(id);
      if (cbCheckBox04 == null) {
        break missingId;
      }

      id = R.id.cb_check_box_05;
      CheckBox cbCheckBox05 = rootView.findViewById(id);
      if (cbCheckBox05 == null) {
        break missingId;
      }

      id = R.id.cb_check_box_06;
      CheckBox cbCheckBox06 = rootView.findViewById(id);
      if (cbCheckBox06 == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_email_clear;
      ImageView ivEmailClear = rootView.findViewById(id);
      if (ivEmailClear == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content_title_1;
      TextView tvContentTitle1 = rootView.findViewById(id);
      if (tvContentTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_content_title_2;
      TextView tvContentTitle2 = rootView.findViewById(id);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatCheckBox tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_local;
      AppCompatCheckBox tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogExportEmailSelectBinding((LinearLayout) rootView, cbCheckBox01, cbCheckBox02,
          cbCheckBox03, cbCheckBox04, cbCheckBox05, cbCheckBox06, etEmail, ivEmailClear, ll,
          tvClose, tvContentTitle1, tvContentTitle2, tvEmail, tvLocal, tvSubmit);
    }
    // getResourceName returns the full package:type/entry form, so a missing email field yields a
    // message ending in package:id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
