/*
 * Binds the activity_customer_refund_rate layout: an inflate method creates the view tree, and
 * bind finds four child views by ID in turn and stores them, with the toolbar wrapped in a
 * ToolbarLayoutBinding. A missing view stops the lookups and raises a NullPointerException naming
 * it, so a returned binding has every field set.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ActivityCustomerRefundRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCustomerRate;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after each argument has been checked non-null.
   */
  private ActivityCustomerRefundRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCustomerRate, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.rvCustomerRate = rvCustomerRate;
    this.srlRefresh = srlRefresh;
    this.toolbarLayout = toolbarLayout;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerRefundRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerRefundRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, while the parent, if any, still shapes the root's
    // layout params during inflation.
    View root = inflater.inflate(R.layout.activity_customer_refund_rate, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerRefundRateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Order matters for error reporting: with both srl_refresh and tv_save absent, only
    // srl_refresh is named, since the first failed lookup ends the block.
    missingId: {
      id = R.id.rv_customer_rate;
      RecyclerView rvCustomerRate = rootView.findViewById(id);
      if (rvCustomerRate == null) {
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
      // The toolbar_layout view is wrapped only after its plain lookup succeeds.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCustomerRefundRateBinding((RelativeLayout) rootView, rvCustomerRate,
          srlRefresh, binding_toolbarLayout, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
