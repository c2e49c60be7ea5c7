/*
 * Holds typed references to the views of the debug screen layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and hand the root to bind. bind can also be called on
 * its own with a root that was already inflated. It looks up each required view by ID and either
 * returns the finished, immutable binding or throws, naming the first ID it could not find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rememberCheckbox;

  @NonNull
  public final CheckBox rememberCheckbox1;

  @NonNull
  public final Switch rememberCheckbox3;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRight;

  private ActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox rememberCheckbox, @NonNull CheckBox rememberCheckbox1,
      @NonNull Switch rememberCheckbox3, @NonNull RelativeLayout statusBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.rememberCheckbox = rememberCheckbox;
    this.rememberCheckbox1 = rememberCheckbox1;
    this.rememberCheckbox3 = rememberCheckbox3;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params here,
    // and attaching by hand below keeps the returned View as the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labelled block leaves it holding
    // the ID of the missing view. Lookups stop at the first miss.
    missingId: {
      id = R.id.remember_checkbox;
      CheckBox rememberCheckbox = rootView.findViewById(id);
      if (rememberCheckbox == null) {
        break missingId;
      }

      id = R.id.remember_checkbox_1;
      CheckBox rememberCheckbox1 = rootView.findViewById(id);
      if (rememberCheckbox1 == null) {
        break missingId;
      }

      id = R.id.remember_checkbox_3;
      Switch rememberCheckbox3 = rootView.findViewById(id);
      if (rememberCheckbox3 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityDebugBinding((LinearLayout) rootView, rememberCheckbox, rememberCheckbox1,
          rememberCheckbox3, statusBar, toolbar, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
