/*
 * Holds typed references to the views of R.layout.dialog_remark_more: two LinearLayout containers
 * and six TextViews. Either inflate overload builds the tree and calls bind, which looks up the
 * eight views by id in a fixed order. bind constructs the instance only when all eight were found;
 * otherwise it throws NullPointerException naming the first missing id.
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

public final class DialogRemarkMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind casts to LinearLayout, so the layout must declare this id on a LinearLayout
   * or a subclass.
   */
  @NonNull
  public final LinearLayout llReturnRemark;

  @NonNull
  public final LinearLayout llSaleRemark;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final TextView tvReturnTitle;

  @NonNull
  public final TextView tvSaleRemark;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind, with views passed in field order.
   */
  private DialogRemarkMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReturnRemark, @NonNull LinearLayout llSaleRemark,
      @NonNull TextView tvReturnRemark, @NonNull TextView tvReturnTitle,
      @NonNull TextView tvSaleRemark, @NonNull TextView tvSaleTitle, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llReturnRemark = llReturnRemark;
    this.llSaleRemark = llSaleRemark;
    this.tvReturnRemark = tvReturnRemark;
    this.tvReturnTitle = tvReturnTitle;
    this.tvSaleRemark = tvSaleRemark;
    this.tvSaleTitle = tvSaleTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because false is passed; attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remark_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When several views are absent, the one earliest in this order is the one named, since the
    // block is left at the first null.
    missingId: {
      id = R.id.ll_return_remark;
      LinearLayout llReturnRemark = rootView.findViewById(id);
      if (llReturnRemark == null) {
        break missingId;
      }

      id = R.id.ll_sale_remark;
      LinearLayout llSaleRemark = rootView.findViewById(id);
      if (llSaleRemark == null) {
        break missingId;
      }

      id = R.id.tv_return_remark;
      TextView tvReturnRemark = rootView.findViewById(id);
      if (tvReturnRemark == null) {
        break missingId;
      }

      id = R.id.tv_return_title;
      TextView tvReturnTitle = rootView.findViewById(id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_remark;
      TextView tvSaleRemark = rootView.findViewById(id);
      if (tvSaleRemark == null) {
        break missingId;
      }

      id = R.id.tv_sale_title;
      TextView tvSaleTitle = rootView.findViewById(id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // after all eight lookups pass.
      return new DialogRemarkMoreBinding((LinearLayout) rootView, llReturnRemark, llSaleRemark,
          tvReturnRemark, tvReturnTitle, tvSaleRemark, tvSaleTitle, tvSure, tvTitle);
    }
    // getResourceName turns the stored id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
