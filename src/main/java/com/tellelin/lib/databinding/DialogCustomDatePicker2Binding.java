/*
 * Binds the dialog_custom_date_picker_2 layout, a LinearLayout root, to two FrameLayout and two
 * TextView fields. inflate builds the tree, and bind resolves fl, fl_1, tv and tv01 by ID in that
 * order. The first one missing ends the lookups with a NullPointerException naming it.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogCustomDatePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv01;

  /**
   * Only bind builds instances, after all four views pass their null checks.
   */
  private DialogCustomDatePicker2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull FrameLayout fl1, @NonNull TextView tv, @NonNull TextView tv01) {
    this.rootView = rootView;
    this.fl = fl;
    this.fl1 = fl1;
    this.tv = tv;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomDatePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomDatePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_custom_date_picker_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomDatePicker2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      // The field fl1 is filled from the ID fl_1, so the Java name and the resource name differ.
      id = R.id.fl_1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCustomDatePicker2Binding((LinearLayout) rootView, fl, fl1, tv, tv01);
    }
    // Only a break reaches here, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
