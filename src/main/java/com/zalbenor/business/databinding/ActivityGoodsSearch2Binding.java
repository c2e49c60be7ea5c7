/*
 * Abstract binding for activity_goods_search2. It keeps final references to the layout's views,
 * among them a search EditText, a RecyclerView, a Toolbar and a status-bar RelativeLayout, and a
 * @Bindable GoodsSearch2ViewModel. The inflate and bind factories use DataBindingUtil's default
 * component when none is passed and hand R.layout.activity_goods_search2 to ViewDataBinding's
 * internal inflate or bind. Concrete subclasses implement setViewModel and fill the view fields
 * once through the protected constructor.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zalbenor.business.ui.orderUI.vm.GoodsSearch2ViewModel;

public abstract class ActivityGoodsSearch2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv;

  /**
   * Holds whatever a subclass's setViewModel stores. getViewModel returns it, or null before any
   * value is set.
   */
  @Bindable
  protected GoodsSearch2ViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * views are stored in parameter order, so callers must pass them in exactly this order.
   */
  protected ActivityGoodsSearch2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl2, ImageView iv03, LinearLayout ll, LinearLayout ll01, RecyclerView recyclerView,
      LinearLayout rl, EditText searchEdit, RelativeLayout statusBar, Toolbar toolbar, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl2 = fl2;
    this.iv03 = iv03;
    this.ll = ll;
    this.ll01 = ll01;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.searchEdit = searchEdit;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable GoodsSearch2ViewModel viewModel);

  @Nullable
  public GoodsSearch2ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Root may be null.
   */
  @NonNull
  public static ActivityGoodsSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityGoodsSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsSearch2Binding>inflateInternal(inflater, R.layout.activity_goods_search2, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, through the two-argument overload below.
   */
  @NonNull
  public static ActivityGoodsSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityGoodsSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsSearch2Binding>inflateInternal(inflater, R.layout.activity_goods_search2, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_goods_search2, using the default component.
   */
  @NonNull
  public static ActivityGoodsSearch2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityGoodsSearch2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (ActivityGoodsSearch2Binding)bind(component, view, R.layout.activity_goods_search2);
  }
}
