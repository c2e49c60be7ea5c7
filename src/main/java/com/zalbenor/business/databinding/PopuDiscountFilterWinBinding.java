/*
 * Binds a LinearLayout root holding six TextViews with ids tv_1 through tv_6, exposed as the
 * fields tv1 to tv6. inflate creates the view detached, attaches it to parent only when asked, and
 * passes it to bind. bind finds the six views in numeric order and stops at the first one that is
 * missing.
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

public final class PopuDiscountFilterWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  private PopuDiscountFilterWinBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuDiscountFilterWinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so this form never reaches the addView call and always returns an
    // unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuDiscountFilterWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so that matching LayoutParams are
    // built, and attaching happens on the next line if it was requested.
    View root = inflater.inflate(R.layout.popu_discount_filter_win, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuDiscountFilterWinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tv_1 to tv_6. If tv_3 and tv_5 are both absent, the break at tv_3 leaves id
    // at tv_3, so only that name appears in the exception.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(R.id.tv_3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(R.id.tv_4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(R.id.tv_5);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(R.id.tv_6);
      if (tv6 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. Any other type throws a
      // ClassCastException here, after all six lookups have already succeeded.
      return new PopuDiscountFilterWinBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4, tv5,
          tv6);
    }
    // Reached only through a break, so id names the single lookup that failed, and the resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
