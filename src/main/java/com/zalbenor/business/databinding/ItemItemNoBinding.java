/*
 * Wraps the item_item_no layout, a LinearLayout root with one TextView, in a typed holder. inflate
 * creates the tree detached, adds it to the parent on request, and passes the root to bind. bind
 * finds the text view by id or throws a NullPointerException that names the missing id.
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

public final class ItemItemNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemNo;

  private ItemItemNoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemNo) {
    this.rootView = rootView;
    this.tvItemNo = tvItemNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.item_item_no, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemNoBinding bind(@NonNull View rootView) {
    int id;
    // With a single view, a miss always reports tv_item_no.
    missingId: {
      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemItemNoBinding((LinearLayout) rootView, tvItemNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
