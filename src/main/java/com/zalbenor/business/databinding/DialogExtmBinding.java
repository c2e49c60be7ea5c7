/*
 * Holds typed references to the seven required child views of the dialog_extm layout, plus its
 * LinearLayout root. inflate builds the layout, adds it to a parent if asked, and passes the root
 * to bind. bind resolves the IDs from cb_common_use through tv_save in order and throws
 * NullPointerException naming the first one it cannot find, so a returned instance has every field
 * non-null.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogExtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCommonUse;

  @NonNull
  public final EditText etExtmAddress;

  /**
   * An AppCompatEditText, unlike the plain EditText above; the element with ID et_extm_phone must
   * match this type or the lookup's implicit cast fails.
   */
  @NonNull
  public final AppCompatEditText etExtmPhone;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final AppCompatTextView tvExtmPhoneCount;

  @NonNull
  public final TextView tvReturnTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances exist only after bind has checked each view.
   */
  private DialogExtmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCommonUse,
      @NonNull EditText etExtmAddress, @NonNull AppCompatEditText etExtmPhone,
      @NonNull TextView tvClose, @NonNull AppCompatTextView tvExtmPhoneCount,
      @NonNull TextView tvReturnTitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cbCommonUse = cbCommonUse;
    this.etExtmAddress = etExtmAddress;
    this.etExtmPhone = etExtmPhone;
    this.tvClose = tvClose;
    this.tvExtmPhoneCount = tvExtmPhoneCount;
    this.tvReturnTitle = tvReturnTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // LinearLayout; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_extm, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtmBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the exception can name the view that was missing.
    int id;
    missingId: {
      id = R.id.cb_common_use;
      CheckBox cbCommonUse = rootView.findViewById(id);
      if (cbCommonUse == null) {
        break missingId;
      }

      id = R.id.et_extm_address;
      EditText etExtmAddress = rootView.findViewById(id);
      if (etExtmAddress == null) {
        break missingId;
      }

      id = R.id.et_extm_phone;
      AppCompatEditText etExtmPhone = rootView.findViewById(id);
      if (etExtmPhone == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_extm_phone_count;
      AppCompatTextView tvExtmPhoneCount = rootView.findViewById(id);
      if (tvExtmPhoneCount == null) {
        break missingId;
      }

      id = R.id.tv_return_title;
      TextView tvReturnTitle = rootView.findViewById(id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogExtmBinding((LinearLayout) rootView, cbCommonUse, etExtmAddress, etExtmPhone,
          tvClose, tvExtmPhoneCount, tvReturnTitle, tvSave);
    }
    // The full resource name, for example package:id/tv_save, is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
