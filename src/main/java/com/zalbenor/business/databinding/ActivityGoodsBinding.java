package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.GoodsViewModel;

/**
 * Binding for activity_goods. It exposes the custom ImageView and the included toolbar binding,
 * and mViewModel holds the bound GoodsViewModel.
 */
public abstract class ActivityGoodsBinding extends ViewDataBinding {

  @Bindable
  protected GoodsViewModel mViewModel;
  public final ImageView custom;
  public final ToolbarLayoutBinding toolbarLayout;

  protected ActivityGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView custom, ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.custom = custom;
    this.toolbarLayout = toolbarLayout;
    // Marks the included toolbar as a child binding, so it is rebound and receives the lifecycle
    // together with this one.
    setContainedBinding(this.toolbarLayout);
  }

  /**
   * Setting the model schedules a rebind. Passing null gives the list adapter a null item binding
   * and a null list.
   */
  public abstract void setViewModel(@Nullable GoodsViewModel viewModel);

  @Nullable
  public GoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityGoodsBinding>inflateInternal(inflater, R.layout.activity_goods, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root element's layout_ parameters are not resolved against
    // any container.
    return ViewDataBinding.<ActivityGoodsBinding>inflateInternal(inflater, R.layout.activity_goods, null, false, bindingComponent);
  }

  public static ActivityGoodsBinding bind(@NonNull View view) {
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
  public static ActivityGoodsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root inflated from activity_goods.
    return (ActivityGoodsBinding)bind(bindingComponent, view, R.layout.activity_goods);
  }
}
