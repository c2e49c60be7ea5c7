/*
 * Gives typed, final references to the views of the activity_supplier_transaction layout, so they
 * are found once instead of on each use. Both inflate overloads create the view tree and hand its
 * root to bind. bind looks up eleven child views by ID in a fixed order and passes them, with the
 * root, to the private constructor. A missing view makes bind throw at the first gap, so any
 * instance it returns has every field filled. getRoot returns the root as a LinearLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivitySupplierTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomDay;

  @NonNull
  public final TextView tvSevenDay;

  @NonNull
  public final TextView tvThirtyDay;

  @NonNull
  public final TextView tvTipTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterDay;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private ActivitySupplierTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvTransaction,
      @NonNull RelativeLayout statusBar, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvCustomDay, @NonNull TextView tvSevenDay, @NonNull TextView tvThirtyDay,
      @NonNull TextView tvTipTime, @NonNull TextView tvToday, @NonNull TextView tvYesterDay) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rvTransaction = rvTransaction;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCustomDay = tvCustomDay;
    this.tvSevenDay = tvSevenDay;
    this.tvThirtyDay = tvThirtyDay;
    this.tvTipTime = tvTipTime;
    this.tvToday = tvToday;
    this.tvYesterDay = tvYesterDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind requires; passing parent still lets the root get layout params
    // that fit it.
    View root = inflater.inflate(R.layout.activity_supplier_transaction, parent, false);
    // Attaching is done by hand, and parent must be non-null in this case or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierTransactionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // A break leaves this block at the first view not found and skips the rest, so the error names
    // only that one. Example: if tv_seven_day is absent, the six lookups before it succeed, id is
    // R.id.tv_seven_day, and the message names that resource.
    missingId: {
      id = R.id.iv_search;
      // findViewById searches rootView and its descendants, and its generic return type lets the
      // match be assigned straight to ImageView.
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = rootView.findViewById(id);
      if (rvTransaction == null) {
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

      id = R.id.tv_custom_day;
      TextView tvCustomDay = rootView.findViewById(id);
      if (tvCustomDay == null) {
        break missingId;
      }

      id = R.id.tv_seven_day;
      TextView tvSevenDay = rootView.findViewById(id);
      if (tvSevenDay == null) {
        break missingId;
      }

      id = R.id.tv_thirty_day;
      TextView tvThirtyDay = rootView.findViewById(id);
      if (tvThirtyDay == null) {
        break missingId;
      }

      id = R.id.tv_tip_time;
      TextView tvTipTime = rootView.findViewById(id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yester_day;
      TextView tvYesterDay = rootView.findViewById(id);
      if (tvYesterDay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySupplierTransactionBinding((LinearLayout) rootView, ivSearch, rvTransaction,
          statusBar, title, toolbar, tvCustomDay, tvSevenDay, tvThirtyDay, tvTipTime, tvToday,
          tvYesterDay);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
