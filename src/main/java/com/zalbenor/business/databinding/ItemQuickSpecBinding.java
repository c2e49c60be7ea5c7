/*
 * Inflates or wraps the item_quick_spec layout, whose root is a RelativeLayout, and exposes a
 * FrameLayout, an ImageView, an EditText and a TextView. inflate produces the root and bind
 * resolves the four IDs in order. bind then passes the views to the private constructor or throws
 * naming the first absent ID. The binding only stores these references.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemQuickSpecBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flQuickLayout;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Although the ID is tv_quick_content, the view is declared and looked up as an EditText. A
   * plain TextView with this ID would raise ClassCastException in bind.
   */
  @NonNull
  public final EditText tvQuickContent;

  @NonNull
  public final TextView tvQuickSelect;

  private ItemQuickSpecBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flQuickLayout, @NonNull ImageView ivDelete,
      @NonNull EditText tvQuickContent, @NonNull TextView tvQuickSelect) {
    this.rootView = rootView;
    this.flQuickLayout = flQuickLayout;
    this.ivDelete = ivDelete;
    this.tvQuickContent = tvQuickContent;
    this.tvQuickSelect = tvQuickSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickSpecBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so the error path after the block can name the view that
      // was missing.
      id = R.id.fl_quick_layout;
      FrameLayout flQuickLayout = rootView.findViewById(id);
      if (flQuickLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_quick_content;
      EditText tvQuickContent = rootView.findViewById(id);
      if (tvQuickContent == null) {
        break missingId;
      }

      id = R.id.tv_quick_select;
      TextView tvQuickSelect = rootView.findViewById(id);
      if (tvQuickSelect == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast throws ClassCastException after
      // every lookup has succeeded.
      return new ItemQuickSpecBinding((RelativeLayout) rootView, flQuickLayout, ivDelete,
          tvQuickContent, tvQuickSelect);
    }
    // The numeric ID becomes its resource name for the message. For example, with iv_delete and
    // tv_quick_select both missing, iv_delete is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
