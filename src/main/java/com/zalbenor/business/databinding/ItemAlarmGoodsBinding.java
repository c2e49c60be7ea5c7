/*
 * Holds typed references to the five views of the item_alarm_goods layout, whose top element is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both inflate paths end in bind, which looks up each view
 * by id and builds an instance only when all five are found. Every reference is final and set
 * once, so an instance is a fixed lookup result.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemAlarmGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind receives the root as a plain View and casts it, so a layout whose
   * top element is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final AppCompatTextView tvEditCost;

  @NonNull
  public final AppCompatTextView tvItem;

  @NonNull
  public final TextView tvTitle;

  private ItemAlarmGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvCost, @NonNull AppCompatTextView tvEditCost,
      @NonNull AppCompatTextView tvItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCost = tvCost;
    this.tvEditCost = tvEditCost;
    this.tvItem = tvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, and
    // attaching is done by the next step. With attachToParent true the parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_alarm_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is missing, the break leaves id holding
    // that view's id for the error message below.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_edit_cost;
      AppCompatTextView tvEditCost = rootView.findViewById(id);
      if (tvEditCost == null) {
        break missingId;
      }

      id = R.id.tv_item;
      AppCompatTextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAlarmGoodsBinding((ConstraintLayout) rootView, ivDelete, tvCost, tvEditCost,
          tvItem, tvTitle);
    }
    // getResourceName returns the full package:type/entry name. The exception therefore names the
    // first view that was not found, and later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
