/*
 * Declares the typed view fields for the iten_addition_free layout plus static entry points that
 * inflate or bind it through the data binding library; ItenAdditionFreeBindingImpl supplies the
 * actual views. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.iten_addition_free, and each bind overload ends in the library's bind with the same
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ItenAdditionFreeBinding extends ViewDataBinding {
  @NonNull
  public final EditText tvAmount;

  @NonNull
  public final AppCompatTextView tvAmount2;

  @NonNull
  public final TextView tvName;

  /**
   * Receives views already located by the subclass; _localFieldCount is how many observable fields
   * the binding tracks, and ItenAdditionFreeBindingImpl passes 0.
   */
  protected ItenAdditionFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText tvAmount, AppCompatTextView tvAmount2, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvName = tvName;
  }

  @NonNull
  public static ItenAdditionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItenAdditionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null;
    // with a null root the XML root's layout_ params are not resolved.
    return ViewDataBinding.<ItenAdditionFreeBinding>inflateInternal(inflater, R.layout.iten_addition_free, root, attachToRoot, component);
  }

  @NonNull
  public static ItenAdditionFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItenAdditionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving attachment and layout params to the caller.
    return ViewDataBinding.<ItenAdditionFreeBinding>inflateInternal(inflater, R.layout.iten_addition_free, null, false, component);
  }

  public static ItenAdditionFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItenAdditionFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.iten_addition_free.
    return (ItenAdditionFreeBinding)bind(component, view, R.layout.iten_addition_free);
  }
}
