/*
 * Typed view references for the dialog_free_type layout: two editable fields, etAmount and
 * etNumber, a TextView etTotal, and close and confirm views. inflate creates the layout and
 * delegates to bind, which looks up the five IDs in order and throws NullPointerException on the
 * first missing one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogFreeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etNumber;

  /**
   * Declared as TextView, so any TextView with ID et_total satisfies the lookup.
   */
  @NonNull
  public final TextView etTotal;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DialogFreeTypeBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etNumber, @NonNull TextView etTotal, @NonNull TextView tvClose,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etNumber = etNumber;
    this.etTotal = etTotal;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_free_type, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTypeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out here with id still set to the missing view's ID.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_total;
      TextView etTotal = rootView.findViewById(id);
      if (etTotal == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new DialogFreeTypeBinding((LinearLayout) rootView, etAmount, etNumber, etTotal,
          tvClose, tvConfirm);
    }
    // Turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
