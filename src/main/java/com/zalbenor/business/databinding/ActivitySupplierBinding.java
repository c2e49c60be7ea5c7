/*
 * Binds the activity_supplier layout, a list inside a swipe-to-refresh container with a toolbar,
 * status bar and total labels, to typed fields. inflate builds the tree from the layout resource,
 * can attach it to a parent, and hands the root to bind. bind resolves nine child views by id in
 * order and throws NullPointerException naming the first one missing. Unlike the other bindings
 * here, the toolbar is bound as a plain Toolbar view with no nested binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * Fields are final and filled once in bind, so they keep pointing at the views found then.
 */
public final class ActivitySupplierBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; typed as LinearLayout because bind casts the root to that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAddSupplier;

  @NonNull
  public final AppCompatTextView tvDefaultSort;

  @NonNull
  public final TextView tvPayTotalAmount;

  @NonNull
  public final TextView tvTotalAmount;

  private ActivitySupplierBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull RelativeLayout statusBar,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAddSupplier,
      @NonNull AppCompatTextView tvDefaultSort, @NonNull TextView tvPayTotalAmount,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddSupplier = tvAddSupplier;
    this.tvDefaultSort = tvDefaultSort;
    this.tvPayTotalAmount = tvPayTotalAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is built detached and its root layout_*
    // attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_supplier, parent, false);
    // A null parent works only with attachToParent false, since addView is called on it otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order; if srl_refresh and toolbar are both absent, srl_refresh is the one
      // reported.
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

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a Toolbar view directly, so any class mismatch under this id fails at this cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_supplier;
      AppCompatTextView tvAddSupplier = rootView.findViewById(id);
      if (tvAddSupplier == null) {
        break missingId;
      }

      id = R.id.tv_default_sort;
      AppCompatTextView tvDefaultSort = rootView.findViewById(id);
      if (tvDefaultSort == null) {
        break missingId;
      }

      id = R.id.tv_pay_total_amount;
      TextView tvPayTotalAmount = rootView.findViewById(id);
      if (tvPayTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though every child
      // was found.
      return new ActivitySupplierBinding((LinearLayout) rootView, recyclerView, srlRefresh,
          statusBar, title, toolbar, tvAddSupplier, tvDefaultSort, tvPayTotalAmount, tvTotalAmount);
    }
    // Reports the full resource name, for example "com.zalbenor.business:id/srl_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
