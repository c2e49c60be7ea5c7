/*
 * Binds the activity_change_password layout to typed fields, including a nested binding for an
 * included toolbar layout. inflate produces the root and passes it to bind. bind resolves each
 * child by ID in order and throws on the first absent one, naming it by resource name.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.AdapteHeightViewPager;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordBt;

  @NonNull
  public final TabLayout tab;

  /**
   * Held as a binding rather than a View, so the toolbar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AdapteHeightViewPager viewpager;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordBt, @NonNull TabLayout tab,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AdapteHeightViewPager viewpager) {
    this.rootView = rootView;
    this.changePasswordBt = changePasswordBt;
    this.tab = tab;
    this.toolbarLayout = toolbarLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; a true attachToParent then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set, so the message after the block names the
    // absent view.
    missingId: {
      id = R.id.change_password_bt;
      Button changePasswordBt = rootView.findViewById(id);
      if (changePasswordBt == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included root is passed to ToolbarLayoutBinding.bind, so its children are resolved
      // within that subtree rather than against rootView.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.viewpager;
      AdapteHeightViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, changePasswordBt, tab,
          binding_toolbarLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
