/*
 * Maps the stock edit layout onto six typed fields: status bar, tab strip, title, toolbar, confirm
 * text and ViewPager. inflate creates the tree and delegates to bind, which resolves each ID in
 * order and returns a binding only when all six exist. A missing view ends binding with an
 * exception naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class ActivityStockEditBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; the layout root must therefore be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ViewPager vp;

  private ActivityStockEditBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout statusBar, @NonNull TabLayout tab, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvConfirm, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tab = tab;
    this.title = title;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is requested, so the addView below is the
    // single place the tree joins parent.
    View root = inflater.inflate(R.layout.activity_stock_edit, parent, false);
    // parent is dereferenced when this flag is true, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; id then names the first view that findViewById
    // could not locate.
    missingId: {
      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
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

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The two TextView arguments, title and tvConfirm, must stay in the constructor's order,
      // since the compiler would accept them swapped.
      return new ActivityStockEditBinding((LinearLayout) rootView, statusBar, tab, title, toolbar,
          tvConfirm, vp);
    }
    // The message carries the resource name, for example one ending in id/tv_confirm, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
