/*
 * Abstract binding for the item_demo layout that keeps a DemoItemViewModel in the bindable
 * mViewModel field. The subclass implements setViewModel and does the binding work; getViewModel
 * returns whatever was last set, possibly null. The static inflate and bind overloads all go
 * through item_demo and use DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.zalbenor.business.R;
import com.zalbenor.business.ui.homeUI.vm.DemoItemViewModel;

public abstract class ItemDemoBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected DemoItemViewModel mViewModel;

  protected ItemDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DemoItemViewModel viewModel);

  @Nullable
  public DemoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDemoBinding>inflateInternal(inflater, R.layout.item_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller has to add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemDemoBinding>inflateInternal(inflater, R.layout.item_demo, null, false, component);
  }

  public static ItemDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDemoBinding)bind(component, view, R.layout.item_demo);
  }
}
