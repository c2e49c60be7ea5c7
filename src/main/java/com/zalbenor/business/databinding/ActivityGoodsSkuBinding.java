/*
 * Declares the fields for the activity_goods_sku layout, two RecyclerViews and an included toolbar
 * binding, plus the view-model slot, and offers static inflate and bind factories that return
 * instances of this type. Subclasses provide setViewModel and the update logic.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel;

public abstract class ActivityGoodsSkuBinding extends ViewDataBinding {
  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final ToolbarLayoutBinding toolbarLayout;

  @Bindable
  protected GoodsSkuViewModel mViewModel;

  protected ActivityGoodsSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView1, RecyclerView recyclerView2, ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.toolbarLayout = toolbarLayout;
    // Links the included toolbar binding to this one as its containing binding, so a rebind the
    // toolbar requests is routed through this binding.
    setContainedBinding(this.toolbarLayout);
  }

  public abstract void setViewModel(GoodsSkuViewModel viewModel);

  public GoodsSkuViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityGoodsSkuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSkuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the two-argument form
    // below passes a null root and false.
    return (ActivityGoodsSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_sku, root, attachToRoot, component);
  }

  public static ActivityGoodsSkuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSkuBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityGoodsSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_sku, null, false, component);
  }

  public static ActivityGoodsSkuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSkuBinding bind(View view, Object component) {
    // The cast expects the view to come from activity_goods_sku, the layout id handed to the base
    // bind call.
    return (ActivityGoodsSkuBinding)bind(component, view, R.layout.activity_goods_sku);
  }
}
