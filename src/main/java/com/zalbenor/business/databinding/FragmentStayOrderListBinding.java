/*
 * Holds the two views of the fragment_stay_order_list layout, a RecyclerView and a
 * SwipeRefreshLayout, and creates them by inflating that layout or by binding to an existing root
 * view. Every factory passes R.layout.fragment_stay_order_list to ViewDataBinding's
 * inflateInternal or bind. The concrete subclass built there supplies the views to the protected
 * constructor, and both fields stay fixed after that.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;

public abstract class FragmentStayOrderListBinding extends ViewDataBinding {
  /**
   * A RecyclerView, whatever its msv prefix may suggest.
   */
  @NonNull
  public final RecyclerView msvContentView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Stores the views a subclass found. _localFieldCount goes to ViewDataBinding, which sizes its
   * observed-field table from it.
   */
  protected FragmentStayOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView msvContentView, SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msvContentView = msvContentView;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentStayOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null if none was ever set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStayOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters are applied to the inflated view. The view is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentStayOrderListBinding>inflateInternal(inflater, R.layout.fragment_stay_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStayOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without a parent view. It uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStayOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached and without parent layout parameters.
    return ViewDataBinding.<FragmentStayOrderListBinding>inflateInternal(inflater, R.layout.fragment_stay_order_list, null, false, component);
  }

  public static FragmentStayOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentStayOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_stay_order_list layout.
    return (FragmentStayOrderListBinding)bind(component, view, R.layout.fragment_stay_order_list);
  }
}
