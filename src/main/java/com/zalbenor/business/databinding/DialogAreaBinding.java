/*
 * Binds dialog_area, a LinearLayout root with three AreaPickerView widgets (avPro, avCity, avDir)
 * and two text views named tv and tv01. inflate builds the tree and passes it to bind. bind
 * fetches each child by ID and either returns a complete instance or throws, naming the missing
 * ID.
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
import com.zalbenor.business.widget.AreaPickerView;

public final class DialogAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's generic result is assigned straight to AreaPickerView, so a view of another
   * class under av_city would fail with ClassCastException at that assignment instead of reaching
   * the missing-ID path.
   */
  @NonNull
  public final AreaPickerView avCity;

  @NonNull
  public final AreaPickerView avDir;

  @NonNull
  public final AreaPickerView avPro;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv01;

  private DialogAreaBinding(@NonNull LinearLayout rootView, @NonNull AreaPickerView avCity,
      @NonNull AreaPickerView avDir, @NonNull AreaPickerView avPro, @NonNull TextView tv,
      @NonNull TextView tv01) {
    this.rootView = rootView;
    this.avCity = avCity;
    this.avDir = avDir;
    this.avPro = avPro;
    this.tv = tv;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. Attaching is done afterwards only on
    // request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run av_city, av_dir, av_pro, tv, tv01, and the error reports the first miss in
      // that order. Example: with both av_dir and tv absent, the message names av_dir.
      id = R.id.av_city;
      AreaPickerView avCity = rootView.findViewById(id);
      if (avCity == null) {
        break missingId;
      }

      id = R.id.av_dir;
      AreaPickerView avDir = rootView.findViewById(id);
      if (avDir == null) {
        break missingId;
      }

      id = R.id.av_pro;
      AreaPickerView avPro = rootView.findViewById(id);
      if (avPro == null) {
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

      return new DialogAreaBinding((LinearLayout) rootView, avCity, avDir, avPro, tv, tv01);
    }
    // id still holds the failed lookup's ID, and getResourceName expands it to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
