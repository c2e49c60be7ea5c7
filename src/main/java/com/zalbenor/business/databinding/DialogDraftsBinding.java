/*
 * Inflates the dialog_drafts layout and keeps four child views, a CheckBox, a RecyclerView, a
 * SwipeRefreshLayout and a TextView, in final fields. Unlike the LinearLayout-rooted bindings
 * beside it, this one expects a ConstraintLayout root. Both inflate overloads end in bind, which
 * throws on the first absent id or returns a binding whose fields are all non-null; getRoot
 * returns the root.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogDraftsBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCheckImage;

  @NonNull
  public final RecyclerView dialogListView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvDelete;

  private DialogDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCheckImage, @NonNull RecyclerView dialogListView,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.allCheckImage = allCheckImage;
    this.dialogListView = dialogListView;
    this.srlRefresh = srlRefresh;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent keeps the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, whose attaching form returns the parent instead of
    // the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_drafts, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // The first null lookup exits the block; the fixed order means all_check_image is reported
    // ahead of any later missing id.
    missingId: {
      id = R.id.all_check_image;
      CheckBox allCheckImage = rootView.findViewById(id);
      if (allCheckImage == null) {
        break missingId;
      }

      id = R.id.dialogListView;
      RecyclerView dialogListView = rootView.findViewById(id);
      if (dialogListView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new DialogDraftsBinding((ConstraintLayout) rootView, allCheckImage, dialogListView,
          srlRefresh, tvDelete);
    }
    // Gives the exception the full resource name of the missing id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
