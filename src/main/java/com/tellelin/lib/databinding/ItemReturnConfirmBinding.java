/*
 * Wraps the item_return_confirm layout, a LinearLayout root with a single
 * AppCompatCheckedTextView. It provides inflate and bind entry points that both end in the one
 * lookup in bind.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemReturnConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView tvItemNo;

  private ItemReturnConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView tvItemNo) {
    this.rootView = rootView;
    this.tvItemNo = tvItemNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row's root as the returned view even when parent is
    // given. The separate addView attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_return_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_no;
      // The view found with tv_item_no must be an AppCompatCheckedTextView or a subclass.
      // Otherwise the assignment throws ClassCastException instead of taking the missing-view
      // path.
      AppCompatCheckedTextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      return new ItemReturnConfirmBinding((LinearLayout) rootView, tvItemNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
