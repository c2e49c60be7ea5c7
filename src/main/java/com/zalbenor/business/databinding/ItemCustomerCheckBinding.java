/*
 * Declares the typed views of the item_customer_check layout, a row with a check box, for data
 * binding. The public final fields cbCheck, ivGrade, slLayout, tvPhone and tvUsername are filled
 * once through the protected constructor. The overloads without a component forward to the
 * Object-component overloads with DataBindingUtil.getDefaultComponent(). Those then call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_customer_check, so callers never
 * handle the layout id themselves.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItemCustomerCheckBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final LinearLayout slLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUsername;

  /**
   * The view arguments must follow the field order cbCheck, ivGrade, slLayout, tvPhone,
   * tvUsername. The base-class arguments are passed through unchanged.
   */
  protected ItemCustomerCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, ImageView ivGrade, LinearLayout slLayout, TextView tvPhone,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.ivGrade = ivGrade;
    this.slLayout = slLayout;
    this.tvPhone = tvPhone;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemCustomerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_customer_check into root according to attachToRoot and returns
    // the binding tied to the layout's own root view.
    return ViewDataBinding.<ItemCustomerCheckBinding>inflateInternal(inflater, R.layout.item_customer_check, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCustomerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row's root layout_ attributes are not
    // resolved until it is added to a parent.
    return ViewDataBinding.<ItemCustomerCheckBinding>inflateInternal(inflater, R.layout.item_customer_check, null, false, component);
  }

  public static ItemCustomerCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCustomerCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class from the layout id, so a view inflated from any other layout
    // would break this cast.
    return (ItemCustomerCheckBinding)bind(component, view, R.layout.item_customer_check);
  }
}
