/*
 * Wraps the item_shop layout: a RelativeLayout root holding a BadgeView and two text views, each
 * reachable as a typed field. inflate builds the layout unattached, optionally adds it to a
 * parent, and then calls bind. bind finds bv, tv and tv_01 in that order and throws a
 * NullPointerException naming the first missing ID, so a returned binding always has all three
 * views.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the view found under R.id.bv to this type, so a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final BadgeView bv;

  @NonNull
  public final TextView tv;

  /**
   * Comes from R.id.tv_01; the field name drops the underscore.
   */
  @NonNull
  public final AppCompatTextView tv01;

  /**
   * Private; bind is the only caller.
   */
  private ItemShopBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView bv,
      @NonNull TextView tv, @NonNull AppCompatTextView tv01) {
    this.rootView = rootView;
    this.bv = bv;
    this.tv = tv;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id before a lookup keeps the error message pointed at the failing view.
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

      id = R.id.tv_01;
      AppCompatTextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemShopBinding((RelativeLayout) rootView, bv, tv, tv01);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
