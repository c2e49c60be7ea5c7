/*
 * Binds the activity_shortage_summary layout, rooted in a RelativeLayout, to typed fields: an
 * EditText, a RecyclerView, the toolbar as a nested ToolbarLayoutBinding and three TextViews.
 * Inflation and binding are separate steps, so a tree inflated by other means can also go straight
 * to bind. Every lookup must succeed, or bind throws a NullPointerException naming the first
 * missing view ID.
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
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ActivityShortageSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etItemNo;

  @NonNull
  public final RecyclerView rvSummary;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvTotalNum;

  /**
   * Private; instances exist only through bind, so all seven stored references are non-null.
   */
  private ActivityShortageSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etItemNo, @NonNull RecyclerView rvSummary,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvShare,
      @NonNull TextView tvStockNum, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.etItemNo = etItemNo;
    this.rvSummary = rvSummary;
    this.toolbarLayout = toolbarLayout;
    this.tvShare = tvShare;
    this.tvStockNum = tvStockNum;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value of inflate, which is what bind must
    // receive; attachment happens afterwards.
    View root = inflater.inflate(R.layout.activity_shortage_summary, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortageSummaryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Checked in order et_item_no, rv_summary, toolbar_layout, tv_share, tv_stock_num,
    // tv_total_num; breaking out at the first null skips the rest.
    missingId: {
      id = R.id.et_item_no;
      EditText etItemNo = rootView.findViewById(id);
      if (etItemNo == null) {
        break missingId;
      }

      id = R.id.rv_summary;
      RecyclerView rvSummary = rootView.findViewById(id);
      if (rvSummary == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its lookup succeeds.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = rootView.findViewById(id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout.
      return new ActivityShortageSummaryBinding((RelativeLayout) rootView, etItemNo, rvSummary,
          binding_toolbarLayout, tvShare, tvStockNum, tvTotalNum);
    }
    // Uses the failed id, so a missing tv_stock_num yields a message ending in that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
