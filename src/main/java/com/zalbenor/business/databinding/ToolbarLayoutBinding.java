/*
 * Gives typed access to the three views of the toolbar layout and creates or attaches a binding
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.toolbar_layout, and both bind overloads end in the library's bind for that layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The view
 * fields are final and are set once, by the subclass constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views already found in the inflated tree; ToolbarLayoutBindingImpl supplies them in the
   * order statusBar, title, toolbar.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout statusBar, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a container.
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, null, false, component);
  }

  public static ToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated toolbar_layout root instead of inflating a new one.
    return (ToolbarLayoutBinding)bind(component, view, R.layout.toolbar_layout);
  }
}
