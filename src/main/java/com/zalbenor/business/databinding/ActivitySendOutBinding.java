/*
 * Holds typed references to the views of the send-out screen layout. inflate creates the layout
 * and hands its root to bind. bind looks up each of the fifteen child views by id and fails on the
 * first one it cannot find. The result exposes those views as final fields, plus the
 * RelativeLayout root through getRoot.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivitySendOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvCheckAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlItem01;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAllDispatched;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvShip;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final AppCompatTextView tvSwitchType;

  @NonNull
  public final TextView tvThisDispatched;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySendOutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckedTextView ctvCheckAll, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlItem01,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull RelativeLayout statusBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvAllDispatched, @NonNull TextView tvComplete,
      @NonNull TextView tvEdit, @NonNull TextView tvShip, @NonNull AppCompatTextView tvSort,
      @NonNull AppCompatTextView tvSwitchType, @NonNull TextView tvThisDispatched,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctvCheckAll = ctvCheckAll;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.rlItem01 = rlItem01;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAllDispatched = tvAllDispatched;
    this.tvComplete = tvComplete;
    this.tvEdit = tvEdit;
    this.tvShip = tvShip;
    this.tvSort = tvSort;
    this.tvSwitchType = tvSwitchType;
    this.tvThisDispatched = tvThisDispatched;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the view by hand. This way the parent still
    // supplies layout params while bind receives the inflated root; inflating with attach true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_send_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendOutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the exception below and skips the return.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.ctv_check_all;
      AppCompatCheckedTextView ctvCheckAll = rootView.findViewById(id);
      if (ctvCheckAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_item_01;
      RelativeLayout rlItem01 = rootView.findViewById(id);
      if (rlItem01 == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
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

      id = R.id.tv_all_dispatched;
      TextView tvAllDispatched = rootView.findViewById(id);
      if (tvAllDispatched == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_ship;
      TextView tvShip = rootView.findViewById(id);
      if (tvShip == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      AppCompatTextView tvSwitchType = rootView.findViewById(id);
      if (tvSwitchType == null) {
        break missingId;
      }

      id = R.id.tv_this_dispatched;
      TextView tvThisDispatched = rootView.findViewById(id);
      if (tvThisDispatched == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with a different root type would throw
      // ClassCastException here.
      return new ActivitySendOutBinding((RelativeLayout) rootView, ctvCheckAll, etSearch,
          recyclerView, rlItem01, srlRefresh, statusBar, toolbar, tvAllDispatched, tvComplete, tvEdit,
          tvShip, tvSort, tvSwitchType, tvThisDispatched, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
