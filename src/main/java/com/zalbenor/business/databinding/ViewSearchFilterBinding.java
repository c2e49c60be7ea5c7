/*
 * Abstract data binding for the view_search_filter layout that holds seven non-null view
 * references: an AppCompatTextView, an EditText and five plain Views. A generated subclass fills
 * them through the protected constructor after mapping the inflated tree. The inflate overloads
 * create a new tree from the layout through ViewDataBinding.inflateInternal. The bind overloads
 * wrap an existing tree through ViewDataBinding's bind. Each defaults to DataBindingUtil's default
 * component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ViewSearchFilterBinding extends ViewDataBinding {
  @NonNull
  public final View v;

  @NonNull
  public final AppCompatTextView view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  @NonNull
  public final EditText view05;

  @NonNull
  public final View view06;

  /**
   * Parameter order matches the field order, with v first. The compiler treats the View-typed
   * parameters as interchangeable, so callers must keep their order.
   */
  protected ViewSearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View v, AppCompatTextView view01, View view02, View view03, View view04, EditText view05,
      View view06) {
    super(_bindingComponent, _root, _localFieldCount);
    this.v = v;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
    this.view06 = view06;
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_search_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false creates the tree detached and without parent layout params.
    return ViewDataBinding.<ViewSearchFilterBinding>inflateInternal(inflater, R.layout.view_search_filter, null, false, component);
  }

  @NonNull
  public static ViewSearchFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass bind returns the base binding type.
    return (ViewSearchFilterBinding)bind(component, view, R.layout.view_search_filter);
  }
}
