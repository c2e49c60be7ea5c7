/*
 * Holds typed references to the views of the fragment_order_page layout and produces them either
 * by inflating that layout or by binding to a view already inflated from it. Every factory below
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_order_page, and the
 * concrete subclass that the data binding library picks fills the fields. The fields are final and
 * set once in the constructor, so callers read them after inflate or bind returns and never
 * reassign them.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;

public abstract class FragmentOrderPageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvMergeShare;

  @NonNull
  public final TextView tvSelectTotalNumber;

  @NonNull
  public final TextView tvUpdatePayType;

  /**
   * Stores each view that a subclass has already looked up. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentOrderPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheckBox, LinearLayout llBottomView, RecyclerView rvOrder,
      SwipeRefreshLayout srlRefresh, TextView tvMergeShare, TextView tvSelectTotalNumber,
      TextView tvUpdatePayType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckBox = cbCheckBox;
    this.llBottomView = llBottomView;
    this.rvOrder = rvOrder;
    this.srlRefresh = srlRefresh;
    this.tvMergeShare = tvMergeShare;
    this.tvSelectTotalNumber = tvSelectTotalNumber;
    this.tvUpdatePayType = tvUpdatePayType;
  }

  /**
   * Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last stored
   * and may be null.
   */
  @NonNull
  public static FragmentOrderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters are applied to the inflated view even if
    // attachToRoot is false. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentOrderPageBinding>inflateInternal(inflater, R.layout.fragment_order_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-aware overload, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no layout parameters from a parent and
    // stays unattached until the caller adds it.
    return ViewDataBinding.<FragmentOrderPageBinding>inflateInternal(inflater, R.layout.fragment_order_page, null, false, component);
  }

  public static FragmentOrderPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOrderPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_order_page layout, so the library
    // returns a binding of this class for it.
    return (FragmentOrderPageBinding)bind(component, view, R.layout.fragment_order_page);
  }
}
