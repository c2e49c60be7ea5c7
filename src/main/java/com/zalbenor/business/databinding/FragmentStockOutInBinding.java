/*
 * Holds typed references to the views of the fragment_stock_out_in layout and creates them either
 * by inflating that layout or by binding to a root view already inflated from it. Every factory
 * passes R.layout.fragment_stock_out_in to ViewDataBinding's inflateInternal or bind. The concrete
 * subclass built there looks up the five views and hands them to the protected constructor. The
 * fields are final and non-null, so callers use them directly after inflate or bind returns.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;

public abstract class FragmentStockOutInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final LinearLayout llStateView;

  /**
   * The RecyclerView of this layout. srlRefresh is a separate SwipeRefreshLayout field.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvTypeTitle;

  /**
   * Assigns the views in the order the subclass passes them. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its observed-field table from it.
   */
  protected FragmentStockOutInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flType, LinearLayout llStateView, RecyclerView rv,
      SwipeRefreshLayout srlRefresh, AppCompatTextView tvTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flType = flType;
    this.llStateView = llStateView;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
    this.tvTypeTitle = tvTypeTitle;
  }

  @NonNull
  public static FragmentStockOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStockOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters are applied to the inflated view. The view is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentStockOutInBinding>inflateInternal(inflater, R.layout.fragment_stock_out_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockOutInBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent view. It uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStockOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached and without parent layout parameters,
    // so the caller must add it to a container itself.
    return ViewDataBinding.<FragmentStockOutInBinding>inflateInternal(inflater, R.layout.fragment_stock_out_in, null, false, component);
  }

  public static FragmentStockOutInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentStockOutInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_stock_out_in layout, so the library
    // returns a binding of this class for it.
    return (FragmentStockOutInBinding)bind(component, view, R.layout.fragment_stock_out_in);
  }
}
