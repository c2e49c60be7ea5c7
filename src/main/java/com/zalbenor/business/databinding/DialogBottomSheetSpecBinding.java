/*
 * Binds dialog_bottom_sheet_spec: a LinearLayout root with close and photo images, two
 * RecyclerViews for attributes and units, and text views for attribute name, confirm, inventory,
 * item number, price, subtotal, tag, plus an AppCompatTextView title. inflate builds the tree and
 * hands it to bind. bind resolves all twelve children by ID and returns an instance only when
 * every one exists, so callers can use the fields without null checks. The binding only holds
 * references; no adapters, listeners or text are set here.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogBottomSheetSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RecyclerView rvSpecAttr;

  @NonNull
  public final RecyclerView rvSpecUnit;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInventory;

  @NonNull
  public final TextView tvItemno;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTag;

  /**
   * The only field typed as AppCompatTextView. A plain TextView carrying tv_title would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the sole way to obtain an instance is bind, after all twelve lookups have
   * succeeded.
   */
  private DialogBottomSheetSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull RecyclerView rvSpecAttr,
      @NonNull RecyclerView rvSpecUnit, @NonNull TextView tvAttrName, @NonNull TextView tvConfirm,
      @NonNull TextView tvInventory, @NonNull TextView tvItemno, @NonNull TextView tvPrice,
      @NonNull TextView tvSubtotal, @NonNull TextView tvTag, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.rvSpecAttr = rvSpecAttr;
    this.rvSpecUnit = rvSpecUnit;
    this.tvAttrName = tvAttrName;
    this.tvConfirm = tvConfirm;
    this.tvInventory = tvInventory;
    this.tvItemno = tvItemno;
    this.tvPrice = tvPrice;
    this.tvSubtotal = tvSubtotal;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is done separately, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSpecBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first. Example: if tv_price is missing, the eight lookups
    // from iv_close through tv_itemno succeed, the break leaves id at R.id.tv_price, and the last
    // three views are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rv_spec_attr;
      RecyclerView rvSpecAttr = rootView.findViewById(id);
      if (rvSpecAttr == null) {
        break missingId;
      }

      id = R.id.rv_spec_unit;
      RecyclerView rvSpecUnit = rootView.findViewById(id);
      if (rvSpecUnit == null) {
        break missingId;
      }

      id = R.id.tv_attr_name;
      TextView tvAttrName = rootView.findViewById(id);
      if (tvAttrName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_inventory;
      TextView tvInventory = rootView.findViewById(id);
      if (tvInventory == null) {
        break missingId;
      }

      id = R.id.tv_itemno;
      TextView tvItemno = rootView.findViewById(id);
      if (tvItemno == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new DialogBottomSheetSpecBinding((LinearLayout) rootView, ivClose, ivPhoto,
          rvSpecAttr, rvSpecUnit, tvAttrName, tvConfirm, tvInventory, tvItemno, tvPrice,
          tvSubtotal, tvTag, tvTitle);
    }
    // Only reached after a break. The message carries the full resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
