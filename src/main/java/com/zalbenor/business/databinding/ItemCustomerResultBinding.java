/*
 * Abstract binding for the item_customer_result layout that exposes its grade image and its phone
 * and username text views as final fields. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), and the inflater-only overload creates the view with
 * no parent and without attaching it.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;

public abstract class ItemCustomerResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUsername;

  /**
   * _localFieldCount is the number of observable slots that the concrete subclass needs.
   */
  protected ItemCustomerResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGrade, TextView tvPhone, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrade = ivGrade;
    this.tvPhone = tvPhone;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemCustomerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater, attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<ItemCustomerResultBinding>inflateInternal(inflater, R.layout.item_customer_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerResultBinding>inflateInternal(inflater, R.layout.item_customer_result, null, false, component);
  }

  public static ItemCustomerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an item_customer_result layout.
    return (ItemCustomerResultBinding)bind(component, view, R.layout.item_customer_result);
  }
}
