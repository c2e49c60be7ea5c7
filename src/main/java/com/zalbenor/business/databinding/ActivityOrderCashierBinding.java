/*
 * Holds typed references to the views of R.layout.activity_order_cashier and to a nested toolbar
 * binding, plus a bindable OrderCashierModel slot. Callers get an instance from one of the static
 * inflate overloads, which inflate that layout, or from bind, which wraps a view that was already
 * inflated from it. Each overload without a component argument passes DataBindingUtil's default
 * component to its counterpart that takes an Object component. A concrete subclass must implement
 * setViewModel, while getViewModel simply returns whatever mViewModel currently holds.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderCashierModel;

public abstract class ActivityOrderCashierBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alipayCheckbox;

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final CheckBox cashCheckbox;

  @NonNull
  public final ImageView cashIv;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final CheckBox oweCheckbox;

  @NonNull
  public final ImageView oweIv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView realPriceTips;

  @NonNull
  public final TextView realPriceTips2;

  @NonNull
  public final TextView realPriceTv;

  @NonNull
  public final TextView realPriceUnit;

  /**
   * Typed as a nested binding rather than a View, so the toolbar is reached through that object
   * instead of through a single view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv06;

  @NonNull
  public final TextView tv07;

  @NonNull
  public final TextView tv08;

  @NonNull
  public final TextView tv09;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final CheckBox wechatCheckbox;

  @NonNull
  public final ImageView wechatIv;

  @Bindable
  protected OrderCashierModel mViewModel;

  protected ActivityOrderCashierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox alipayCheckbox, ImageView alipayIv, CheckBox cashCheckbox, ImageView cashIv,
      TextView oldPriceTv, CheckBox oweCheckbox, ImageView oweIv, LinearLayout priceLl,
      TextView realPriceTips, TextView realPriceTips2, TextView realPriceTv, TextView realPriceUnit,
      ToolbarLayoutBinding toolbarLayout, TextView tv01, TextView tv02, TextView tv03, TextView tv04,
      TextView tv05, TextView tv06, TextView tv07, TextView tv08, TextView tv09, TextView tv10,
      CheckBox wechatCheckbox, ImageView wechatIv) {
    // The base constructor receives the binding component, the root view and the local field count
    // before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCheckbox = alipayCheckbox;
    this.alipayIv = alipayIv;
    this.cashCheckbox = cashCheckbox;
    this.cashIv = cashIv;
    this.oldPriceTv = oldPriceTv;
    this.oweCheckbox = oweCheckbox;
    this.oweIv = oweIv;
    this.priceLl = priceLl;
    this.realPriceTips = realPriceTips;
    this.realPriceTips2 = realPriceTips2;
    this.realPriceTv = realPriceTv;
    this.realPriceUnit = realPriceUnit;
    this.toolbarLayout = toolbarLayout;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tv06 = tv06;
    this.tv07 = tv07;
    this.tv08 = tv08;
    this.tv09 = tv09;
    this.tv10 = tv10;
    this.wechatCheckbox = wechatCheckbox;
    this.wechatIv = wechatIv;
  }

  public abstract void setViewModel(@Nullable OrderCashierModel viewModel);

  @Nullable
  public OrderCashierModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload. As with
    // LayoutInflater, passing true for attachToRoot adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_order_cashier and returns it as this binding type, fixed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityOrderCashierBinding>inflateInternal(inflater, R.layout.activity_order_cashier, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and defers to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is attached nowhere and the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityOrderCashierBinding>inflateInternal(inflater, R.layout.activity_order_cashier, null, false, component);
  }

  public static ActivityOrderCashierBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOrderCashierBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view so the base bind resolves the binding for this
    // layout. The cast relies on the view having been inflated from activity_order_cashier.
    return (ActivityOrderCashierBinding)bind(component, view, R.layout.activity_order_cashier);
  }
}
