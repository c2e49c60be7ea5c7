/*
 * Binds the stock record layout: a list, its swipe-to-refresh container, an included toolbar
 * layout and one text view. inflate produces the tree and hands it to bind. bind resolves the IDs
 * in order, wraps the included toolbar in its own binding, and builds this object only when
 * nothing is missing. getRoot returns the outer LinearLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityStockRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvRecordOne;

  private ActivityStockRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecord, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvRecordOne) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.srlRefresh = srlRefresh;
    this.toolbarLayout = toolbarLayout;
    this.tvRecordOne = tvRecordOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null, because addView
    // is called on it below.
    View root = inflater.inflate(R.layout.activity_stock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps straight to the throw, with id holding the ID whose lookup failed.
    missingId: {
      id = R.id.rv_record;
      RecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because the included layout is bound separately below; only its
      // presence is checked here.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included subtree gets its own binding, so callers reach its views through
      // toolbarLayout rather than through fields on this class. This runs before tv_record_one is
      // checked, so any failure inside that bind call surfaces before a missing tv_record_one
      // would.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_record_one;
      TextView tvRecordOne = rootView.findViewById(id);
      if (tvRecordOne == null) {
        break missingId;
      }

      // The outer root is cast to LinearLayout, so a layout whose outermost element is another
      // type fails at this point with ClassCastException.
      return new ActivityStockRecordBinding((LinearLayout) rootView, rvRecord, srlRefresh,
          binding_toolbarLayout, tvRecordOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
