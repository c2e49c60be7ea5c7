/*
 * Binds the item_allocation row, a LinearLayout root, to six final TextView fields. inflate
 * creates the tree under an optional parent, adds it to that parent only when attachToParent is
 * true, and then calls bind. bind looks up each TextView by id in a fixed order inside a labelled
 * block. Any null lookup leaves the block and ends in a NullPointerException naming that id;
 * otherwise the constructor receives all six views.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemAllocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createAt;

  @NonNull
  public final TextView itemNo;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView rWarehouseName;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvRemark;

  private ItemAllocationBinding(@NonNull LinearLayout rootView, @NonNull TextView createAt,
      @NonNull TextView itemNo, @NonNull TextView numberTv, @NonNull TextView rWarehouseName,
      @NonNull TextView tvOperator, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.createAt = createAt;
    this.itemNo = itemNo;
    this.numberTv = numberTv;
    this.rWarehouseName = rWarehouseName;
    this.tvOperator = tvOperator;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a row with no parent, so the layout_ attributes of the row's root are not applied
   * until the row is placed in a container.
   */
  @NonNull
  public static ItemAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attaching, when requested, goes through
    // parent.addView below, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllocationBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, report its id.
    int id;
    missingId: {
      id = R.id.create_at;
      TextView createAt = rootView.findViewById(R.id.create_at);
      if (createAt == null) {
        break missingId;
      }

      id = R.id.item_no;
      TextView itemNo = rootView.findViewById(R.id.item_no);
      if (itemNo == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(R.id.number_tv);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.r_warehouse_name;
      TextView rWarehouseName = rootView.findViewById(R.id.r_warehouse_name);
      if (rWarehouseName == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(R.id.tv_operator);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the view is not a LinearLayout, even
      // when all six ids are present.
      return new ItemAllocationBinding((LinearLayout) rootView, createAt, itemNo, numberTv,
          rWarehouseName, tvOperator, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
