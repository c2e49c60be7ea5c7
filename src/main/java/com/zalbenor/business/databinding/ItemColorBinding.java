/*
 * Base binding for the item_color layout, holding final references to two views and a ColorItem
 * view model that a subclass assigns through setViewModel. Instances come from the static inflate
 * overloads, which inflate R.layout.item_color, or from bind, which attaches to a view already
 * inflated from that layout. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.widget.BadgeView;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.ColorItem;

public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView bv;

  @NonNull
  public final TextView tv;

  /**
   * Only the subclass's setViewModel assigns it; getViewModel returns it as is, so it is null
   * until one is set.
   */
  @Bindable
  protected ColorItem mViewModel;

  /**
   * Called by the subclass with the two views it found in the inflated tree; _localFieldCount sets
   * how many observable fields that subclass can watch.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView bv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bv = bv;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable ColorItem viewModel);

  @Nullable
  public ColorItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view has no parent.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
