package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel;

/**
 * Binding for activity_create_rep. It exposes recyclerView and the included toolbar binding, and
 * mViewModel holds the bound CreateRepViewModel.
 */
public abstract class ActivityCreateRepBinding extends ViewDataBinding {

  @Bindable
  protected CreateRepViewModel mViewModel;
  public final RecyclerView recyclerView;
  public final ToolbarLayoutBinding toolbarLayout;

  protected ActivityCreateRepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    // Marks the included toolbar as a child binding, so it is rebound and receives the lifecycle
    // together with this one.
    setContainedBinding(this.toolbarLayout);
  }

  /**
   * Setting the model schedules a rebind. Passing null clears the shop text and the click
   * commands.
   */
  public abstract void setViewModel(@Nullable CreateRepViewModel viewModel);

  @Nullable
  public CreateRepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid resource lookups.
   *
   * @param bindingComponent The DataBindingComponent must be an instance of the generated
   * DataBindingComponent class.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityCreateRepBinding>inflateInternal(inflater, R.layout.activity_create_rep, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCreateRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid resource lookups.
   *
   * @param bindingComponent The DataBindingComponent must be an instance of the generated
   * DataBindingComponent class.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root element's layout_ parameters are not resolved against
    // any container.
    return ViewDataBinding.<ActivityCreateRepBinding>inflateInternal(inflater, R.layout.activity_create_rep, null, false, bindingComponent);
  }

  public static ActivityCreateRepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid resource lookups.
   *
   * @param bindingComponent The DataBindingComponent must be an instance of the generated
   * DataBindingComponent class.
   */
  @Deprecated
  public static ActivityCreateRepBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root inflated from activity_create_rep.
    return (ActivityCreateRepBinding)bind(bindingComponent, view, R.layout.activity_create_rep);
  }
}
