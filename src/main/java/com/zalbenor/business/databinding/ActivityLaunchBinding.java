package com.zalbenor.business.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.ui.launchUI.LaunchViewModel;

/**
 * Base binding for activity_launch: the container the launch and guide fragments go into, and the
 * page's view model variable.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected LaunchViewModel mViewModel;

  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable LaunchViewModel viewModel);
}
