/*
 * Binds the item_shortage_summary_provider1 layout: a RelativeLayout root with an arrow image and
 * three text views for colour number, item number and total number. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up the four children by id in a fixed order and
 * builds the binding only when all four exist. Otherwise it throws with the resource name of the
 * first absent view.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class ItemShortageSummaryProvider1Binding implements ViewBinding {
  /**
   * Returned by getRoot() and typed RelativeLayout, because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvColorNum;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvTotalNum;

  private ItemShortageSummaryProvider1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvColorNum, @NonNull TextView tvItemNo,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvColorNum = tvColorNum;
    this.tvItemNo = tvItemNo;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortageSummaryProvider1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortageSummaryProvider1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. The
    // attachToParent branch then calls addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shortage_summary_provider1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemShortageSummaryProvider1Binding.bind(root);
  }

  @NonNull
  public static ItemShortageSummaryProvider1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in the order iv_arrow, tv_color_num, tv_item_no, tv_total_num, and stop at the
    // first miss, so later ids are not searched. For example, if tv_color_num and tv_total_num are
    // both absent, only tv_color_num is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_color_num;
      TextView tvColorNum = rootView.findViewById(id);
      if (tvColorNum == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a root of another type fails
      // with ClassCastException.
      return new ItemShortageSummaryProvider1Binding((RelativeLayout) rootView, ivArrow, tvColorNum,
          tvItemNo, tvTotalNum);
    }
    // id still holds the failed lookup's value, which becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
