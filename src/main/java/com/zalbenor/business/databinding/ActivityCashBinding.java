/*
 * Binding for the activity_cash layout. It exposes the layout's views as final fields: four
 * checkboxes each paired with an image, price and tip texts, a selection label and the nested
 * toolbar binding. It also holds a bindable CashViewModel. The static inflate and bind methods all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.activity_cash. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.vm.CashViewModel;

public abstract class ActivityCashBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alipayCheckbox;

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final CheckBox bankCheckbox;

  @NonNull
  public final ImageView bankIv;

  @NonNull
  public final CheckBox cashCheckbox;

  @NonNull
  public final ImageView cashIv;

  @NonNull
  public final TextView realPriceTips2;

  @NonNull
  public final TextView realPriceTips3;

  @NonNull
  public final TextView realPriceTv;

  @NonNull
  public final TextView selectWayTv;

  /**
   * Binding of the toolbar layout included in activity_cash, so its views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final CheckBox wechatCheckbox;

  @NonNull
  public final ImageView wechatIv;

  /**
   * Readable through getViewModel; it is written only by the setViewModel implementation.
   */
  @Bindable
  protected CashViewModel mViewModel;

  /**
   * The views arrive in a fixed order and each is stored in its matching final field.
   * _localFieldCount is passed on to ViewDataBinding for the observable fields it tracks.
   */
  protected ActivityCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox alipayCheckbox, ImageView alipayIv, CheckBox bankCheckbox, ImageView bankIv,
      CheckBox cashCheckbox, ImageView cashIv, TextView realPriceTips2, TextView realPriceTips3,
      TextView realPriceTv, TextView selectWayTv, ToolbarLayoutBinding toolbarLayout,
      CheckBox wechatCheckbox, ImageView wechatIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCheckbox = alipayCheckbox;
    this.alipayIv = alipayIv;
    this.bankCheckbox = bankCheckbox;
    this.bankIv = bankIv;
    this.cashCheckbox = cashCheckbox;
    this.cashIv = cashIv;
    this.realPriceTips2 = realPriceTips2;
    this.realPriceTips3 = realPriceTips3;
    this.realPriceTv = realPriceTv;
    this.selectWayTv = selectWayTv;
    this.toolbarLayout = toolbarLayout;
    this.wechatCheckbox = wechatCheckbox;
    this.wechatIv = wechatIv;
  }

  /**
   * Implemented by a subclass; getViewModel returns whatever mViewModel holds, which is null until
   * set.
   */
  public abstract void setViewModel(@Nullable CashViewModel viewModel);

  @Nullable
  public CashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that need no custom component never touch the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityCashBinding>inflateInternal(inflater, R.layout.activity_cash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached, and its layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityCashBinding>inflateInternal(inflater, R.layout.activity_cash, null, false, component);
  }

  /**
   * Creates a binding for a view that is already inflated, using the default component.
   */
  public static ActivityCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up with R.layout.activity_cash.
    return (ActivityCashBinding)bind(component, view, R.layout.activity_cash);
  }
}
