/*
 * Binds the item_error_data layout: a RelativeLayout root plus four TextViews looked up by id.
 * rlDetail is set to the root view itself rather than found by id. bind is the one place the
 * fields are resolved; both inflate overloads create the tree and pass it there. A missing
 * TextView ends binding with a NullPointerException naming its id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemErrorDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root into it without a lookup.
   */
  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescribe;

  private ItemErrorDataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlDetail,
      @NonNull TextView tv02, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.rlDetail = rlDetail;
    this.tv02 = tv02;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_error_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorDataBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // No id is set or checked for rlDetail, since the root cannot be missing. A root that is not
      // a RelativeLayout fails here with ClassCastException before any lookup runs.
      RelativeLayout rlDetail = (RelativeLayout) rootView;

      // Every break follows an assignment of id, and the only other exit returns. That gives id a
      // definite value at getResourceName below, as Java's definite-assignment rule requires.
      id = R.id.tv02;
      TextView tv02 = rootView.findViewById(id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      return new ItemErrorDataBinding((RelativeLayout) rootView, rlDetail, tv02, tvContent, tvDate,
          tvDescribe);
    }
    // Reached only through a break, so the name always belongs to one of the four TextView ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
