/*
 * Declares the five child views of the item_customer layout as typed public fields of a
 * data-binding object. Those fields are filled through the protected constructor by a subclass.
 * Each inflate or bind overload that takes no component delegates to the matching overload that
 * takes an Object component, supplying DataBindingUtil.getDefaultComponent(). Those overloads pass
 * R.layout.item_customer to ViewDataBinding.inflateInternal or bind, so this class is the only
 * place that ties the type to its layout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final RelativeLayout slLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUsername;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments must come in the
   * order of the fields they fill.
   */
  protected ItemCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGrade, RelativeLayout slLayout, TextView tvPhone, TextView tvRemark,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrade = ivGrade;
    this.slLayout = slLayout;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil.setDefaultComponent,
    // and it is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the same meaning as in LayoutInflater.inflate. The result is the binding
    // for the inflated root, not the parent.
    return ViewDataBinding.<ItemCustomerBinding>inflateInternal(inflater, R.layout.item_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerBinding>inflateInternal(inflater, R.layout.item_customer, null, false, component);
  }

  public static ItemCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the binding class by layout id, so the view must come from item_customer
    // for this cast to hold.
    return (ItemCustomerBinding)bind(component, view, R.layout.item_customer);
  }
}
