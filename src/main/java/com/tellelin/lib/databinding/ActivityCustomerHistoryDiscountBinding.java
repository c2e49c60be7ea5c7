/*
 * Gives typed, non-null references to the views of the activity_customer_history_discount layout.
 * Both inflate methods create the view tree and pass its root to bind, which looks up nine child
 * views by ID and builds the instance through the private constructor. The included toolbar is
 * kept as its own ToolbarLayoutBinding. If any required view is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial binding.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ActivityCustomerHistoryDiscountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etItemNo;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSelectUsername;

  /**
   * Private, so bind is the only path to an instance and every field is checked non-null before it
   * is stored.
   */
  private ActivityCustomerHistoryDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etItemNo, @NonNull RelativeLayout rlFilter,
      @NonNull RecyclerView rvHistory, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull TextView tvSelectTime,
      @NonNull TextView tvSelectUsername) {
    this.rootView = rootView;
    this.etItemNo = etItemNo;
    this.rlFilter = rlFilter;
    this.rvHistory = rvHistory;
    this.srlRefresh = srlRefresh;
    this.toolbarLayout = toolbarLayout;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectUsername = tvSelectUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerHistoryDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerHistoryDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by hand below, so
    // bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_customer_history_discount, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerHistoryDiscountBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of this block, so later IDs
    // are never checked.
    missingId: {
      id = R.id.et_item_no;
      EditText etItemNo = rootView.findViewById(id);
      if (etItemNo == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = rootView.findViewById(id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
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
      // The toolbar is found as a plain View first, so a missing toolbar_layout is reported by its
      // own ID before ToolbarLayoutBinding.bind runs.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = rootView.findViewById(id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_username;
      TextView tvSelectUsername = rootView.findViewById(id);
      if (tvSelectUsername == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs rootView to be a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ActivityCustomerHistoryDiscountBinding((RelativeLayout) rootView, etItemNo,
          rlFilter, rvHistory, srlRefresh, binding_toolbarLayout, tvConfirm, tvReset,
          tvSelectTime, tvSelectUsername);
    }
    // Only a break gets here, so id still names the failed lookup; a missing tv_reset, for
    // example, gives a message ending in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
