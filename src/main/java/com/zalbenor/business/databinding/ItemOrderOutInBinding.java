/*
 * Wraps the name-and-count row layout, holding its RelativeLayout root and the single text view
 * that bind finds by id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemOrderOutInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNameAndNum;

  private ItemOrderOutInBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNameAndNum) {
    this.rootView = rootView;
    this.tvNameAndNum = tvNameAndNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderOutInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. addView attaches it when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_out_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderOutInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name_and_num;
      TextView tvNameAndNum = rootView.findViewById(id);
      if (tvNameAndNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ItemOrderOutInBinding((RelativeLayout) rootView, tvNameAndNum);
    }
    // Reached only when tv_name_and_num is absent; the exception names that id by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
