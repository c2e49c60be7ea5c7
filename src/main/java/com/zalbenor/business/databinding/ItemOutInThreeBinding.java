/*
 * Inflates or wraps the item_out_in_three layout and exposes seven of its views, including an
 * image, a LinearLayout, a RecyclerView and four text views, as final fields. Control always runs
 * from inflate to bind to the private constructor. bind is the single place where the views are
 * checked. It looks up each ID under the root in a fixed order and stops at the first one it
 * cannot find. The resulting object only carries the references and the typed root.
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

public final class ItemOutInThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivThreeArrow;

  @NonNull
  public final LinearLayout ll03;

  @NonNull
  public final RecyclerView rvFour;

  @NonNull
  public final TextView tvThreeStatus;

  @NonNull
  public final TextView tvThreeStock;

  @NonNull
  public final TextView tvThreeTime;

  /**
   * This field is declared as AppCompatTextView rather than TextView. bind's assignment therefore
   * casts to that narrower class, and a plain TextView with this ID would throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvThreeUser;

  private ItemOutInThreeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivThreeArrow, @NonNull LinearLayout ll03,
      @NonNull RecyclerView rvFour, @NonNull TextView tvThreeStatus, @NonNull TextView tvThreeStock,
      @NonNull TextView tvThreeTime, @NonNull AppCompatTextView tvThreeUser) {
    this.rootView = rootView;
    this.ivThreeArrow = ivThreeArrow;
    this.ll03 = ll03;
    this.rvFour = rvFour;
    this.tvThreeStatus = tvThreeStatus;
    this.tvThreeStock = tvThreeStock;
    this.tvThreeTime = tvThreeTime;
    this.tvThreeUser = tvThreeUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutInThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. The root's layout parameters then come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutInThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view separately lets one path serve both
    // cases. When attachment is requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_out_in_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutInThreeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. A break therefore always leaves id naming
      // the view that was not found.
      id = R.id.iv_three_arrow;
      AppCompatImageView ivThreeArrow = rootView.findViewById(id);
      if (ivThreeArrow == null) {
        break missingId;
      }

      id = R.id.ll_03;
      LinearLayout ll03 = rootView.findViewById(id);
      if (ll03 == null) {
        break missingId;
      }

      id = R.id.rv_four;
      RecyclerView rvFour = rootView.findViewById(id);
      if (rvFour == null) {
        break missingId;
      }

      id = R.id.tv_three_status;
      TextView tvThreeStatus = rootView.findViewById(id);
      if (tvThreeStatus == null) {
        break missingId;
      }

      id = R.id.tv_three_stock;
      TextView tvThreeStock = rootView.findViewById(id);
      if (tvThreeStock == null) {
        break missingId;
      }

      id = R.id.tv_three_time;
      TextView tvThreeTime = rootView.findViewById(id);
      if (tvThreeTime == null) {
        break missingId;
      }

      id = R.id.tv_three_user;
      // This is the last required view. Only when it too is found does control reach the return
      // below. Otherwise it falls through to the exception.
      AppCompatTextView tvThreeUser = rootView.findViewById(id);
      if (tvThreeUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. If the layout's root has another class, the
      // failure is a ClassCastException raised after all seven lookups succeeded.
      return new ItemOutInThreeBinding((LinearLayout) rootView, ivThreeArrow, ll03, rvFour,
          tvThreeStatus, tvThreeStock, tvThreeTime, tvThreeUser);
    }
    // The ID is resolved to its resource name for the message. For example, if tv_three_status and
    // tv_three_user are both missing, tv_three_status is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
