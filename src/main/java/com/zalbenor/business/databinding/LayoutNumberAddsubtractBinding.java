/*
 * View binding for layout_number_addsubtract. inflate creates the layout and then calls bind,
 * which looks up two image views and an edit text by id and throws if any of them is missing. The
 * root field and getRoot both refer to the same LinearLayout that bind received.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class LayoutNumberAddsubtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAdd;

  @NonNull
  public final AppCompatImageView buttonSub;

  @NonNull
  public final AppCompatEditText middleCount;

  @NonNull
  public final LinearLayout root;

  private LayoutNumberAddsubtractBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonAdd, @NonNull AppCompatImageView buttonSub,
      @NonNull AppCompatEditText middleCount, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonSub = buttonSub;
    this.middleCount = middleCount;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberAddsubtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberAddsubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so that bind receives the
    // layout's own root rather than the parent. parent must not be null when attachToParent is
    // true.
    View view = inflater.inflate(R.layout.layout_number_addsubtract, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutNumberAddsubtractBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup stores its id before searching. A break therefore leaves
    // id naming the first view that was not found.
    missingId: {
      id = R.id.button_add;
      AppCompatImageView buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_sub;
      AppCompatImageView buttonSub = rootView.findViewById(id);
      if (buttonSub == null) {
        break missingId;
      }

      id = R.id.middle_count;
      AppCompatEditText middleCount = rootView.findViewById(id);
      if (middleCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutNumberAddsubtractBinding((LinearLayout) rootView, buttonAdd, buttonSub,
          middleCount, root);
    }
    // Converts the missing id to its resource name in the form package:type/entry, for use in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
