/*
 * Keeps the LinearLayout root of a dialog_share_merge tree together with three children found by
 * id. Inflate delegates to bind, and bind builds an instance only after all three lookups return a
 * view.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogShareMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDl;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  private DialogShareMergeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDl,
      @NonNull TextView tvClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llDl = llDl;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching happens below. A true attachToParent
    // with a null parent therefore fails in addView.
    View root = inflater.inflate(R.layout.dialog_share_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareMergeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Checks run ll_dl, tv_close and tv_confirm in turn. On the first null the block is left with
    // id set to that view, and nothing is constructed.
    missingId: {
      id = R.id.ll_dl;
      LinearLayout llDl = (LinearLayout) rootView.findViewById(id);
      if (llDl == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogShareMergeBinding((LinearLayout) rootView, llDl, tvClose, tvConfirm);
    }
    // The message uses the full resource name, so a missing tv_confirm, for example, is reported
    // by name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
