/*
 * Holds the single text view of the item_order_dialog_rv layout and the OrderDialogRvItemModel
 * variable for one list row. Inflate and bind overloads without a component fetch the default one
 * and forward it. The full overloads pass the layout id to ViewDataBinding. The subclass
 * implements setViewModel and stores the model in mViewModel, which getViewModel reads.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel;

public abstract class ItemOrderDialogRvBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderKeyTv;

  /**
   * Set by the subclass's setViewModel; null until a row model is assigned.
   */
  @Bindable
  protected OrderDialogRvItemModel mViewModel;

  /**
   * Receives the located text view; the int is the number of observable slots reserved by the base
   * class.
   */
  protected ItemOrderDialogRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderKeyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderKeyTv = orderKeyTv;
  }

  /**
   * The concrete binding stores the model and schedules the views to be rewritten.
   */
  public abstract void setViewModel(@Nullable OrderDialogRvItemModel viewModel);

  @Nullable
  public OrderDialogRvItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOrderDialogRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_order_dialog_rv, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemOrderDialogRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_order_dialog_rv; a non-null root supplies layout parameters even when
    // attachToRoot is false.
    return ViewDataBinding.<ItemOrderDialogRvBinding>inflateInternal(inflater, R.layout.item_order_dialog_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderDialogRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row root has no layout parameters until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_order_dialog_rv, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemOrderDialogRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, as the three-argument form with null and false.
    return ViewDataBinding.<ItemOrderDialogRvBinding>inflateInternal(inflater, R.layout.item_order_dialog_rv, null, false, component);
  }

  public static ItemOrderDialogRvBinding bind(@NonNull View view) {
    // Binds an already inflated row view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemOrderDialogRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds, which makes the cast valid.
    return (ItemOrderDialogRvBinding)bind(component, view, R.layout.item_order_dialog_rv);
  }
}
