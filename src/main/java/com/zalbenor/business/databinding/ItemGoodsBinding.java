/*
 * Declares the binding for the goods list item layout. It holds one ImageView reference and the
 * view model used for binding. Static factories either inflate the item_goods layout or bind to a
 * view that is already inflated. The overloads without a component pass the DataBindingUtil
 * default component to the deprecated overloads, which call the ViewDataBinding helpers, and the
 * concrete subclass supplies setViewModel and the view updates.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel;

public abstract class ItemGoodsBinding extends ViewDataBinding {
  /**
   * Image view handed in by the subclass constructor; the subclass loads the item picture into it
   * on every rebind.
   */
  @NonNull
  public final ImageView iv;

  /**
   * Stays null until a subclass setViewModel call stores a value, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected GoodsItemViewModel mViewModel;

  protected ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable GoodsItemViewModel viewModel);

  @Nullable
  public GoodsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsBinding>inflateInternal(inflater, R.layout.item_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and parent layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsBinding>inflateInternal(inflater, R.layout.item_goods, null, false, component);
  }

  public static ItemGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for this view, which is expected to be the root of an
    // item_goods layout.
    return (ItemGoodsBinding)bind(component, view, R.layout.item_goods);
  }
}
