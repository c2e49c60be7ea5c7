/*
 * Declares the typed view references of the item_history layout as an abstract data-binding class:
 * a SwipeLayout root plus time, total, in-storage and delete text views. Concrete instances come
 * from the data binding library, which maps R.layout.item_history to an implementation;
 * ItemHistoryBindingImpl fills these fields. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.SwipeLayout;

public abstract class ItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeLayout itemView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvInStorage;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTotal;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemHistoryBindingImpl passes 0. The view parameters are assigned one-to-one, so a subclass
   * must pass them in this order.
   */
  protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeLayout itemView, TextView tvDelete, TextView tvInStorage, AppCompatTextView tvTime,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.tvDelete = tvDelete;
    this.tvInStorage = tvInStorage;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding holders, attachToRoot goes straight to the library, which does the
    // inflating, attaching and creation of the concrete binding.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, null, false, component);
  }

  public static ItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The leading Object argument selects ViewDataBinding's protected static bind(Object, View,
    // int), which returns the general type, hence the cast.
    return (ItemHistoryBinding)bind(component, view, R.layout.item_history);
  }
}
