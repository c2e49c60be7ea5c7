/*
 * Wraps the layout_custom_guide_case_view layout, a RelativeLayout root holding one required
 * TextView, btnActionClose. Both inflate overloads end in bind, which looks up the view by id and
 * either builds the binding or throws a NullPointerException naming the missing id.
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

public final class LayoutCustomGuideCaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnActionClose;

  private LayoutCustomGuideCaseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnActionClose) {
    this.rootView = rootView;
    this.btnActionClose = btnActionClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomGuideCaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomGuideCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the returned root is
    // the layout itself rather than the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_custom_guide_case_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomGuideCaseViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the failed lookup break out to the error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.btn_action_close;
      TextView btnActionClose = rootView.findViewById(id);
      if (btnActionClose == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so the view passed in must be this layout's root.
      return new LayoutCustomGuideCaseViewBinding((RelativeLayout) rootView, btnActionClose);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
