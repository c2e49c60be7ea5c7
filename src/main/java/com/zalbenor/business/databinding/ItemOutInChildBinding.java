/*
 * Declares the four TextViews of the item_out_in_child layout as public fields and provides static
 * inflate and bind factories for that layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those call inflateInternal or bind with R.layout.item_out_in_child.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemOutInChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAfterNum;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSize;

  /**
   * The subclass supplies the located views, and they are stored once as final fields.
   */
  protected ItemOutInChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAfterNum, TextView tvColor, TextView tvNum, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAfterNum = tvAfterNum;
    this.tvColor = tvColor;
    this.tvNum = tvNum;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ItemOutInChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOutInChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutInChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutInChildBinding>inflateInternal(inflater, R.layout.item_out_in_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOutInChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a view with no parent, for the caller to place.
    return ViewDataBinding.<ItemOutInChildBinding>inflateInternal(inflater, R.layout.item_out_in_child, null, false, component);
  }

  @NonNull
  public static ItemOutInChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutInChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_out_in_child layout, since bind is given
    // that layout id.
    return (ItemOutInChildBinding)bind(component, view, R.layout.item_out_in_child);
  }
}
