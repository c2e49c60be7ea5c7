/*
 * Binds the layout_share_finance_center layout: a LinearLayout root holding five text views, tv_1
 * to tv_5. Both inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * view by id in numeric order and stops at the first one missing, reporting its resource name.
 * When all five exist, the private constructor stores them in public final fields for callers.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class LayoutShareFinanceCenterBinding implements ViewBinding {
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

  /**
   * All five parameters are TextView, so the positional order tv1 to tv5 is the only thing keeping
   * each field tied to its own view.
   */
  private LayoutShareFinanceCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareFinanceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareFinanceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_finance_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutShareFinanceCenterBinding.bind(root);
  }

  @NonNull
  public static LayoutShareFinanceCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups go tv_1 to tv_5 in turn. If tv_3 and tv_5 are both absent, the break happens at tv_3
    // and tv_5 is never searched.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type with all five ids present
      // fails with ClassCastException.
      return new LayoutShareFinanceCenterBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4, tv5);
    }
    // The id from the failed lookup becomes a full resource name, so the message points to the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
