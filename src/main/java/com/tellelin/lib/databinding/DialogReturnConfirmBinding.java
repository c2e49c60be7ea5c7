/*
 * Binds one dialog_return_confirm tree. Two RecyclerViews, a checkable text view and six plain
 * text views are found by id and kept as final references beside the LinearLayout root. Inflate
 * builds the tree and defers to bind, so every path to an instance passes the same lookups. It
 * fails before construction if any child is absent. Adapters, listeners and text are not set here
 * and are left to the caller.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogReturnConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGoodsRate;

  @NonNull
  public final RecyclerView rvUserRate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The view found under tv_filtered must be an AppCompatCheckedTextView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckedTextView tvFiltered;

  @NonNull
  public final TextView tvTitle01;

  @NonNull
  public final TextView tvTitle02;

  @NonNull
  public final TextView tvTitle03;

  /**
   * Only bind calls this, and it passes nothing until all eight children were found, so every
   * field is non-null.
   */
  private DialogReturnConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGoodsRate, @NonNull RecyclerView rvUserRate,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull AppCompatCheckedTextView tvFiltered, @NonNull TextView tvTitle01,
      @NonNull TextView tvTitle02, @NonNull TextView tvTitle03) {
    this.rootView = rootView;
    this.rvGoodsRate = rvGoodsRate;
    this.rvUserRate = rvUserRate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFiltered = tvFiltered;
    this.tvTitle01 = tvTitle01;
    this.tvTitle02 = tvTitle02;
    this.tvTitle03 = tvTitle03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_return_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnConfirmBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. The first null jumps past the constructor to the throw, with id
    // still set to that view.
    missingId: {
      id = R.id.rv_goods_rate;
      RecyclerView rvGoodsRate = (RecyclerView) rootView.findViewById(id);
      if (rvGoodsRate == null) {
        break missingId;
      }

      id = R.id.rv_user_rate;
      RecyclerView rvUserRate = (RecyclerView) rootView.findViewById(id);
      if (rvUserRate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_filtered;
      AppCompatCheckedTextView tvFiltered = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (tvFiltered == null) {
        break missingId;
      }

      id = R.id.tv_title_01;
      TextView tvTitle01 = (TextView) rootView.findViewById(id);
      if (tvTitle01 == null) {
        break missingId;
      }

      id = R.id.tv_title_02;
      TextView tvTitle02 = (TextView) rootView.findViewById(id);
      if (tvTitle02 == null) {
        break missingId;
      }

      id = R.id.tv_title_03;
      TextView tvTitle03 = (TextView) rootView.findViewById(id);
      if (tvTitle03 == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outermost view is a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new DialogReturnConfirmBinding((LinearLayout) rootView, rvGoodsRate, rvUserRate,
          tvCancel, tvConfirm, tvFiltered, tvTitle01, tvTitle02, tvTitle03);
    }
    // Resolves the int id to its full resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
