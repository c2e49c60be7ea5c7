/*
 * Binds the item_synchronize_depot layout, whose RelativeLayout root holds one required
 * CheckedTextView. inflate inflates unattached, adds the root to the parent when asked, and calls
 * bind. bind finds ctv_check or throws a NullPointerException carrying that id's full resource
 * name.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemSynchronizeDepotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView ctvCheck;

  private ItemSynchronizeDepotBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView ctvCheck) {
    this.rootView = rootView;
    this.ctvCheck = ctvCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSynchronizeDepotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSynchronizeDepotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_synchronize_depot, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSynchronizeDepotBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control leaves the block with id still set, so the error path can name
    // the view.
    missingId: {
      id = R.id.ctv_check;
      CheckedTextView ctvCheck = rootView.findViewById(id);
      if (ctvCheck == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemSynchronizeDepotBinding((RelativeLayout) rootView, ctvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
