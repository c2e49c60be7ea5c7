/*
 * Holds the views of a row that shows a date split into day, month and year, an in/out count, a
 * total, an arrow image and a nested RecyclerView. inflate builds the LinearLayout tree and calls
 * bind. bind looks up the eight children by id in turn and either builds the binding or throws for
 * the first id it cannot find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemOutInFirstBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot; unlike the goods rows, this binding has
   * no public itemView alias for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTotalArrow;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final TextView tvOutInNum;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeYears;

  @NonNull
  public final AppCompatTextView tvTotalNum;

  private ItemOutInFirstBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTotalArrow, @NonNull LinearLayout ll01,
      @NonNull RecyclerView rvSecond, @NonNull TextView tvOutInNum, @NonNull TextView tvTimeDay,
      @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeYears,
      @NonNull AppCompatTextView tvTotalNum) {
    this.rootView = rootView;
    this.ivTotalArrow = ivTotalArrow;
    this.ll01 = ll01;
    this.rvSecond = rvSecond;
    this.tvOutInNum = tvOutInNum;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYears = tvTimeYears;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutInFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutInFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, but parent is still used for its layout params.
    // addView attaches it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_out_in_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutInFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one behind. ll_01 is
    // searched for under the root rather than being the root.
    missingId: {
      id = R.id.iv_total_arrow;
      AppCompatImageView ivTotalArrow = rootView.findViewById(id);
      if (ivTotalArrow == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = rootView.findViewById(id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.rv_second;
      // This binding only finds rvSecond and sets no adapter or layout manager on it.
      RecyclerView rvSecond = rootView.findViewById(id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.tv_out_in_num;
      TextView tvOutInNum = rootView.findViewById(id);
      if (tvOutInNum == null) {
        break missingId;
      }

      id = R.id.tv_time_day;
      TextView tvTimeDay = rootView.findViewById(id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = rootView.findViewById(id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_years;
      TextView tvTimeYears = rootView.findViewById(id);
      if (tvTimeYears == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      AppCompatTextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ItemOutInFirstBinding((LinearLayout) rootView, ivTotalArrow, ll01, rvSecond,
          tvOutInNum, tvTimeDay, tvTimeMonth, tvTimeYears, tvTotalNum);
    }
    // Turns the failing id into its resource name for the message, so the error says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
