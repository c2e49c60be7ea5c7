/*
 * Binds the activity_export_center layout, whose root is a LinearLayout. The inflate methods build
 * the tree and pass its root to bind. bind resolves a ClearEditText, a RecyclerView, a
 * SwipeRefreshLayout, a TabLayout and the included toolbar in that order, wrapping the toolbar in
 * ToolbarLayoutBinding. The first ID that cannot be found ends the lookups with a
 * NullPointerException that names it.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellelin.lib.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class ActivityExportCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etFileName;

  @NonNull
  public final RecyclerView rvExport;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding created from the toolbar_layout view, not a View itself; the toolbar's child
   * views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityExportCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etFileName, @NonNull RecyclerView rvExport,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TabLayout tabLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.rvExport = rvExport;
    this.srlRefresh = srlRefresh;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the check below adds the root to parent only on request, and
    // bind gets the root either way.
    View root = inflater.inflate(R.layout.activity_export_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportCenterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each assignment to id comes before its lookup, so on a break id points at the view that was
    // not found.
    missingId: {
      id = R.id.et_file_name;
      ClearEditText etFileName = rootView.findViewById(id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.rv_export;
      RecyclerView rvExport = rootView.findViewById(id);
      if (rvExport == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once toolbar_layout is known to exist, so a failure before this point is
      // reported with that ID.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The LinearLayout cast requires the root handed to bind to be a LinearLayout.
      return new ActivityExportCenterBinding((LinearLayout) rootView, etFileName, rvExport,
          srlRefresh, tabLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
