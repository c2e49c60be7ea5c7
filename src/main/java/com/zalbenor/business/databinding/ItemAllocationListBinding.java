/*
 * Binds the item_allocation_list row, a RelativeLayout root, to twelve views: three ImageViews,
 * four LinearLayouts, four TextViews and a plain View named underline. inflate always inflates
 * with attachment off, attaches manually when asked, then calls bind, so bind is the only place
 * view ids are resolved. Lookups run in a fixed order and the first missing id stops the search. A
 * layout lacking several ids therefore reports only the earliest one in that order.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemAllocationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorDelete;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout llItemColor;

  @NonNull
  public final LinearLayout llItemNo;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView sizeDelete;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView tvHuohao;

  @NonNull
  public final View underline;

  /**
   * Each argument is the instance found by bind. All are assigned to final fields, so the binding
   * never changes which views it refers to after construction.
   */
  private ItemAllocationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView colorDelete, @NonNull TextView colorTv, @NonNull ImageView itemDelete,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout llItemColor,
      @NonNull LinearLayout llItemNo, @NonNull LinearLayout numberLayout,
      @NonNull TextView numberTv, @NonNull ImageView sizeDelete, @NonNull TextView sizeTv,
      @NonNull TextView tvHuohao, @NonNull View underline) {
    this.rootView = rootView;
    this.colorDelete = colorDelete;
    this.colorTv = colorTv;
    this.itemDelete = itemDelete;
    this.itemLayout = itemLayout;
    this.llItemColor = llItemColor;
    this.llItemNo = llItemNo;
    this.numberLayout = numberLayout;
    this.numberTv = numberTv;
    this.sizeDelete = sizeDelete;
    this.sizeTv = sizeTv;
    this.tvHuohao = tvHuohao;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the row root pick up layout parameters from
    // the container without being added to it. It also keeps the returned view equal to the row
    // root.
    View root = inflater.inflate(R.layout.item_allocation_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so callers of the
      // three-argument form must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllocationListBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, report its id.
    int id;
    // The labelled block gives every failed lookup one shared exit: break leaves the block with id
    // still set to the view just searched for, skipping the return.
    missingId: {
      id = R.id.color_delete;
      ImageView colorDelete = rootView.findViewById(R.id.color_delete);
      if (colorDelete == null) {
        break missingId;
      }

      id = R.id.color_tv;
      TextView colorTv = rootView.findViewById(R.id.color_tv);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = rootView.findViewById(R.id.item_delete);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(R.id.item_layout);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ll_item_color;
      LinearLayout llItemColor = rootView.findViewById(R.id.ll_item_color);
      if (llItemColor == null) {
        break missingId;
      }

      id = R.id.ll_item_no;
      LinearLayout llItemNo = rootView.findViewById(R.id.ll_item_no);
      if (llItemNo == null) {
        break missingId;
      }

      id = R.id.number_layout;
      LinearLayout numberLayout = rootView.findViewById(R.id.number_layout);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(R.id.number_tv);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.size_delete;
      ImageView sizeDelete = rootView.findViewById(R.id.size_delete);
      if (sizeDelete == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(R.id.size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tv_huohao;
      TextView tvHuohao = rootView.findViewById(R.id.tv_huohao);
      if (tvHuohao == null) {
        break missingId;
      }

      id = R.id.underline;
      // The lookup is typed only as View, so any view class with this id satisfies it. The other
      // lookups assign to specific widget types, where a view of another class throws
      // ClassCastException at the assignment.
      View underline = rootView.findViewById(R.id.underline);
      if (underline == null) {
        break missingId;
      }

      return new ItemAllocationListBinding((RelativeLayout) rootView, colorDelete, colorTv,
          itemDelete, itemLayout, llItemColor, llItemNo, numberLayout, numberTv, sizeDelete,
          sizeTv, tvHuohao, underline);
    }
    // Reached only when a lookup returned null. For example, with size_delete missing, colorDelete
    // through numberTv succeed and the message names size_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
