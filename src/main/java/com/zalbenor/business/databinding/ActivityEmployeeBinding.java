/*
 * Abstract binding for the activity_employee layout. It holds a TabLayout, a ViewPager and the
 * binding of the included toolbar layout, plus a @Bindable EmployeeViewModel. The static inflate
 * and bind overloads use DataBindingUtil's default component when none is given and pass
 * R.layout.activity_employee to ViewDataBinding's internal inflate or bind.
 * ActivityEmployeeBindingImpl builds the toolbar binding and passes all three references through
 * the protected constructor, after which they never change.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellelin.lib.databinding.ToolbarLayoutBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.employeeUI.vm.EmployeeViewModel;

public abstract class ActivityEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  /**
   * The view binding of the included toolbar layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Set only by the subclass's setViewModel. getViewModel returns it, or null before any value is
   * set.
   */
  @Bindable
  protected EmployeeViewModel mViewModel;

  /**
   * toolbarLayout is a child binding object rather than a view, so the toolbar's own views are
   * reached through it.
   */
  protected ActivityEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ToolbarLayoutBinding toolbarLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbarLayout = toolbarLayout;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable EmployeeViewModel viewModel);

  @Nullable
  public EmployeeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Root may be null.
   */
  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmployeeBinding>inflateInternal(inflater, R.layout.activity_employee, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent and without attaching it.
   */
  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmployeeBinding>inflateInternal(inflater, R.layout.activity_employee, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_employee, using the default component.
   */
  @NonNull
  public static ActivityEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityEmployeeBinding)bind(component, view, R.layout.activity_employee);
  }
}
