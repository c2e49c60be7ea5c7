/*
 * Binds the discount stock edit layout, rooted in a LinearLayout, to a RecyclerView, a status bar,
 * a toolbar and five text views. The inflate overloads inflate that layout and delegate to bind.
 * bind resolves all eight views in declaration order and builds the binding only if none is
 * missing; otherwise it throws with the first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityDiscountStockEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGoodsChild;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSetItemNo;

  /**
   * Only bind calls this, after checking that each argument is non-null, so every public field is
   * set for the binding's lifetime.
   */
  private ActivityDiscountStockEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGoodsChild, @NonNull RelativeLayout statusBar,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvConfirm,
      @NonNull TextView tvItemNo, @NonNull TextView tvItemTitle, @NonNull TextView tvSetItemNo) {
    this.rootView = rootView;
    this.rvGoodsChild = rvGoodsChild;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvItemNo = tvItemNo;
    this.tvItemTitle = tvItemTitle;
    this.tvSetItemNo = tvSetItemNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountStockEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so there are no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so the returned View is always the
    // layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_discount_stock_edit, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountStockEditBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its ID before the lookup, and breaking out leaves that ID for the error
    // message. For example, the message names tv_confirm when that text view is absent but the
    // four before it exist.
    missingId: {
      id = R.id.rv_goods_child;
      RecyclerView rvGoodsChild = rootView.findViewById(id);
      if (rvGoodsChild == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_item_no;
      TextView tvSetItemNo = rootView.findViewById(id);
      if (tvSetItemNo == null) {
        break missingId;
      }

      return new ActivityDiscountStockEditBinding((LinearLayout) rootView, rvGoodsChild, statusBar,
          title, toolbar, tvConfirm, tvItemNo, tvItemTitle, tvSetItemNo);
    }
    // Reports the resource name rather than the raw integer, so the failing ID is readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
