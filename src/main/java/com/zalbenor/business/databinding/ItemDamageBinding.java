/*
 * Declares the seven TextViews of the item_damage layout as typed, final fields of a data-binding
 * object that a subclass fills through the protected constructor. Each inflate or bind overload
 * without a component forwards DataBindingUtil.getDefaultComponent() to the Object-component
 * overload. That overload passes R.layout.item_damage to ViewDataBinding.inflateInternal or bind,
 * so callers get a ready binding without handling the layout id.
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

import com.zalbenor.business.R;

public abstract class ItemDamageBinding extends ViewDataBinding {
  @NonNull
  public final TextView createAt;

  @NonNull
  public final TextView itemNo;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView qtyTv;

  @NonNull
  public final TextView rWarehouseName;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvRemark;

  /**
   * The seven views must be passed in field order, createAt first and tvRemark last. A swap
   * compiles, because every parameter is a TextView, but it would show values in the wrong views.
   */
  protected ItemDamageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createAt, TextView itemNo, TextView numberTv, TextView qtyTv, TextView rWarehouseName,
      TextView tvOperator, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAt = createAt;
    this.itemNo = itemNo;
    this.numberTv = numberTv;
    this.qtyTv = qtyTv;
    this.rWarehouseName = rWarehouseName;
    this.tvOperator = tvOperator;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static ItemDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater.inflate, but the binding returned is always for the
    // inflated item_damage root.
    return ViewDataBinding.<ItemDamageBinding>inflateInternal(inflater, R.layout.item_damage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes stay unresolved until it is
    // placed in a container.
    return ViewDataBinding.<ItemDamageBinding>inflateInternal(inflater, R.layout.item_damage, null, false, component);
  }

  public static ItemDamageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemDamageBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding by layout id, so the cast holds only for views inflated
    // from item_damage.
    return (ItemDamageBinding)bind(component, view, R.layout.item_damage);
  }
}
