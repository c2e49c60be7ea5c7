/*
 * Binds the activity_send_result layout and holds its seven views, two of which are included
 * layouts wrapped in their own binding objects. inflate creates the layout and passes its root to
 * bind, which resolves each id in field order. For the innii and toolbar_layout ids, the found
 * view is handed to ViewShareMinAppThumbBinding.bind or ToolbarLayoutBinding.bind, and the
 * returned nested binding is stored in place of the view. Any missing id stops binding with a
 * NullPointerException that names it.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySendResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object rather than a view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ViewShareMinAppThumbBinding innii;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Also a nested binding; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvJx;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvShare;

  private ActivitySendResultBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShareMinAppThumbBinding innii, @NonNull RecyclerView rvResult,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvJx,
      @NonNull TextView tvOrderType, @NonNull TextView tvPrint, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.innii = innii;
    this.rvResult = rvResult;
    this.toolbarLayout = toolbarLayout;
    this.tvJx = tvJx;
    this.tvOrderType = tvOrderType;
    this.tvPrint = tvPrint;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable keeps the last id tried, so the error below reports the first view that is
      // missing.
      id = R.id.innii;
      View inniii = rootView.findViewById(id);
      if (inniii == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, so it can throw its own
      // missing-view exception before the remaining ids here are checked.
      ViewShareMinAppThumbBinding shareMinAppThumb = ViewShareMinAppThumbBinding.bind(inniii);

      id = R.id.rv_result;
      RecyclerView rvResult = rootView.findViewById(id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // As with innii, a missing child inside the toolbar include fails in
      // ToolbarLayoutBinding.bind rather than at this level.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_jx;
      TextView tvJx = rootView.findViewById(id);
      if (tvJx == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = rootView.findViewById(id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view has another type fails here with
      // ClassCastException.
      return new ActivitySendResultBinding((FrameLayout) rootView, shareMinAppThumb, rvResult,
          binding_toolbarLayout, tvJx, tvOrderType, tvPrint, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
