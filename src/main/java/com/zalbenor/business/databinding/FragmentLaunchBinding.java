/*
 * Gives typed access to the fragment_launch layout: a FrameLayout root and an ImageView with id
 * img. Both inflate overloads funnel into bind, which looks up the image and throws if it is
 * absent.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class FragmentLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  private FragmentLaunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually. A true attachToParent needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block reaches the single throw that names the missing id. A
    // found view returns early, and the root must be a FrameLayout for the cast.
    String missingId;
    missingId: {
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        missingId = rootView.getResources().getResourceName(R.id.img);
        break missingId;
      }
      return new FragmentLaunchBinding((FrameLayout) rootView, img);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
