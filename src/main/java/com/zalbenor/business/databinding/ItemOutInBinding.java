/*
 * Declares the views of the item_out_in row layout as public final fields and offers static
 * factories that either inflate that layout or attach to an existing view of it. Each inflate or
 * bind overload without a component fills in DataBindingUtil.getDefaultComponent() and forwards to
 * the overload that takes one. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.item_out_in, and a concrete subclass passes the located views to the protected
 * constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class ItemOutInBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final TextView tvAfterNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * _localFieldCount is how many observable fields the subclass will register. The views are
   * stored once, so they stay fixed for the life of the binding.
   */
  protected ItemOutInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, RecyclerView rvSub, TextView tvAfterNum, TextView tvName, TextView tvNum,
      TextView tvStatus, TextView tvTime, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.rvSub = rvSub;
    this.tvAfterNum = tvAfterNum;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemOutInBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the returned view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and attachToRoot true also adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutInBinding>inflateInternal(inflater, R.layout.item_out_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOutInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOutInBinding>inflateInternal(inflater, R.layout.item_out_in, null, false, component);
  }

  @NonNull
  public static ItemOutInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_out_in layout, since bind is given that
    // layout id.
    return (ItemOutInBinding)bind(component, view, R.layout.item_out_in);
  }
}
