/*
 * Gives typed access to the item_export_center row: a RelativeLayout root with one image view,
 * four plain text views and two AppCompatTextView instances. Callers either inflate the layout
 * through one of the overloads or pass an existing root to bind. Both paths end in bind, which
 * resolves all seven children by id before it constructs the binding. getRoot returns the same
 * RelativeLayout the children were found under.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemExportCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final AppCompatTextView tvDownloadNum;

  @NonNull
  public final TextView tvExcelStatus;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvOperatorName;

  @NonNull
  public final AppCompatTextView tvRefreshNum;

  private ItemExportCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvCreatedAt, @NonNull AppCompatTextView tvDownloadNum,
      @NonNull TextView tvExcelStatus, @NonNull TextView tvFileName, @NonNull TextView tvOperatorName,
      @NonNull AppCompatTextView tvRefreshNum) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDownloadNum = tvDownloadNum;
    this.tvExcelStatus = tvExcelStatus;
    this.tvFileName = tvFileName;
    this.tvOperatorName = tvOperatorName;
    this.tvRefreshNum = tvRefreshNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's root. Attaching is done
    // separately so that bind receives that root rather than parent. An attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = rootView.findViewById(id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_download_num;
      // The result is typed as AppCompatTextView, so the view with this id must be one or a
      // subclass, or the assignment throws ClassCastException.
      AppCompatTextView tvDownloadNum = rootView.findViewById(id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = R.id.tv_excel_status;
      TextView tvExcelStatus = rootView.findViewById(id);
      if (tvExcelStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      TextView tvOperatorName = rootView.findViewById(id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tv_refresh_num;
      AppCompatTextView tvRefreshNum = rootView.findViewById(id);
      if (tvRefreshNum == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded. A root that is not a RelativeLayout fails
      // at this cast.
      return new ItemExportCenterBinding((RelativeLayout) rootView, ivDelete, tvCreatedAt,
              tvDownloadNum, tvExcelStatus, tvFileName, tvOperatorName, tvRefreshNum);
    }
    // id still holds the lookup that broke out, so the message names the first absent view. For
    // example, it is R.id.tv_file_name when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
