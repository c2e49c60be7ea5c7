/*
 * Holds the data-binding handle for the fragment_stock_sku layout and exposes its single
 * RecyclerView as rvGoodsAttr. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component. They then forward to the deprecated overloads, which
 * inflate or bind against R.layout.fragment_stock_sku.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class FragmentStockSkuBinding extends ViewDataBinding {
  public final RecyclerView rvGoodsAttr;

  /**
   * Stores the RecyclerView already found in the inflated tree. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its per-field observer tracking from it.
   */
  protected FragmentStockSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGoodsAttr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoodsAttr = rvGoodsAttr;
  }

  public static FragmentStockSkuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockSkuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentStockSkuBinding>inflateInternal(inflater, R.layout.fragment_stock_sku, root, attachToRoot, component);
  }

  public static FragmentStockSkuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockSkuBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentStockSkuBinding>inflateInternal(inflater, R.layout.fragment_stock_sku, null, false, component);
  }

  public static FragmentStockSkuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockSkuBinding bind(View view, Object component) {
    return (FragmentStockSkuBinding)bind(component, view, R.layout.fragment_stock_sku);
  }
}
