/*
 * Wraps the activity_replenishment_list layout, a LinearLayout root holding nine required views.
 * The inflate overloads load the layout and pass its root to bind. bind finds each id in field
 * order and, if all exist, hands them to the private constructor; otherwise it throws with the
 * name of the first id not found. The views include two RecyclerView and SwipeRefreshLayout pairs,
 * one for cancel and one for finish, alongside the tab layout, toolbar and title.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class ActivityReplenishmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvCancel;

  @NonNull
  public final RecyclerView rvFinish;

  @NonNull
  public final SwipeRefreshLayout srlRefreshCancel;

  @NonNull
  public final SwipeRefreshLayout srlRefreshFinish;

  @NonNull
  public final RelativeLayout statusBar;

  /**
   * Material Components TabLayout; the view with id tab_layout must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReplenishmentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvCancel, @NonNull RecyclerView rvFinish,
      @NonNull SwipeRefreshLayout srlRefreshCancel, @NonNull SwipeRefreshLayout srlRefreshFinish,
      @NonNull RelativeLayout statusBar, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rvCancel = rvCancel;
    this.rvFinish = rvFinish;
    this.srlRefreshCancel = srlRefreshCancel;
    this.srlRefreshFinish = srlRefreshFinish;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplenishmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout params come from a container, and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplenishmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here regardless of the argument, so the inflater returns the layout root and
    // not parent; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_replenishment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplenishmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If rv_cancel and rv_finish are both absent, only rv_cancel is reported, because the block
    // exits at the first failed check and id keeps that value.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_cancel;
      RecyclerView rvCancel = rootView.findViewById(id);
      if (rvCancel == null) {
        break missingId;
      }

      id = R.id.rv_finish;
      RecyclerView rvFinish = rootView.findViewById(id);
      if (rvFinish == null) {
        break missingId;
      }

      id = R.id.srl_refresh_cancel;
      SwipeRefreshLayout srlRefreshCancel = rootView.findViewById(id);
      if (srlRefreshCancel == null) {
        break missingId;
      }

      id = R.id.srl_refresh_finish;
      SwipeRefreshLayout srlRefreshFinish = rootView.findViewById(id);
      if (srlRefreshFinish == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new ActivityReplenishmentListBinding((LinearLayout) rootView, ivSearch, rvCancel,
          rvFinish, srlRefreshCancel, srlRefreshFinish, statusBar, tabLayout, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, which the message appends to
    // identify the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
