/*
 * Base binding for the fragment_workbench layout: it holds final references to the layout's views
 * and to a WorkbenchViewModel, while a subclass supplies setViewModel and the work of pushing view
 * model values into the views. Callers get an instance from the static inflate overloads, which
 * inflate R.layout.fragment_workbench, or from bind, which attaches to a view already inflated
 * from that layout. The forms without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel;

public abstract class FragmentWorkbenchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  @Bindable
  protected WorkbenchViewModel mViewModel;

  /**
   * Only the subclass calls this, with the views it found in the inflated tree; _localFieldCount
   * is the number of observable fields that subclass can watch.
   */
  protected FragmentWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, SwipeRefreshLayout refresh, RelativeLayout statusBar, TextView title,
      Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.refresh = refresh;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable WorkbenchViewModel viewModel);

  @Nullable
  public WorkbenchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and the caller must add it
    // somewhere.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, null, false, component);
  }

  public static FragmentWorkbenchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which is looked up against
    // R.layout.fragment_workbench.
    return (FragmentWorkbenchBinding)bind(component, view, R.layout.fragment_workbench);
  }
}
