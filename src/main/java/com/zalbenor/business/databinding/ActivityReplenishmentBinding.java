/*
 * Gives typed access to the views of the activity_replenishment layout, whose root is a
 * LinearLayout. Inflating goes through bind, which looks up thirteen required ids in field order
 * and throws naming the first one absent. One entry differs from the rest: the view under
 * toolbar_layout is found as a plain View and wrapped in its own ToolbarLayoutBinding, so its
 * inner views are reached through that nested binding instead of through fields here.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityReplenishmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivLineShow1;

  @NonNull
  public final ImageView ivLineShow2;

  @NonNull
  public final ImageView ivLineShow3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Holds the nested binding built from the view with id toolbar_layout, not a view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tv00;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tvShowHistory;

  private ActivityReplenishmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCreate, @NonNull ImageView iv, @NonNull ImageView ivLineShow1,
      @NonNull ImageView ivLineShow2, @NonNull ImageView ivLineShow3,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tv00, @NonNull TextView tv01,
      @NonNull TextView tv02, @NonNull TextView tvShowHistory) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreate = btnCreate;
    this.iv = iv;
    this.ivLineShow1 = ivLineShow1;
    this.ivLineShow2 = ivLineShow2;
    this.ivLineShow3 = ivLineShow3;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.toolbarLayout = toolbarLayout;
    this.tv00 = tv00;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvShowHistory = tvShowHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own LinearLayout rather than
    // parent; attaching afterwards with addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_replenishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplenishmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first absent id; for example, when only tv_02
    // is missing, the ten earlier views and the toolbar binding are built and then discarded
    // before the throw.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_line_show1;
      ImageView ivLineShow1 = rootView.findViewById(id);
      if (ivLineShow1 == null) {
        break missingId;
      }

      id = R.id.iv_line_show2;
      ImageView ivLineShow2 = rootView.findViewById(id);
      if (ivLineShow2 == null) {
        break missingId;
      }

      id = R.id.iv_line_show3;
      ImageView ivLineShow3 = rootView.findViewById(id);
      if (ivLineShow3 == null) {
        break missingId;
      }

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

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before tv_00 is checked, so any exception thrown by ToolbarLayoutBinding.bind
      // propagates from here and the remaining ids are never looked up.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_00;
      TextView tv00 = rootView.findViewById(id);
      if (tv00 == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = rootView.findViewById(id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_show_history;
      TextView tvShowHistory = rootView.findViewById(id);
      if (tvShowHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; that object is what getRoot later
      // returns.
      return new ActivityReplenishmentBinding((LinearLayout) rootView, btnCancel, btnCreate, iv,
          ivLineShow1, ivLineShow2, ivLineShow3, recyclerView, srlRefresh, binding_toolbarLayout,
          tv00, tv01, tv02, tvShowHistory);
    }
    // Resolves the stored id to its resource name so the message identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
