/*
 * Declares the binding for the page_damage_list layout. It holds the action TextView, the
 * PtrClassicFrameLayout and the RecyclerView, plus a bindable DamageListPageViewModel that
 * subclasses set through setViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.page_damage_list, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.widget.uptrefresh.PtrClassicFrameLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel;

public abstract class PageDamageListBinding extends ViewDataBinding {

  @NonNull
  public final TextView action;

  @NonNull
  public final PtrClassicFrameLayout ptrRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as it is, and it is null until
   * set.
   */
  @Bindable
  protected DamageListPageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the three views
   * arrive already found in the layout.
   */
  protected PageDamageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, PtrClassicFrameLayout ptrRefresh, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.ptrRefresh = ptrRefresh;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable DamageListPageViewModel viewModel);

  @Nullable
  public DamageListPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PageDamageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDamageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageDamageListBinding>inflateInternal(inflater, R.layout.page_damage_list, root, attachToRoot, component);
  }

  @NonNull
  public static PageDamageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDamageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageDamageListBinding>inflateInternal(inflater, R.layout.page_damage_list, null, false, component);
  }

  public static PageDamageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageDamageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a page_damage_list layout.
    return (PageDamageListBinding)bind(component, view, R.layout.page_damage_list);
  }
}
