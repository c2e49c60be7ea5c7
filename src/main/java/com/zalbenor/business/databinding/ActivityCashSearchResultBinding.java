/*
 * Holds typed references to the views of the activity_cash_search_result layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the new root
 * to bind. bind looks up each child by ID, stops at the first one that is absent, and otherwise
 * builds the holder. All fields are final and set once in the private constructor, so one instance
 * stays tied to the single view tree it was bound to.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityCashSearchResultBinding implements ViewBinding {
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
  public final TextView tvExportOrder;

  @NonNull
  public final TextView tvPrintBill;

  @NonNull
  public final TextView tvShareBill;

  private ActivityCashSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull RelativeLayout statusBar, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvExportOrder, @NonNull TextView tvPrintBill,
      @NonNull TextView tvShareBill) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvExportOrder = tvExportOrder;
    this.tvPrintBill = tvPrintBill;
    this.tvShareBill = tvShareBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view by
    // hand. A true flag therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_cash_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashSearchResultBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so the code after the labelled block can name whichever view was
    // absent.
    int id;
    // Each lookup breaks out of this block on a null result. The return inside it runs only when
    // all eight views are found.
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
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_export_order;
      TextView tvExportOrder = rootView.findViewById(id);
      if (tvExportOrder == null) {
        break missingId;
      }

      id = R.id.tv_print_bill;
      TextView tvPrintBill = rootView.findViewById(id);
      if (tvPrintBill == null) {
        break missingId;
      }

      id = R.id.tv_share_bill;
      TextView tvShareBill = rootView.findViewById(id);
      if (tvShareBill == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCashSearchResultBinding((LinearLayout) rootView, recyclerView, srlRefresh,
          statusBar, title, toolbar, tvExportOrder, tvPrintBill, tvShareBill);
    }
    // Example: if tv_print_bill is absent, id still holds R.id.tv_print_bill, and the message
    // carries its full resource name, com.zalbenor.business:id/tv_print_bill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
