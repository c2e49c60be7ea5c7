/*
 * Wraps a layout whose root view is itself an AutoFitTextView, so one view is held under two
 * names, getRoot() and itemText. Both inflate overloads inflate the layout and pass the root to
 * bind, which has no children to look up and only checks for null and casts.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

@SuppressWarnings("all")
@SuppressLint("all")
public final class ItemShareTextBinding implements ViewBinding {
  @NonNull
  private final AutoFitTextView rootView;

  @NonNull
  public final AutoFitTextView itemText;

  private ItemShareTextBinding(@NonNull AutoFitTextView rootView,
      @NonNull AutoFitTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public AutoFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, but attaching is left to
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_share_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemShareTextBinding.bind(root);
  }

  @NonNull
  public static ItemShareTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also itemText. A root that is not an AutoFitTextView fails this cast with
    // ClassCastException.
    AutoFitTextView itemText = (AutoFitTextView) rootView;

    return new ItemShareTextBinding((AutoFitTextView) rootView, itemText);
  }
}
