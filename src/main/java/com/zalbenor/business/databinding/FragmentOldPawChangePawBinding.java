/*
 * Declares non-null typed fields for the views of fragment_old_paw_change_paw. These are three
 * EditTexts (old password, new password, new password verify) and the RelativeLayouts rl, rl01 and
 * rl03. The class is abstract, and its subclass resolves the views and passes them to the
 * protected constructor. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. DataBindingUtil's
 * default component is substituted where none is passed.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class FragmentOldPawChangePawBinding extends ViewDataBinding {
  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText newPasswordVerifyEt;

  @NonNull
  public final EditText oldPasswordEt;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl03;

  /**
   * _localFieldCount goes to ViewDataBinding. The six views are stored as received, so order must
   * match these parameters.
   */
  protected FragmentOldPawChangePawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText newPasswordEt, EditText newPasswordVerifyEt,
      EditText oldPasswordEt, RelativeLayout rl, RelativeLayout rl01, RelativeLayout rl03) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPasswordEt = newPasswordEt;
    this.newPasswordVerifyEt = newPasswordVerifyEt;
    this.oldPasswordEt = oldPasswordEt;
    this.rl = rl;
    this.rl01 = rl01;
    this.rl03 = rl03;
  }

  @NonNull
  public static FragmentOldPawChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOldPawChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is delegated for the fixed layout id, and the type argument sets the return type.
    return ViewDataBinding.<FragmentOldPawChangePawBinding>inflateInternal(inflater, R.layout.fragment_old_paw_change_paw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOldPawChangePawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOldPawChangePawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, leaving the returned root detached for the caller
    // to place.
    return ViewDataBinding.<FragmentOldPawChangePawBinding>inflateInternal(inflater, R.layout.fragment_old_paw_change_paw, null, false, component);
  }

  public static FragmentOldPawChangePawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOldPawChangePawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id, not the view, selects the binding class, so view should come from this layout
    // for the cast to succeed.
    return (FragmentOldPawChangePawBinding)bind(component, view, R.layout.fragment_old_paw_change_paw);
  }
}
