/*
 * Inflates the dialog_debug_error layout and binds its single TextView, tv, to a final field.
 * inflate feeds the new root to bind, which throws if tv is absent and otherwise returns the
 * binding; getRoot returns the LinearLayout root.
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

public final class DialogDebugErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  private DialogDebugErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent leaves the inflated root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; attachment, when asked
    // for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_debug_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugErrorBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means tv was not found, and the message below names it.
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogDebugErrorBinding((LinearLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
