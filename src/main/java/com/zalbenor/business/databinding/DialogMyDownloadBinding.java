package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Base binding for dialog_my_download. DialogMyDownloadBindingImpl fills these fields from its
 * mapped view slots.
 */
public abstract class DialogMyDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressText;

  protected DialogMyDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView tvProgressText) {
    // _localFieldCount sizes the table of observed fields. The subclass passes 0 because this
    // layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvProgressText = tvProgressText;
  }

  @NonNull
  public static DialogMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_my_download, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so root may be null only when attachToRoot is
    // false.
    return ViewDataBinding.<DialogMyDownloadBinding>inflateInternal(inflater, R.layout.dialog_my_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the caller must add the returned root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_my_download, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyDownloadBinding>inflateInternal(inflater, R.layout.dialog_my_download, null, false, component);
  }

  public static DialogMyDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogMyDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_my_download layout.
    return (DialogMyDownloadBinding)bind(component, view, R.layout.dialog_my_download);
  }
}
