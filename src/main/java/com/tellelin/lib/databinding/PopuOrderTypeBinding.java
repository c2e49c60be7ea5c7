/*
 * Turns popu_order_type into a binding that holds its root and the three option rows. inflate
 * builds the tree and passes its root to bind, which searches tv_all, tv_refund and tv_sell in
 * that order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. Only when all three are found does the private constructor store them.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Views of popu_order_type: the backdrop root and the option rows of OrderTypeDialog
 * (tv_all, tv_refund, tv_sell).
 */
public final class PopuOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvSell;

  private PopuOrderTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAll,
      @NonNull TextView tvRefund,
      @NonNull TextView tvSell) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvRefund = tvRefund;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent afterwards only
    // when it is true, and with false it stays detached.
    View root = inflater.inflate(R.layout.popu_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuOrderTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      return new PopuOrderTypeBinding((LinearLayout) rootView, tvAll, tvRefund, tvSell);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
