/*
 * Holds typed references to the views of the fragment_hist_cloud layout: four checkable day
 * choices, a text field with a clear icon, a time label and a list. The layout declares no
 * bindable variable, so this binding only exposes views. Inflate and bind overloads without a
 * component delegate to the ones that take one, and those pass the layout id to ViewDataBinding. A
 * subclass supplies the located views through the constructor.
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

public abstract class FragmentHistCloudBinding extends ViewDataBinding {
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
  public final TextView tvShowTime;

  @NonNull
  public final CheckedTextView tvToday;

  @NonNull
  public final CheckedTextView tvYesterday;

  /**
   * Receives each view already found in the hierarchy; the int is the count of observable slots
   * for change tracking.
   */
  protected FragmentHistCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCustomer, ImageView ivClear, RecyclerView recyclerView, CheckedTextView tvCustomDay,
      CheckedTextView tvSevenDay, TextView tvShowTime, CheckedTextView tvToday,
      CheckedTextView tvYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCustomer = etCustomer;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvCustomDay = tvCustomDay;
    this.tvSevenDay = tvSevenDay;
    this.tvShowTime = tvShowTime;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @NonNull
  public static FragmentHistCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hist_cloud, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHistCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_hist_cloud; a non-null root provides layout parameters even when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentHistCloudBinding>inflateInternal(inflater, R.layout.fragment_hist_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hist_cloud, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHistCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, as the three-argument form with null and false.
    return ViewDataBinding.<FragmentHistCloudBinding>inflateInternal(inflater, R.layout.fragment_hist_cloud, null, false, component);
  }

  public static FragmentHistCloudBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHistCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, which makes the cast valid.
    return (FragmentHistCloudBinding)bind(component, view, R.layout.fragment_hist_cloud);
  }
}
