/*
 * Abstract data-binding base for fragment_depot_stock_edit, exposing a RecyclerView and two
 * TextViews. The inflate and bind overloads that take no component use DataBindingUtil's default
 * one. They then forward to deprecated overloads, which call ViewDataBinding with this layout id
 * and cast the result to this type.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class FragmentDepotStockEditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGoodsChild;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvSetItemNo;

  /**
   * Passes the binding component, root and observable-field count to ViewDataBinding first, then
   * stores the three views.
   */
  protected FragmentDepotStockEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGoodsChild, TextView tvItemNo, TextView tvSetItemNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoodsChild = rvGoodsChild;
    this.tvItemNo = tvItemNo;
    this.tvSetItemNo = tvSetItemNo;
  }

  @NonNull
  public static FragmentDepotStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDepotStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_depot_stock_edit. Whether the root is added to root follows attachToRoot
    // as passed.
    return ViewDataBinding.<FragmentDepotStockEditBinding>inflateInternal(inflater, R.layout.fragment_depot_stock_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDepotStockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDepotStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller receives a detached tree.
    return ViewDataBinding.<FragmentDepotStockEditBinding>inflateInternal(inflater, R.layout.fragment_depot_stock_edit, null, false, component);
  }

  public static FragmentDepotStockEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDepotStockEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding uses this layout id, and the cast holds only for views inflated from
    // fragment_depot_stock_edit.
    return (FragmentDepotStockEditBinding)bind(component, view, R.layout.fragment_depot_stock_edit);
  }
}
