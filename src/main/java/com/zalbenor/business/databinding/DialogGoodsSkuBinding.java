/*
 * Holds typed references to the views of the dialog_goods_sku layout, including two RecyclerViews,
 * a ProgressBar and two ImageViews, along with a GoodsSkuViewModel variable. Its static factories
 * inflate that layout or bind an existing root view. The shortcut overloads supply
 * DataBindingUtil's default component and route through deprecated forms that call ViewDataBinding
 * with the layout id. A subclass supplies the views in the constructor and implements
 * setViewModel, which writes mViewModel for getViewModel to return.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel;

public abstract class DialogGoodsSkuBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once from the constructor argument of the same name.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected GoodsSkuViewModel mViewModel;

  /**
   * Arguments are stored in declaration order. Swapping two of the same type, such as
   * recyclerView1 and recyclerView2 or iv and iv01, would compile but point the fields at the
   * wrong views.
   */
  protected DialogGoodsSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl, ImageView iv, ImageView iv01, LinearLayout ll, ProgressBar pb,
      RecyclerView recyclerView1, RecyclerView recyclerView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.iv = iv;
    this.iv01 = iv01;
    this.ll = ll;
    this.pb = pb;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }

  public abstract void setViewModel(@Nullable GoodsSkuViewModel viewModel);

  @Nullable
  public GoodsSkuViewModel getViewModel() {
    // May return null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root of dialog_goods_sku is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGoodsSkuBinding bind(@NonNull View view) {
    // Works only when the view is the root of dialog_goods_sku.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root only provides layout
    // parameters.
    return (DialogGoodsSkuBinding)ViewDataBinding.<DialogGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_goods_sku, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the outermost element's layout parameters are not resolved against any
    // parent.
    return (DialogGoodsSkuBinding)ViewDataBinding.<DialogGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_goods_sku, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogGoodsSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for dialog_goods_sku, and the view must be
    // that layout's root.
    return (DialogGoodsSkuBinding)bind(component, view, R.layout.dialog_goods_sku);
  }
}
