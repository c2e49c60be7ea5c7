/*
 * Declares the view fields and the view-model slot for the activity_goods_search layout, and
 * offers static inflate and bind factories that return instances of this type. Subclasses supply
 * setViewModel and the update logic, while the constructor only stores the views it receives and
 * forwards the component, root and observable-slot count to ViewDataBinding.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.zalbenor.business.ui.orderUI.vm.GoodsSearchViewModel;

public abstract class ActivityGoodsSearchBinding extends ViewDataBinding {
  public final FrameLayout fl;

  public final FrameLayout fl2;

  public final ImageView iv02;

  public final ImageView iv03;

  public final LinearLayout ll;

  public final RecyclerView recyclerView;

  public final RelativeLayout rl;

  public final EditText searchEdit;

  public final RelativeLayout statusBar;

  public final Toolbar toolbar;

  public final TextView tv;

  @Bindable
  protected GoodsSearchViewModel mViewModel;

  protected ActivityGoodsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl, FrameLayout fl2, ImageView iv02, ImageView iv03, LinearLayout ll,
      RecyclerView recyclerView, RelativeLayout rl, EditText searchEdit, RelativeLayout statusBar,
      Toolbar toolbar, TextView tv) {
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

  public abstract void setViewModel(GoodsSearchViewModel viewModel);

  public GoodsSearchViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityGoodsSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the two-argument form
    // below passes a null root and false.
    return (ActivityGoodsSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_search, root, attachToRoot, component);
  }

  public static ActivityGoodsSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityGoodsSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_search, null, false, component);
  }

  public static ActivityGoodsSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsSearchBinding bind(View view, Object component) {
    // The cast expects the view to come from activity_goods_search, the layout id handed to the
    // base bind call.
    return (ActivityGoodsSearchBinding)bind(component, view, R.layout.activity_goods_search);
  }
}
