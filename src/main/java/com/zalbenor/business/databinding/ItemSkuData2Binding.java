/*
 * Wraps the item_sku_data_2 layout: a LinearLayout root with two text views under the IDs tv and
 * tv01. inflate builds the layout unattached, adds it to the parent only when asked, and then
 * calls bind. bind finds both views in order and throws a NullPointerException naming the first ID
 * it cannot resolve, so a returned binding always holds both.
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

public final class ItemSkuData2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  /**
   * Looked up under R.id.tv01, which has no underscore, unlike R.id.tv_01 in ItemShopBinding.
   */
  @NonNull
  public final TextView tv01;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ItemSkuData2Binding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull TextView tv01) {
    this.rootView = rootView;
    this.tv = tv;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuData2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is bound.
    View root = inflater.inflate(R.layout.item_sku_data_2, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuData2Binding bind(@NonNull View rootView) {
    // Always holds the current lookup's ID so the throw below names the missing view.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new ItemSkuData2Binding((LinearLayout) rootView, tv, tv01);
    }
    // Resolves the numeric ID to a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
