/*
 * Holds typed references to the six views of the dialog_fav_confirm layout: two
 * AppCompatCheckedTextViews, an ImageView, a RecyclerView and two TextViews. inflate builds the
 * view tree and hands its root to bind; bind can also wrap a root that already exists. bind looks
 * up each id under that root in a fixed order and throws NullPointerException on the first one
 * missing. Only then does it call the private constructor, so every field of a returned binding
 * points into the same view tree.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 确认优惠价界面
 */
public final class DialogFavConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root given to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the ctv_title_fav_price view to AppCompatCheckedTextView; a view of another class
   * there causes ClassCastException, as does the same mismatch for ctv_title_service_price.
   */
  @NonNull
  public final AppCompatCheckedTextView ctvTitleFavPrice;

  @NonNull
  public final AppCompatCheckedTextView ctvTitleServicePrice;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found by id only; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances exist only through bind after all six views were found.
   */
  private DialogFavConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvTitleFavPrice,
      @NonNull AppCompatCheckedTextView ctvTitleServicePrice, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvDiscount, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ctvTitleFavPrice = ctvTitleFavPrice;
    this.ctvTitleServicePrice = ctvTitleServicePrice;
    this.ivClose = ivClose;
    this.rvDiscount = rvDiscount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes yield no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the new root rather than the parent; the
    // parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.dialog_fav_confirm, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup exits the block with id left on that id. For example, if
    // ctv_title_fav_price, ctv_title_service_price and iv_close are present but rv_discount is
    // absent, the message names rv_discount.
    missingId: {
      id = R.id.ctv_title_fav_price;
      AppCompatCheckedTextView ctvTitleFavPrice = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (ctvTitleFavPrice == null) {
        break missingId;
      }

      id = R.id.ctv_title_service_price;
      AppCompatCheckedTextView ctvTitleServicePrice = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (ctvTitleServicePrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_discount;
      RecyclerView rvDiscount = (RecyclerView) rootView.findViewById(id);
      if (rvDiscount == null) {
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

      // Reached only when all six lookups succeed. The root is cast to LinearLayout here and
      // throws ClassCastException if it is another type.
      return new DialogFavConfirmBinding((LinearLayout) rootView, ctvTitleFavPrice,
          ctvTitleServicePrice, ivClose, rvDiscount, tvCancel, tvConfirm);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
