/*
 * Declares non-null typed fields for the views of fragment_hist_balance: five CheckedTextView
 * day-range options (today, yesterday, seven, thirty, custom), a time TextView, a customer
 * EditText with its clear ImageView, and a RecyclerView. The class is abstract, and a concrete
 * subclass resolves the views and passes them to the protected constructor. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_hist_balance layout id. Overloads without a component substitute DataBindingUtil's
 * default component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class FragmentHistBalanceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckedTextView tvCustomDay;

  @NonNull
  public final CheckedTextView tvSevenDay;

  @NonNull
  public final CheckedTextView tvThirtyDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CheckedTextView tvToday;

  @NonNull
  public final CheckedTextView tvYesterday;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observable fields. Each view is stored
   * exactly as passed, so the subclass must supply them in this parameter order.
   */
  protected FragmentHistBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCustomer, ImageView ivClear, RecyclerView recyclerView,
      CheckedTextView tvCustomDay, CheckedTextView tvSevenDay, CheckedTextView tvThirtyDay,
      TextView tvTime, CheckedTextView tvToday, CheckedTextView tvYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCustomer = etCustomer;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvCustomDay = tvCustomDay;
    this.tvSevenDay = tvSevenDay;
    this.tvThirtyDay = tvThirtyDay;
    this.tvTime = tvTime;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @NonNull
  public static FragmentHistBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding does the inflation for the fixed layout id, and the type argument fixes the
    // returned binding type.
    return ViewDataBinding.<FragmentHistBalanceBinding>inflateInternal(inflater, R.layout.fragment_hist_balance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentHistBalanceBinding>inflateInternal(inflater, R.layout.fragment_hist_balance, null, false, component);
  }

  public static FragmentHistBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is keyed by the layout id passed here, so view is expected to be the root of a
    // fragment_hist_balance inflation for the cast to hold.
    return (FragmentHistBalanceBinding)bind(component, view, R.layout.fragment_hist_balance);
  }
}
