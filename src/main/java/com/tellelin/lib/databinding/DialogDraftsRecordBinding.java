/*
 * Maps the dialog_drafts_record layout to seven typed view fields: a RecyclerView, a bottom
 * LinearLayout and five TextViews. Control always ends in bind: both inflate overloads call it,
 * and it can also be called on a root inflated elsewhere. bind searches the root for each id in
 * turn and exits with a NullPointerException naming the first id it lacks. The constructor runs
 * only after every search succeeds, so callers never see a binding with a null field. The class
 * only finds views; adapters, listeners and text are left to its callers.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 选择草稿单显示布局
 */
public final class DialogDraftsRecordBinding implements ViewBinding {
  /**
   * The root view exactly as bind received it, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it; callers must
   * do that before it can show items.
   */
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTitle;

  /**
   * Private; bind is the sole caller and passes views it has already found.
   */
  private DialogDraftsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomView, @NonNull RecyclerView rvRecord,
      @NonNull TextView tvCancel, @NonNull TextView tvClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvRecordMsg, @NonNull TextView tvRecordTitle) {
    this.rootView = rootView;
    this.llBottomView = llBottomView;
    this.rvRecord = rvRecord;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDraftsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height are not turned into
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams. Attaching is done by the addView
    // below, so the root itself is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_drafts_record, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftsRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in field order, and a break leaves id on the first id that failed. For
    // example, if ll_bottom_view and rv_record exist but tv_cancel does not, the error names
    // tv_cancel.
    missingId: {
      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = (LinearLayout) rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = (RecyclerView) rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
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

      id = R.id.tv_record_msg;
      TextView tvRecordMsg = (TextView) rootView.findViewById(id);
      if (tvRecordMsg == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = (TextView) rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded here. The root cast still throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new DialogDraftsRecordBinding((LinearLayout) rootView, llBottomView, rvRecord,
          tvCancel, tvClose, tvConfirm, tvRecordMsg, tvRecordTitle);
    }
    // The numeric id is turned back into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
