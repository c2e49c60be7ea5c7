/*
 * Wraps the view tree of the allocation-detail layout. It gives typed, non-null references to the
 * root ConstraintLayout and to nineteen required children. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an already inflated tree straight to bind.
 * bind looks up every child by id in a fixed order and builds the instance only when all are
 * found. The first absent child ends the search with a NullPointerException naming that id. The
 * toolbar entry is held as a nested binding of an included layout rather than as a plain view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityAllocationDetailBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the passed root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allocationNumber;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final LinearLayout discardLayout;

  @NonNull
  public final TextView iWarehouseName;

  @NonNull
  public final TextView itemNumberTv;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView printButton;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView rWarehouseName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remark;

  /**
   * Holds the included toolbar layout's own binding, built in bind from the view found under
   * R.id.toolbar_layout, so its inner views are reached through this object rather than by another
   * lookup.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvKuanhao;

  @NonNull
  public final TextView updatedAt;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * the constructor only stores references and does no lookups.
   */
  private ActivityAllocationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allocationNumber, @NonNull TextView colorTv, @NonNull TextView createdAt,
      @NonNull TextView deleteButton, @NonNull LinearLayout discardLayout,
      @NonNull TextView iWarehouseName, @NonNull TextView itemNumberTv, @NonNull TextView orderId,
      @NonNull TextView orderStatus, @NonNull TextView outTime, @NonNull TextView printButton,
      @NonNull TextView quantity, @NonNull TextView rWarehouseName,
      @NonNull RecyclerView recyclerView, @NonNull TextView remark,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvKuanhao,
      @NonNull TextView updatedAt, @NonNull TextView userName) {
    this.rootView = rootView;
    this.allocationNumber = allocationNumber;
    this.colorTv = colorTv;
    this.createdAt = createdAt;
    this.deleteButton = deleteButton;
    this.discardLayout = discardLayout;
    this.iWarehouseName = iWarehouseName;
    this.itemNumberTv = itemNumberTv;
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.outTime = outTime;
    this.printButton = printButton;
    this.quantity = quantity;
    this.rWarehouseName = rWarehouseName;
    this.recyclerView = recyclerView;
    this.remark = remark;
    this.toolbarLayout = toolbarLayout;
    this.tvKuanhao = tvKuanhao;
    this.updatedAt = updatedAt;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so a caller can pass it to setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAllocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params for the root; attaching
    // is left out here with false and done by the addView below instead.
    View root = inflater.inflate(R.layout.activity_allocation_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Both overloads finish here, so a freshly inflated tree is checked exactly like one handed to
    // bind from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Labeled block: each failed lookup breaks out past the return and lands on the code after the
    // block; only a full pass reaches the constructor call.
    missingId: {
      id = R.id.allocationNumber;
      // findViewById searches rootView and its descendants. The result is assigned to TextView, so
      // a non-null view of another class under this id fails with ClassCastException rather than
      // the missing-view error.
      TextView allocationNumber = rootView.findViewById(id);
      if (allocationNumber == null) {
        break missingId;
      }

      id = R.id.color_tv;
      TextView colorTv = rootView.findViewById(id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = rootView.findViewById(id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      // Example: if every id up to delete_button is found but discard_layout is not, the first
      // four checks pass, id is left at R.id.discard_layout, and the thrown message ends with that
      // entry's resource name.
      id = R.id.discard_layout;
      LinearLayout discardLayout = rootView.findViewById(id);
      if (discardLayout == null) {
        break missingId;
      }

      id = R.id.i_warehouse_name;
      TextView iWarehouseName = rootView.findViewById(id);
      if (iWarehouseName == null) {
        break missingId;
      }

      id = R.id.item_number_tv;
      TextView itemNumberTv = rootView.findViewById(id);
      if (itemNumberTv == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = rootView.findViewById(id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.print_button;
      TextView printButton = rootView.findViewById(id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.r_warehouse_name;
      TextView rWarehouseName = rootView.findViewById(id);
      if (rWarehouseName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind gets the found view as its root. It runs in the middle of the sequence, so
      // any exception it throws escapes bind before the last three lookups run.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_kuanhao;
      TextView tvKuanhao = rootView.findViewById(id);
      if (tvKuanhao == null) {
        break missingId;
      }

      id = R.id.updated_at;
      TextView updatedAt = rootView.findViewById(id);
      if (updatedAt == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; all are non-null here because each was
      // checked above.
      return new ActivityAllocationDetailBinding((ConstraintLayout) rootView, allocationNumber,
          colorTv, createdAt, deleteButton, discardLayout, iWarehouseName, itemNumberTv, orderId,
          orderStatus, outTime, printButton, quantity, rWarehouseName, recyclerView, remark,
          binding_toolbarLayout, tvKuanhao, updatedAt, userName);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
