/*
 * Binds the activity_order_detail_stay_relevant layout. inflate builds the tree and calls bind,
 * bind resolves 11 child views by ID in a fixed order and throws on the first one missing, and the
 * private constructor stores them next to the root LinearLayout. Every field of a returned
 * instance is therefore non-null, and getRoot gives the tree to attach to a screen.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityOrderDetailStayRelevantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckedTextView, so its checked state is read and changed through isChecked, setChecked or
   * toggle.
   */
  @NonNull
  public final CheckedTextView cbNotLinkGoods;

  @NonNull
  public final LinearLayout llNotLinkGoods;

  @NonNull
  public final RecyclerView rvReturnGoods;

  @NonNull
  public final RecyclerView rvSellGoods;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGotoDetail;

  @NonNull
  public final TextView tvLinkReturn;

  @NonNull
  public final TextView tvLinkSell;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is its only caller, and the non-null guarantee of every field rests on bind's
   * checks.
   */
  private ActivityOrderDetailStayRelevantBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbNotLinkGoods, @NonNull LinearLayout llNotLinkGoods,
      @NonNull RecyclerView rvReturnGoods, @NonNull RecyclerView rvSellGoods,
      @NonNull RelativeLayout statusBar, @NonNull Toolbar toolbar, @NonNull TextView tvComplete,
      @NonNull TextView tvGotoDetail, @NonNull TextView tvLinkReturn,
      @NonNull TextView tvLinkSell, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbNotLinkGoods = cbNotLinkGoods;
    this.llNotLinkGoods = llNotLinkGoods;
    this.rvReturnGoods = rvReturnGoods;
    this.rvSellGoods = rvSellGoods;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvComplete = tvComplete;
    this.tvGotoDetail = tvGotoDetail;
    this.tvLinkReturn = tvLinkReturn;
    this.tvLinkSell = tvLinkSell;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailStayRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailStayRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail_stay_relevant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailStayRelevantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_not_link_goods;
      CheckedTextView cbNotLinkGoods = rootView.findViewById(id);
      if (cbNotLinkGoods == null) {
        break missingId;
      }

      id = R.id.ll_not_link_goods;
      LinearLayout llNotLinkGoods = rootView.findViewById(id);
      if (llNotLinkGoods == null) {
        break missingId;
      }

      id = R.id.rv_return_goods;
      RecyclerView rvReturnGoods = rootView.findViewById(id);
      if (rvReturnGoods == null) {
        break missingId;
      }

      id = R.id.rv_sell_goods;
      RecyclerView rvSellGoods = rootView.findViewById(id);
      if (rvSellGoods == null) {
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

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_goto_detail;
      TextView tvGotoDetail = rootView.findViewById(id);
      if (tvGotoDetail == null) {
        break missingId;
      }

      id = R.id.tv_link_return;
      TextView tvLinkReturn = rootView.findViewById(id);
      if (tvLinkReturn == null) {
        break missingId;
      }

      id = R.id.tv_link_sell;
      TextView tvLinkSell = rootView.findViewById(id);
      if (tvLinkSell == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all 11 lookups have passed.
      return new ActivityOrderDetailStayRelevantBinding((LinearLayout) rootView, cbNotLinkGoods,
          llNotLinkGoods, rvReturnGoods, rvSellGoods, statusBar, toolbar, tvComplete, tvGotoDetail,
          tvLinkReturn, tvLinkSell, tvTitle);
    }
    // Only a break reaches this point; the resource name in the message identifies the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
