/*
 * Inflates or wraps the item_out_in_second layout and gives typed access to its arrow image,
 * nested LinearLayout, RecyclerView and three TextViews. Both inflate overloads produce a root
 * view and delegate to bind. bind looks up six views by ID under that root and, if all are found,
 * passes them to the private constructor. Instances only hold these references. Callers configure
 * the RecyclerView and texts themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemOutInSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSecondArrow;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final TextView tvSecondStock;

  @NonNull
  public final TextView tvSecondTime;

  @NonNull
  public final TextView tvSecondType;

  private ItemOutInSecondBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSecondArrow, @NonNull LinearLayout ll02,
      @NonNull RecyclerView rvThree, @NonNull TextView tvSecondStock,
      @NonNull TextView tvSecondTime, @NonNull TextView tvSecondType) {
    this.rootView = rootView;
    this.ivSecondArrow = ivSecondArrow;
    this.ll02 = ll02;
    this.rvThree = rvThree;
    this.tvSecondStock = tvSecondStock;
    this.tvSecondTime = tvSecondTime;
    this.tvSecondType = tvSecondType;
  }

  /**
   * Returns the view the binding was built from, typed as LinearLayout because bind casts it to
   * that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutInSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutInSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call even when the caller asked for attachment. The parent
    // then only supplies layout parameters, and the explicit addView below attaches the root,
    // which fails when parent is null.
    View root = inflater.inflate(R.layout.item_out_in_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutInSecondBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before every lookup so that, if the lookup fails, the shared error path after
      // the block knows which ID to name.
      id = R.id.iv_second_arrow;
      AppCompatImageView ivSecondArrow = rootView.findViewById(id);
      if (ivSecondArrow == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = rootView.findViewById(id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.rv_three;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view with this ID but another class raises ClassCastException rather than the
      // missing-view error.
      RecyclerView rvThree = rootView.findViewById(id);
      if (rvThree == null) {
        break missingId;
      }

      id = R.id.tv_second_stock;
      TextView tvSecondStock = rootView.findViewById(id);
      if (tvSecondStock == null) {
        break missingId;
      }

      id = R.id.tv_second_time;
      TextView tvSecondTime = rootView.findViewById(id);
      if (tvSecondTime == null) {
        break missingId;
      }

      id = R.id.tv_second_type;
      TextView tvSecondType = rootView.findViewById(id);
      if (tvSecondType == null) {
        break missingId;
      }

      // Returning from inside the labeled block skips the error path. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemOutInSecondBinding((LinearLayout) rootView, ivSecondArrow, ll02, rvThree,
          tvSecondStock, tvSecondTime, tvSecondType);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message. For
    // example, a missing tv_second_time is reported by that name, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
