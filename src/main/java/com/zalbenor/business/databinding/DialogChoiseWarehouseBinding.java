/*
 * Binds dialog_choise_warehouse: a LinearLayout root with a RecyclerView list and two text views,
 * tvCancle and tvSure. inflate creates the tree and calls bind. bind looks up the three children
 * by ID and returns a complete instance, or throws with the resource name of the first one not
 * found.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogChoiseWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogListView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  private DialogChoiseWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogListView, @NonNull TextView tvCancle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogListView = dialogListView;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiseWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiseWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. A manual addView follows only when asked,
    // and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_choise_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiseWarehouseBinding bind(@NonNull View rootView) {
    int id;
    // Order is list, then tv_cancle, then tv_sure. Example: if both text views are absent, the
    // message names tv_cancle, because the break happens before tv_sure is tried.
    missingId: {
      id = R.id.dialogListView;
      RecyclerView dialogListView = rootView.findViewById(id);
      if (dialogListView == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout.
      return new DialogChoiseWarehouseBinding((LinearLayout) rootView, dialogListView, tvCancle,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
