/*
 * Binds the item_goods_attr layout to typed references for its three child views. Both inflate
 * overloads end in bind, which looks up each child by id and either returns a filled instance or
 * throws an exception naming the first id it could not find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DoublePickerView;

public final class ItemGoodsAttrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DoublePickerView etAttrNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vShelter;

  private ItemGoodsAttrBinding(@NonNull RelativeLayout rootView,
      @NonNull DoublePickerView etAttrNumber, @NonNull TextView tvContent, @NonNull View vShelter) {
    this.rootView = rootView;
    this.etAttrNumber = etAttrNumber;
    this.tvContent = tvContent;
    this.vShelter = vShelter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is left to the code below. A
    // null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_goods_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsAttrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup just tried, so leaving this block early keeps the missing view's
    // id for the error below.
    missingId: {
      id = R.id.et_attr_number;
      DoublePickerView etAttrNumber = rootView.findViewById(id);
      if (etAttrNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_shelter;
      View vShelter = rootView.findViewById(id);
      if (vShelter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it is reached
      // only after all three lookups succeed.
      return new ItemGoodsAttrBinding((RelativeLayout) rootView, etAttrNumber, tvContent,
          vShelter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
