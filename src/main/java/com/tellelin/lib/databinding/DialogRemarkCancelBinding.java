/*
 * Holds direct references to the five id-bearing views of one dialog_remark_cancel tree. Both
 * inflate overloads build the tree and pass its root to bind. Bind finds every required child
 * before the private constructor runs, and it can also wrap a tree inflated elsewhere.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogRemarkCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCancelRemark;

  @NonNull
  public final LinearLayout llCancelRemark;

  @NonNull
  public final TextView tvCancelRemarkCount;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSave;

  private DialogRemarkCancelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCancelRemark, @NonNull LinearLayout llCancelRemark,
      @NonNull TextView tvCancelRemarkCount, @NonNull TextView tvClose, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etCancelRemark = etCancelRemark;
    this.llCancelRemark = llCancelRemark;
    this.tvCancelRemarkCount = tvCancelRemarkCount;
    this.tvClose = tvClose;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With a null parent no layout params come from a container, and the caller
    // adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below decides attaching, while a given parent can
    // still shape layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_remark_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkCancelBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view and skips the constructor. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.et_cancel_remark;
      EditText etCancelRemark = (EditText) rootView.findViewById(id);
      if (etCancelRemark == null) {
        break missingId;
      }

      id = R.id.ll_cancel_remark;
      LinearLayout llCancelRemark = (LinearLayout) rootView.findViewById(id);
      if (llCancelRemark == null) {
        break missingId;
      }

      id = R.id.tv_cancel_remark_count;
      TextView tvCancelRemarkCount = (TextView) rootView.findViewById(id);
      if (tvCancelRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the outermost view to be a LinearLayout. Any other root type throws
      // ClassCastException, not the exception below.
      return new DialogRemarkCancelBinding((LinearLayout) rootView, etCancelRemark, llCancelRemark,
          tvCancelRemarkCount, tvClose, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
