/*
 * Holds direct references to the views of the stock list layout, so callers reach each widget
 * without repeated lookups. A caller either inflates the layout through inflate, which passes the
 * new tree on to bind, or hands an already inflated tree straight to bind. bind looks up fifteen
 * views by ID and calls the private constructor only after all of them are found, so an instance
 * never has a null field. The fields are final and stay fixed for the life of the binding, and
 * getRoot returns the outer LinearLayout that holds the whole tree.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.frame.core.widget.BadgeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class ActivityStockBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts whatever view it receives to LinearLayout, so binding a
   * tree whose root is a different type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BadgeView tvAlarmCount;

  @NonNull
  public final AppCompatTextView tvGoodsSort;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AppCompatTextView tvTakeSort;

  private ActivityStockBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox cbCheckBox, @NonNull EditText etKeyword, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull RelativeLayout statusBar, @NonNull TabLayout tab, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull BadgeView tvAlarmCount,
      @NonNull AppCompatTextView tvGoodsSort, @NonNull TextView tvNoData,
      @NonNull TextView tvSave, @NonNull AppCompatTextView tvTakeSort) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cbCheckBox = cbCheckBox;
    this.etKeyword = etKeyword;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.tab = tab;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAlarmCount = tvAlarmCount;
    this.tvGoodsSort = tvGoodsSort;
    this.tvNoData = tvNoData;
    this.tvSave = tvSave;
    this.tvTakeSort = tvTakeSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params here and the
    // explicit addView below does any attaching; the tree is therefore added at most once.
    View root = inflater.inflate(R.layout.activity_stock, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after an early exit from the labeled block it still holds
    // the ID of the view that was not found.
    int id;
    // Each break skips the return and falls through to the throw. Lookups run in field order and
    // stop at the first miss, so a layout lacking both tv_save and tv_take_sort reports only
    // tv_save.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and every descendant. The assignment casts to the declared
      // type, so an ID that exists on a view of another class fails with ClassCastException rather
      // than with the missing-view error.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cb_check_box;
      CheckBox cbCheckBox = rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      id = R.id.tv_alarm_count;
      // BadgeView is an app widget class, so the element carrying tv_alarm_count must be that
      // class or a subclass of it.
      BadgeView tvAlarmCount = rootView.findViewById(id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_sort;
      AppCompatTextView tvGoodsSort = rootView.findViewById(id);
      if (tvGoodsSort == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_take_sort;
      AppCompatTextView tvTakeSort = rootView.findViewById(id);
      if (tvTakeSort == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several are TextView or
      // AppCompatTextView, so swapping two of them would still compile but would bind the wrong
      // widget.
      return new ActivityStockBinding((LinearLayout) rootView, appBar, cbCheckBox, etKeyword,
          ivClear, rvList, srlRefresh, statusBar, tab, title, toolbar, tvAlarmCount, tvGoodsSort,
          tvNoData, tvSave, tvTakeSort);
    }
    // getResourceName returns the full package:type/entry form, ending for example in id/tv_save,
    // so the message names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
