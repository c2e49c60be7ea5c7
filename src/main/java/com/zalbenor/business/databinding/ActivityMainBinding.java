/*
 * Wraps the main layout's root ConstraintLayout and three children: a bottom navigation view, a
 * fragment container and a plain view. inflate inflates the layout and passes the root to bind,
 * which finds each child by id and builds the object only if all three exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbenor.business.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView frameContainer;

  /**
   * Typed as plain View, so any view class under v_order_oval satisfies bind.
   */
  @NonNull
  public final View vOrderOval;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView frameContainer, @NonNull View vOrderOval) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameContainer = frameContainer;
    this.vOrderOval = vOrderOval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens next and only on request, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run in field order; for example, if bottom_navigation exists but frame_container
      // does not, the error names frame_container and v_order_oval is never searched.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FragmentContainerView frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.v_order_oval;
      View vOrderOval = rootView.findViewById(id);
      if (vOrderOval == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; it runs only after all three children
      // are found.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, frameContainer,
          vOrderOval);
    }
    // Reached only through a break, so id is the one that failed; getResourceName throws
    // Resources.NotFoundException if it cannot resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
