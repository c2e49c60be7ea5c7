/*
 * Abstract binding for the activity_customer_search layout. It holds final references to the
 * layout's views and keeps the bound CustomerSearchViewModel in a @Bindable field. Static inflate
 * and bind factories create instances. Each overload that has no component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes it as
 * Object, which passes R.layout.activity_customer_search to ViewDataBinding's internal inflate or
 * bind. ActivityCustomerSearchBindingImpl implements setViewModel and fills the view fields
 * through the protected constructor, so each view reference is assigned once and never changes.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.vm.CustomerSearchViewModel;

public abstract class ActivityCustomerSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel, so it stays null until a
   * view model is set.
   */
  @Bindable
  protected CustomerSearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. Each
   * view argument is stored exactly as passed, so the subclass must hand them over in this
   * parameter order.
   */
  protected ActivityCustomerSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, FrameLayout fl2, ImageView iv02, ImageView iv03,
      LinearLayout ll, RecyclerView recyclerView, RelativeLayout rl, EditText searchEdit,
      RelativeLayout statusBar, Toolbar toolbar, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.fl2 = fl2;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.searchEdit = searchEdit;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable CustomerSearchViewModel viewModel);

  @Nullable
  public CustomerSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, LayoutInflater adds the inflated tree to root. Root may be null, in
   * which case there is no parent to attach to.
   */
  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSearchBinding>inflateInternal(inflater, R.layout.activity_customer_search, root, attachToRoot, component);
  }

  /**
   * Inflates the layout with no parent and without attaching it, through the two-argument overload
   * below.
   */
  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSearchBinding>inflateInternal(inflater, R.layout.activity_customer_search, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from activity_customer_search, using the default
   * component.
   */
  @NonNull
  public static ActivityCustomerSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (ActivityCustomerSearchBinding)bind(component, view, R.layout.activity_customer_search);
  }
}
