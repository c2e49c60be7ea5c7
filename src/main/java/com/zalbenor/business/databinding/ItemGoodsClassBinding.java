/*
 * Binds the item_goods_class layout, a RelativeLayout root with thirteen child views, to typed
 * public fields. Inflating and binding follow one path: inflate turns the layout into views, and
 * bind finds each child by id in the same order as the fields and hands them all to the private
 * constructor. Any missing id ends the search and throws. Callers keep the returned instance and
 * read its fields instead of searching the view tree again.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DoublePickerView;

/**
 * Every field is final and set only by the constructor. bind calls it only after all thirteen
 * lookups succeed, so none of the fields is ever null.
 */
public final class ItemGoodsClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final DoublePickerView npvNumber;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final TextView tvInventory;

  @NonNull
  public final TextView tvItemno;

  /**
   * tvMultiSpec is typed as AppCompatTextView, so the view under tv_multi_spec must be that class
   * or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMultiSpec;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSingleSpec;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShelter;

  private ItemGoodsClassBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPhoto,
      @NonNull ImageView ivPhoto, @NonNull DoublePickerView npvNumber,
      @NonNull RecyclerView rvUnit, @NonNull TextView tvInventory, @NonNull TextView tvItemno,
      @NonNull AppCompatTextView tvMultiSpec, @NonNull TextView tvPrice,
      @NonNull TextView tvResult, @NonNull TextView tvSingleSpec, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull View vShelter) {
    this.rootView = rootView;
    this.flPhoto = flPhoto;
    this.ivPhoto = ivPhoto;
    this.npvNumber = npvNumber;
    this.rvUnit = rvUnit;
    this.tvInventory = tvInventory;
    this.tvItemno = tvItemno;
    this.tvMultiSpec = tvMultiSpec;
    this.tvPrice = tvPrice;
    this.tvResult = tvResult;
    this.tvSingleSpec = tvSingleSpec;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vShelter = vShelter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent still lets
    // the inflater build matching layout params, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.item_goods_class, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits on the first null result, and because id was set just before that lookup, it
    // names the missing view. For example, if tv_price is absent, tv_result and the later lookups
    // are never tried and id equals R.id.tv_price.
    missingId: {
      id = R.id.fl_photo;
      FrameLayout flPhoto = rootView.findViewById(id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.npv_number;
      DoublePickerView npvNumber = rootView.findViewById(id);
      if (npvNumber == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = rootView.findViewById(id);
      if (rvUnit == null) {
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

      id = R.id.tv_multi_spec;
      AppCompatTextView tvMultiSpec = rootView.findViewById(id);
      if (tvMultiSpec == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_single_spec;
      TextView tvSingleSpec = rootView.findViewById(id);
      if (tvSingleSpec == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_shelter;
      View vShelter = rootView.findViewById(id);
      if (vShelter == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds. A root of another type
      // therefore throws ClassCastException instead of the missing-id error.
      return new ItemGoodsClassBinding((RelativeLayout) rootView, flPhoto, ivPhoto, npvNumber,
          rvUnit, tvInventory, tvItemno, tvMultiSpec, tvPrice, tvResult, tvSingleSpec, tvTag,
          tvTitle, vShelter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
