/*
 * Makes a binding for popu_rep_type holding the root and three order rows. inflate builds the tree
 * and passes its root to bind, which requires each row by id and builds the binding only when all
 * are found. A missing row stops bind at once and raises a NullPointerException carrying that
 * row's resource name, so a broken layout shows up when the view is first created.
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
 * Views of popu_rep_type: the backdrop root and the option rows of RepTypeDialog
 * (tv_all_order, tv_order_1, tv_order_2).
 */
public final class PopuRepTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvOrder1;

  @NonNull
  public final TextView tvOrder2;

  private PopuRepTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllOrder,
      @NonNull TextView tvOrder1,
      @NonNull TextView tvOrder2) {
    this.rootView = rootView;
    this.tvAllOrder = tvAllOrder;
    this.tvOrder1 = tvOrder1;
    this.tvOrder2 = tvOrder2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuRepTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate passes no parent, so the root takes no layout params from a parent
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuRepTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_rep_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuRepTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field-name order, tv_all_order then tv_order_1 then tv_order_2; if
      // several are absent, only the first in this order is reported.
      id = R.id.tv_all_order;
      TextView tvAllOrder = rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_1;
      TextView tvOrder1 = rootView.findViewById(id);
      if (tvOrder1 == null) {
        break missingId;
      }

      id = R.id.tv_order_2;
      TextView tvOrder2 = rootView.findViewById(id);
      if (tvOrder2 == null) {
        break missingId;
      }

      return new PopuRepTypeBinding((LinearLayout) rootView, tvAllOrder, tvOrder1, tvOrder2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
