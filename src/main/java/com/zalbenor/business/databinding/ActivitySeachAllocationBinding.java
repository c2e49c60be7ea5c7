/*
 * Holds typed references to the views of the activity_seach_allocation layout and to its
 * AllocationListViewModel variable, and offers the static entry points that inflate or bind that
 * layout. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload passes the layout
 * id to ViewDataBinding, which builds the matching concrete binding. A subclass receives the
 * located views in its constructor and must implement setViewModel. The view fields are final and
 * set once.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.allotUI.list.AllocationListViewModel;

public abstract class ActivitySeachAllocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView iWarehouseButton;

  @NonNull
  public final TextView lineFinish;

  @NonNull
  public final ConstraintLayout llTime;

  @NonNull
  public final TextView queryButton;

  @NonNull
  public final TextView rWarehouseButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOperator;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView selectTime1;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  /**
   * Current view model, written by the subclass's setViewModel and returned by getViewModel; it is
   * null until set.
   */
  @Bindable
  protected AllocationListViewModel mViewModel;

  /**
   * Receives every view already found in the inflated hierarchy; the int is the number of
   * observable slots the base class reserves for change tracking.
   */
  protected ActivitySeachAllocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView iWarehouseButton, TextView lineFinish, ConstraintLayout llTime,
      TextView queryButton, TextView rWarehouseButton, RecyclerView recyclerView,
      RecyclerView recyclerViewOperator, TextView resetButton, TextView selectTime,
      TextView selectTime1, RelativeLayout statusBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.iWarehouseButton = iWarehouseButton;
    this.lineFinish = lineFinish;
    this.llTime = llTime;
    this.queryButton = queryButton;
    this.rWarehouseButton = rWarehouseButton;
    this.recyclerView = recyclerView;
    this.recyclerViewOperator = recyclerViewOperator;
    this.resetButton = resetButton;
    this.selectTime = selectTime;
    this.selectTime1 = selectTime1;
    this.statusBar = statusBar;
    this.title = title;
  }

  /**
   * The concrete binding decides whether storing a new model marks anything for rebinding.
   */
  public abstract void setViewModel(@Nullable AllocationListViewModel viewModel);

  @Nullable
  public AllocationListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySeachAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; with attachToRoot true the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_seach_allocation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySeachAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_seach_allocation and returns the binding created for it; a non-null root
    // supplies layout parameters even when attachToRoot is false.
    return ViewDataBinding.<ActivitySeachAllocationBinding>inflateInternal(inflater, R.layout.activity_seach_allocation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeachAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no layout parameters until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_seach_allocation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySeachAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, the same as the three-argument form called with null
    // and false.
    return ViewDataBinding.<ActivitySeachAllocationBinding>inflateInternal(inflater, R.layout.activity_seach_allocation, null, false, component);
  }

  public static ActivitySeachAllocationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, for example one set as content, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySeachAllocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects which binding class the library builds for
    // view.
    return (ActivitySeachAllocationBinding)bind(component, view, R.layout.activity_seach_allocation);
  }
}
