/*
 * Binds the activity_history_rep layout to typed references: a RecyclerView, a SwipeRefreshLayout
 * and a nested toolbar binding under a LinearLayout root. inflate builds the view tree, attaches
 * it only when asked, and hands it to bind. bind resolves the three ids in order and constructs
 * the holder. If any lookup returns null, it throws with that id's resource name, so an instance
 * always has every view present.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityHistoryRepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already null-checked.
   */
  private ActivityHistoryRepBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that the returned view is the layout root
    // itself. A true attachToParent then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_history_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryRepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The toolbar view is fetched untyped and wrapped in the library's ToolbarLayoutBinding only
      // after its null check passes.
      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast needs a LinearLayout root and throws ClassCastException for any other root type.
      return new ActivityHistoryRepBinding((LinearLayout) rootView, recyclerView, srlRefresh,
          binding_toolbarLayout);
    }
    // id holds the lookup that failed. For example, if recycler_view and srl_refresh are found but
    // toolbar_layout is not, the message reports toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
