/*
 * Binds the item_goods_attr_type layout, whose root must be a LinearLayout, to typed references
 * for a DoublePickerView, a RecyclerView and a TextView. Callers inflate or bind once, then use
 * the public fields directly. The private constructor sets every field once, and bind calls it
 * only after every lookup returned a view.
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
import com.zalbenor.business.widget.DoublePickerView;

public final class ItemGoodsAttrTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoublePickerView etTypeNumber;

  @NonNull
  public final RecyclerView rvAttr;

  @NonNull
  public final TextView tvAttrName;

  private ItemGoodsAttrTypeBinding(@NonNull LinearLayout rootView,
      @NonNull DoublePickerView etTypeNumber, @NonNull RecyclerView rvAttr,
      @NonNull TextView tvAttrName) {
    this.rootView = rootView;
    this.etTypeNumber = etTypeNumber;
    this.rvAttr = rvAttr;
    this.tvAttrName = tvAttrName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsAttrTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params can be derived from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsAttrTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_attr_type, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true. The inflater was told not to attach, so the
      // view is added once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsAttrTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view. When several ids are missing, only the earliest in
    // this order is reported: et_type_number, then rv_attr, then tv_attr_name.
    missingId: {
      id = R.id.et_type_number;
      DoublePickerView etTypeNumber = rootView.findViewById(id);
      if (etTypeNumber == null) {
        break missingId;
      }

      id = R.id.rv_attr;
      RecyclerView rvAttr = rootView.findViewById(id);
      if (rvAttr == null) {
        break missingId;
      }

      id = R.id.tv_attr_name;
      TextView tvAttrName = rootView.findViewById(id);
      if (tvAttrName == null) {
        break missingId;
      }

      return new ItemGoodsAttrTypeBinding((LinearLayout) rootView, etTypeNumber, rvAttr,
          tvAttrName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
