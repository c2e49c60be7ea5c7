/*
 * Declares typed view handles for the fragment_work layout: an ImageView, two RecyclerViews, two
 * SwipeRefreshLayouts, a RelativeLayout, a Toolbar and four AppCompatTextViews. The class is
 * abstract. inflate and bind return a concrete subclass such as FragmentWorkBindingImpl, which
 * casts each found view and passes it to the constructor here. Overloads without a component
 * delegate to the deprecated ones using DataBindingUtil's default component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;

public abstract class FragmentWorkBinding extends ViewDataBinding {
  public final ImageView ivAppGuide;

  public final RecyclerView rvNewWork;

  public final RecyclerView rvWork;

  public final SwipeRefreshLayout srlNewRefresh;

  public final SwipeRefreshLayout srlRefresh;

  public final RelativeLayout statusBar;

  public final Toolbar toolbar;

  public final AppCompatTextView tvShopTitle;

  public final AppCompatTextView tvShopTitle2;

  public final AppCompatTextView tvSwitchShop;

  public final AppCompatTextView tvSwitchWork;

  /**
   * The parameter order must match the order in which FragmentWorkBindingImpl passes its cast
   * bindings entries. Several parameters share a type (two RecyclerViews, two SwipeRefreshLayouts,
   * four AppCompatTextViews), so a swapped pair would compile and bind the wrong view to a field.
   */
  protected FragmentWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppGuide, RecyclerView rvNewWork, RecyclerView rvWork,
      SwipeRefreshLayout srlNewRefresh, SwipeRefreshLayout srlRefresh, RelativeLayout statusBar,
      Toolbar toolbar, AppCompatTextView tvShopTitle, AppCompatTextView tvShopTitle2,
      AppCompatTextView tvSwitchShop, AppCompatTextView tvSwitchWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppGuide = ivAppGuide;
    this.rvNewWork = rvNewWork;
    this.rvWork = rvWork;
    this.srlNewRefresh = srlNewRefresh;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvShopTitle = tvShopTitle;
    this.tvShopTitle2 = tvShopTitle2;
    this.tvSwitchShop = tvSwitchShop;
    this.tvSwitchWork = tvSwitchWork;
  }

  public static FragmentWorkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentWorkBinding>inflateInternal(inflater, R.layout.fragment_work, root, attachToRoot, component);
  }

  public static FragmentWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout
   * parameters until the caller places it in a container.
   */
  @Deprecated
  public static FragmentWorkBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentWorkBinding>inflateInternal(inflater, R.layout.fragment_work, null, false, component);
  }

  public static FragmentWorkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkBinding bind(View view, Object component) {
    return (FragmentWorkBinding)bind(component, view, R.layout.fragment_work);
  }
}
