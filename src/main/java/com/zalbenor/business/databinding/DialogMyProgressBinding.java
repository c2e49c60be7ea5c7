/*
 * Base data binding type for the dialog_my_progress layout, exposing its title texts, progress bar
 * and text, error area, two buttons and cancel text as public fields. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one, which call ViewDataBinding to inflate or bind the layout and return the
 * concrete binding for it. The fields are final and set once in the constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class DialogMyProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final TextView llCancelUpload;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Takes views in field order, not layout order; the subclass must pass each view to its matching
   * parameter, and since LinearLayout and TextView each appear more than once, a swap would
   * compile yet bind the wrong view.
   */
  protected DialogMyProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogContentView, TextView llCancelUpload, LinearLayout llError, Button noBtn,
      Button okBtn, ProgressBar progressBar, TextView tvProgressText, TextView tvTitle,
      TextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContentView = dialogContentView;
    this.llCancelUpload = llCancelUpload;
    this.llError = llError;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.progressBar = progressBar;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @NonNull
  public static DialogMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_my_progress, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_my_progress and returns the binding created for it; root and
    // attachToRoot follow LayoutInflater's meaning.
    return ViewDataBinding.<DialogMyProgressBinding>inflateInternal(inflater, R.layout.dialog_my_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_my_progress, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached and the caller must add getRoot to a
    // view tree itself.
    return ViewDataBinding.<DialogMyProgressBinding>inflateInternal(inflater, R.layout.dialog_my_progress, null, false, component);
  }

  public static DialogMyProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogMyProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so the view passed in should be the root of a
    // dialog_my_progress layout.
    return (DialogMyProgressBinding)bind(component, view, R.layout.dialog_my_progress);
  }
}
