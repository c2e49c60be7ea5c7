/*
 * Wraps the inflated activity_damage_detail layout, holding final references to eleven required
 * views and a nested ToolbarLayoutBinding. Both inflate methods funnel into bind, which looks up
 * each id in a fixed order. bind stops at the first missing id and throws a NullPointerException
 * naming it; otherwise it calls the private constructor. The root passed to bind must be a
 * LinearLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityDamageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdAt;

  /**
   * deleteButton and printButton are held as TextView, so the layout may supply any TextView
   * subclass for them, including Button.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView printButton;

  @NonNull
  public final TextView rWarehouseName;

  /**
   * bind only looks this view up; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOutNum;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUserName;

  /**
   * Arguments are taken by position in field order. With ten TextView parameters, a swap in the
   * call from bind would compile and bind the wrong views.
   */
  private ActivityDamageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView createdAt,
      @NonNull TextView deleteButton, @NonNull TextView printButton,
      @NonNull TextView rWarehouseName, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvNum,
      @NonNull TextView tvOrderId, @NonNull TextView tvOutNum, @NonNull TextView tvOutTime,
      @NonNull TextView tvRemark, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.deleteButton = deleteButton;
    this.printButton = printButton;
    this.rWarehouseName = rWarehouseName;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.tvNum = tvNum;
    this.tvOrderId = tvOrderId;
    this.tvOutNum = tvOutNum;
    this.tvOutTime = tvOutTime;
    this.tvRemark = tvRemark;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDamageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDamageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, comes back for
    // bind. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_damage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDamageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup sets id first so that a break leaves the failing id for the message. For
    // example, if tv_out_time is missing, id holds the value of tv_out_time when control reaches
    // getResourceName.
    missingId: {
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

      id = R.id.print_button;
      TextView printButton = rootView.findViewById(id);
      if (printButton == null) {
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

      id = R.id.toolbar_layout;
      // Looked up as a plain View and wrapped via ToolbarLayoutBinding.bind only after the null
      // check, so that call never receives null.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_out_num;
      TextView tvOutNum = rootView.findViewById(id);
      if (tvOutNum == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The LinearLayout cast throws a ClassCastException if the root is of another type, even
      // when every child was found.
      return new ActivityDamageDetailBinding((LinearLayout) rootView, createdAt, deleteButton,
          printButton, rWarehouseName, recyclerView, binding_toolbarLayout, tvNum, tvOrderId,
          tvOutNum, tvOutTime, tvRemark, tvUserName);
    }
    // Reached only through a break; the resource name makes the message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
