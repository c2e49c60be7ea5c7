/*
 * Keeps typed, final references to the six child views of the activity_work_fun layout, two of
 * them RecyclerViews. inflate creates the tree and calls bind, which finds each view by ID in
 * order and builds the binding only if all of them exist. The first missing view causes a
 * NullPointerException that names it. getRoot returns the root as a LinearLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityWorkFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvUsed;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvRecovery;

  /**
   * Private, so instances come only from bind, with all views already found.
   */
  private ActivityWorkFunBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAll,
      @NonNull RecyclerView rvUsed, @NonNull RelativeLayout statusBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompleted, @NonNull TextView tvRecovery) {
    this.rootView = rootView;
    this.rvAll = rvAll;
    this.rvUsed = rvUsed;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvCompleted = tvCompleted;
    this.tvRecovery = tvRecovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout root itself, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_work_fun, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkFunBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_completed is missing, the four lookups before it pass and id is
    // R.id.tv_completed. The break then skips tv_recovery and the return, and the error names
    // tv_completed.
    missingId: {
      id = R.id.rv_all;
      RecyclerView rvAll = rootView.findViewById(id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rv_used;
      RecyclerView rvUsed = rootView.findViewById(id);
      if (rvUsed == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = rootView.findViewById(id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      TextView tvRecovery = rootView.findViewById(id);
      if (tvRecovery == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityWorkFunBinding((LinearLayout) rootView, rvAll, rvUsed, statusBar, toolbar,
          tvCompleted, tvRecovery);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
