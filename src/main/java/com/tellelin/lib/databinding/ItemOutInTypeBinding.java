/*
 * Binds the item_out_in_type layout, whose root is itself a CheckBox. bind therefore performs no
 * id lookup and hands that single view to the constructor twice.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemOutInTypeBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbTypeText;

  private ItemOutInTypeBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbTypeText) {
    this.rootView = rootView;
    this.cbTypeText = cbTypeText;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutInTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutInTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_out_in_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutInTypeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored as null, because casting
    // null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cbTypeText and the root are the same object. A root that is not a CheckBox throws
    // ClassCastException here.
    CheckBox cbTypeText = (CheckBox) rootView;

    return new ItemOutInTypeBinding((CheckBox) rootView, cbTypeText);
  }
}
