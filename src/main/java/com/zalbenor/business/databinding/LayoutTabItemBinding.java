/*
 * View binding for layout_tab_item, whose RelativeLayout root holds a BadgeView, a text view and a
 * plain view. bind finds the three by id in that order and throws on the first one that is absent.
 * inflate builds the layout and then calls bind.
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

import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;

public final class LayoutTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeView bv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View vRedDot;

  private LayoutTabItemBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView bv,
      @NonNull TextView tv, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.bv = bv;
    this.tv = tv;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind receives the RelativeLayout
    // root rather than the parent. attachToParent set to true requires a non-null parent.
    View view = inflater.inflate(R.layout.layout_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bv;
      BadgeView bv = rootView.findViewById(id);
      if (bv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // vRedDot is typed as View, so any view with this id satisfies the lookup.
      id = R.id.v_red_dot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutTabItemBinding((RelativeLayout) rootView, bv, tv, vRedDot);
    }
    // id still holds the id that failed, which is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
