/*
 * Binds the popu_init_bill layout, a LinearLayout containing three TextViews, without data
 * binding. inflate builds the view tree and bind looks up each required view by id. If any one is
 * absent, bind fails with the resource name of the first one it cannot find.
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

public final class PopuInitBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHalf;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSpu;

  private PopuInitBillBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHalf,
      @NonNull TextView tvSku, @NonNull TextView tvSpu) {
    this.rootView = rootView;
    this.tvHalf = tvHalf;
    this.tvSku = tvSku;
    this.tvSpu = tvSpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuInitBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, then attaches it by hand. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static PopuInitBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_init_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuInitBillBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break leaves this block with id still set to the view that was null, so the code below
    // reports the first missing view. The method returns from inside the block only when all three
    // views are found.
    missingId: {
      id = R.id.tv_half;
      TextView tvHalf = rootView.findViewById(id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_spu;
      TextView tvSpu = rootView.findViewById(id);
      if (tvSpu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopuInitBillBinding((LinearLayout) rootView, tvHalf, tvSku, tvSpu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
