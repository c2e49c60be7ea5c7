/*
 * Holds typed references to the remark dialog layout. The layout has two groups of seven views
 * whose ids differ only by a sale or return prefix, plus three shared views. Inflation from
 * R.layout.dialog_remark feeds bind, which performs seventeen lookups in a fixed order and calls
 * the private constructor only after all of them succeed, so every field of a returned instance is
 * non-null. The class attaches no listeners and reads no text itself; callers work directly with
 * the exposed views.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.FixGridLayout;

public final class DialogRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReturnRemark;

  @NonNull
  public final EditText etSaleRemark;

  /**
   * FixGridLayout is the app's own widget class; the views with these ids in the layout must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FixGridLayout fglReturnFast;

  @NonNull
  public final FixGridLayout fglSaleFast;

  /**
   * Typed as RelativeLayout here, while DialogRemarkMoreBinding binds the same id to a
   * LinearLayout. R.id constants are shared app-wide, so the type each binding uses follows its
   * own layout file.
   */
  @NonNull
  public final RelativeLayout llReturnRemark;

  @NonNull
  public final RelativeLayout llSaleRemark;

  @NonNull
  public final TextView tvAddReturnRemark;

  @NonNull
  public final TextView tvAddSaleRemark;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvReturnMag;

  @NonNull
  public final TextView tvReturnRemarkCount;

  @NonNull
  public final TextView tvReturnTitle;

  @NonNull
  public final TextView tvSaleMag;

  @NonNull
  public final TextView tvSaleRemarkCount;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the only caller is bind, which passes views in the declared field order, so
   * reordering parameters means updating that call too.
   */
  private DialogRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etReturnRemark,
      @NonNull EditText etSaleRemark, @NonNull FixGridLayout fglReturnFast,
      @NonNull FixGridLayout fglSaleFast, @NonNull RelativeLayout llReturnRemark,
      @NonNull RelativeLayout llSaleRemark, @NonNull TextView tvAddReturnRemark,
      @NonNull TextView tvAddSaleRemark, @NonNull TextView tvClose, @NonNull TextView tvReturnMag,
      @NonNull TextView tvReturnRemarkCount, @NonNull TextView tvReturnTitle,
      @NonNull TextView tvSaleMag, @NonNull TextView tvSaleRemarkCount,
      @NonNull TextView tvSaleTitle, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etReturnRemark = etReturnRemark;
    this.etSaleRemark = etSaleRemark;
    this.fglReturnFast = fglReturnFast;
    this.fglSaleFast = fglSaleFast;
    this.llReturnRemark = llReturnRemark;
    this.llSaleRemark = llSaleRemark;
    this.tvAddReturnRemark = tvAddReturnRemark;
    this.tvAddSaleRemark = tvAddSaleRemark;
    this.tvClose = tvClose;
    this.tvReturnMag = tvReturnMag;
    this.tvReturnRemarkCount = tvReturnRemarkCount;
    this.tvReturnTitle = tvReturnTitle;
    this.tvSaleMag = tvSaleMag;
    this.tvSaleRemarkCount = tvSaleRemarkCount;
    this.tvSaleTitle = tvSaleTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand means the method returns a binding for the layout's
    // own root. A true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check breaks out of this labeled block on the first null, leaving id set to that view's
    // id. With seventeen lookups, views further down the list are not checked once an earlier one
    // is missing.
    missingId: {
      id = R.id.et_return_remark;
      EditText etReturnRemark = rootView.findViewById(id);
      if (etReturnRemark == null) {
        break missingId;
      }

      id = R.id.et_sale_remark;
      EditText etSaleRemark = rootView.findViewById(id);
      if (etSaleRemark == null) {
        break missingId;
      }

      id = R.id.fgl_return_fast;
      FixGridLayout fglReturnFast = rootView.findViewById(id);
      if (fglReturnFast == null) {
        break missingId;
      }

      id = R.id.fgl_sale_fast;
      FixGridLayout fglSaleFast = rootView.findViewById(id);
      if (fglSaleFast == null) {
        break missingId;
      }

      id = R.id.ll_return_remark;
      RelativeLayout llReturnRemark = rootView.findViewById(id);
      if (llReturnRemark == null) {
        break missingId;
      }

      id = R.id.ll_sale_remark;
      RelativeLayout llSaleRemark = rootView.findViewById(id);
      if (llSaleRemark == null) {
        break missingId;
      }

      id = R.id.tv_add_return_remark;
      TextView tvAddReturnRemark = rootView.findViewById(id);
      if (tvAddReturnRemark == null) {
        break missingId;
      }

      id = R.id.tv_add_sale_remark;
      TextView tvAddSaleRemark = rootView.findViewById(id);
      if (tvAddSaleRemark == null) {
        break missingId;
      }

      // findViewById returns the first view with this id found in the root's subtree, so if the
      // layout reused an id, only that first view would be bound.
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_return_mag;
      TextView tvReturnMag = rootView.findViewById(id);
      if (tvReturnMag == null) {
        break missingId;
      }

      id = R.id.tv_return_remark_count;
      TextView tvReturnRemarkCount = rootView.findViewById(id);
      if (tvReturnRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_return_title;
      TextView tvReturnTitle = rootView.findViewById(id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_mag;
      TextView tvSaleMag = rootView.findViewById(id);
      if (tvSaleMag == null) {
        break missingId;
      }

      id = R.id.tv_sale_remark_count;
      TextView tvSaleRemarkCount = rootView.findViewById(id);
      if (tvSaleRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_sale_title;
      TextView tvSaleTitle = rootView.findViewById(id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; this cast checks that only after all seventeen
      // lookups pass.
      return new DialogRemarkBinding((LinearLayout) rootView, etReturnRemark, etSaleRemark,
          fglReturnFast, fglSaleFast, llReturnRemark, llSaleRemark, tvAddReturnRemark,
          tvAddSaleRemark, tvClose, tvReturnMag, tvReturnRemarkCount, tvReturnTitle, tvSaleMag,
          tvSaleRemarkCount, tvSaleTitle, tvSave, tvTitle);
    }
    // Builds the message from the resource name of the id left by the break, of the form
    // package:id/tv_save when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
