/*
 * Declares typed view references and factory methods for the activity_order_search layout. Each
 * inflate or bind overload ends in the data binding library's inflateInternal or bind call with
 * that layout id. The overloads that take no component pass DataBindingUtil's default component. A
 * concrete subclass calls the constructor, which stores fifteen references, one of them the
 * included toolbar's own binding. The view model sits in a protected field, and setting it is left
 * to the abstract setViewModel.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderSearchModel;

/**
 * Abstract: a subclass supplies setViewModel and the binding logic, and callers hold this type.
 */
public abstract class ActivityOrderSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordBt;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final TextView orderEtTips;

  @NonNull
  public final TextView phoneEtTips;

  @NonNull
  public final TextView salespersonTips;

  @NonNull
  public final TextView startTimeTips;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView statusDoneBt;

  @NonNull
  public final TextView statusDraftBt;

  @NonNull
  public final TextView statusHaveRemark;

  @NonNull
  public final TextView statusNewBt;

  @NonNull
  public final TextView statusReadBt;

  @NonNull
  public final TextView statusTips;

  /**
   * This holds the included toolbar's binding object, not a view, so the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView typeTips;

  /**
   * Stays null until setViewModel assigns it; getViewModel returns it as it is.
   */
  @Bindable
  protected OrderSearchModel mViewModel;

  protected ActivityOrderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changePasswordBt, LinearLayout ll01, TextView orderEtTips, TextView phoneEtTips,
      TextView salespersonTips, TextView startTimeTips, TextView startTimeTv,
      TextView statusDoneBt, TextView statusDraftBt, TextView statusHaveRemark, TextView statusNewBt,
      TextView statusReadBt, TextView statusTips, ToolbarLayoutBinding toolbarLayout,
      TextView typeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views arrive already cast by the subclass and nothing here checks them. Each field is
    // final, so the references stay fixed for the binding's life.
    this.changePasswordBt = changePasswordBt;
    this.ll01 = ll01;
    this.orderEtTips = orderEtTips;
    this.phoneEtTips = phoneEtTips;
    this.salespersonTips = salespersonTips;
    this.startTimeTips = startTimeTips;
    this.startTimeTv = startTimeTv;
    this.statusDoneBt = statusDoneBt;
    this.statusDraftBt = statusDraftBt;
    this.statusHaveRemark = statusHaveRemark;
    this.statusNewBt = statusNewBt;
    this.statusReadBt = statusReadBt;
    this.statusTips = statusTips;
    this.toolbarLayout = toolbarLayout;
    this.typeTips = typeTips;
  }

  /**
   * The subclass implements this, and that is where mViewModel gets assigned.
   */
  public abstract void setViewModel(@Nullable OrderSearchModel viewModel);

  @Nullable
  public OrderSearchModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component means any app-wide DataBindingComponent set
    // there also applies to this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.activity_order_search, root, attachToRoot
   * , component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order_search and returns its binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityOrderSearchBinding>inflateInternal(inflater, R.layout.activity_order_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the same default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.activity_order_search, null, false
   * , component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the new root gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityOrderSearchBinding>inflateInternal(inflater, R.layout.activity_order_search, null, false, component);
  }

  public static ActivityOrderSearchBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOrderSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes the view was
    // inflated from activity_order_search.
    return (ActivityOrderSearchBinding)bind(component, view, R.layout.activity_order_search);
  }
}
