/*
 * Inflates the dialog_confirm_allocation layout and keeps eleven of its child views (an EditText,
 * two LinearLayouts counting the root, and TextViews) in final fields, so callers never look them
 * up by id themselves. Both inflate overloads end in bind, which is also the entry point when the
 * view tree already exists. bind either returns a binding whose view fields are all non-null or
 * throws before any object is made. getRoot hands back the LinearLayout root that the caller
 * places on screen.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogConfirmAllocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView itemnoCount;

  @NonNull
  public final TextView qtyCount;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvIWarehouse;

  @NonNull
  public final TextView tvIWarehouseName;

  @NonNull
  public final TextView tvRWarehouse;

  @NonNull
  public final TextView tvRwarehouseName;

  @NonNull
  public final TextView tvSure;

  private DialogConfirmAllocationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull TextView itemnoCount, @NonNull TextView qtyCount,
      @NonNull LinearLayout switchLayout, @NonNull TextView title, @NonNull TextView tvCancle,
      @NonNull TextView tvIWarehouse, @NonNull TextView tvIWarehouseName,
      @NonNull TextView tvRWarehouse, @NonNull TextView tvRwarehouseName,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.itemnoCount = itemnoCount;
    this.qtyCount = qtyCount;
    this.switchLayout = switchLayout;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvIWarehouse = tvIWarehouse;
    this.tvIWarehouseName = tvIWarehouseName;
    this.tvRWarehouse = tvRWarehouse;
    this.tvRwarehouseName = tvRwarehouseName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached to anything and the caller decides where
    // to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach on it would return the parent
    // instead of the layout root, and bind needs the root; parent is still passed so the root's
    // layout params are generated from it.
    View root = inflater.inflate(R.layout.dialog_confirm_allocation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAllocationBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Every lookup breaks out of this labeled block on its first null, so the return inside is
    // reached only when all eleven views exist; if both et_remark and tv_sure are missing,
    // et_remark is the one reported because it is looked up first.
    missingId: {
      id = R.id.et_remark;
      // findViewById searches rootView itself and all its descendants and returns null on no
      // match, which the check below turns into a break.
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.itemno_count;
      TextView itemnoCount = rootView.findViewById(id);
      if (itemnoCount == null) {
        break missingId;
      }

      id = R.id.qty_count;
      TextView qtyCount = rootView.findViewById(id);
      if (qtyCount == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_iWarehouse;
      TextView tvIWarehouse = rootView.findViewById(id);
      if (tvIWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_iWarehouse_name;
      TextView tvIWarehouseName = rootView.findViewById(id);
      if (tvIWarehouseName == null) {
        break missingId;
      }

      id = R.id.tv_rWarehouse;
      TextView tvRWarehouse = rootView.findViewById(id);
      if (tvRWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_rwarehouse_name;
      TextView tvRwarehouseName = rootView.findViewById(id);
      if (tvRwarehouseName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast to LinearLayout is the one unchecked
      // step in bind.
      return new DialogConfirmAllocationBinding((LinearLayout) rootView, etRemark, itemnoCount,
          qtyCount, switchLayout, title, tvCancle, tvIWarehouse, tvIWarehouseName, tvRWarehouse,
          tvRwarehouseName, tvSure);
    }
    // Converts the int id into its full resource name (package, type and entry) so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
