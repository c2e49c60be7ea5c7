/*
 * Binds the item_shortage_confirm layout: a LinearLayout root holding two text views, tv_attr and
 * tv_item_no. Both inflate overloads inflate the layout and hand the root to bind. bind finds both
 * children by id and throws with the name of the first one it cannot find. The private constructor
 * sets every field once, so a binding always points at the views found when bind ran.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class ItemShortageConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvItemNo;

  private ItemShortageConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAttr,
      @NonNull TextView tvItemNo) {
    this.rootView = rootView;
    this.tvAttr = tvAttr;
    this.tvItemNo = tvItemNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shortage_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemShortageConfirmBinding.bind(root);
  }

  @NonNull
  public static ItemShortageConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this block with id still holding the view just sought. For
    // example, if tv_attr is found but tv_item_no is not, the message names tv_item_no.
    missingId: {
      id = R.id.tv_attr;
      TextView tvAttr = rootView.findViewById(id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout gives
      // ClassCastException, not the missing-view message.
      return new ItemShortageConfirmBinding((LinearLayout) rootView, tvAttr, tvItemNo);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
