/*
 * Gives typed access to the views of the dialog_hist_screen layout: two radio buttons, their group
 * and two text views under a LinearLayout root. Both inflate overloads end in bind, which looks
 * each child up by id and either builds the holder or throws, naming the first id it could not
 * find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogHistScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTab01;

  @NonNull
  public final RadioButton rbTab02;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private DialogHistScreenBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbTab01,
      @NonNull RadioButton rbTab02, @NonNull RadioGroup rgGroup, @NonNull TextView tvComplete,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rbTab01 = rbTab01;
    this.rbTab02 = rbTab02;
    this.rgGroup = rgGroup;
    this.tvComplete = tvComplete;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters, while false keeps the
    // returned view the new root; with attachToParent true, parent must be non-null since addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_hist_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, so if rb_tab02 is
    // absent the exception names R.id.rb_tab02 and no binding is built.
    missingId: {
      id = R.id.rb_tab01;
      RadioButton rbTab01 = rootView.findViewById(id);
      if (rbTab01 == null) {
        break missingId;
      }

      id = R.id.rb_tab02;
      RadioButton rbTab02 = rootView.findViewById(id);
      if (rbTab02 == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // lookup succeeded.
      return new DialogHistScreenBinding((LinearLayout) rootView, rbTab01, rbTab02, rgGroup,
          tvComplete, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
