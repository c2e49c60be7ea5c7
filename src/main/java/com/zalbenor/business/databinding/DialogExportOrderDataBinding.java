/*
 * Declares the typed view fields for the dialog_export_order_data layout on top of the data
 * binding ViewDataBinding base; the concrete wiring lives in the DialogExportOrderDataBindingImpl
 * subclass. The static inflate and bind methods all route into the library's inflateInternal or
 * bind helpers with this layout's ID. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so only the deprecated overloads let a caller supply one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class DialogExportOrderDataBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  /**
   * Root of the layout; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivEmailClear;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llExportType;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final RadioButton tvEmail;

  @NonNull
  public final RadioButton tvExportSku;

  @NonNull
  public final RadioButton tvExportSpu;

  @NonNull
  public final RadioButton tvLocal;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Protected so only subclasses construct it; they pass the views in this parameter order, and
   * the subclass shown passes 0 for _localFieldCount because it observes no fields.
   */
  protected DialogExportOrderDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, FrameLayout flRoot, ImageView ivEmailClear, LinearLayout ll,
      LinearLayout llExportType, TextView tvClose, RadioButton tvEmail, RadioButton tvExportSku,
      RadioButton tvExportSpu, RadioButton tvLocal, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.flRoot = flRoot;
    this.ivEmailClear = ivEmailClear;
    this.ll = ll;
    this.llExportType = llExportType;
    this.tvClose = tvClose;
    this.tvEmail = tvEmail;
    this.tvExportSku = tvExportSku;
    this.tvExportSpu = tvExportSpu;
    this.tvLocal = tvLocal;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogExportOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes here, attachToRoot is handed to the library rather than
    // handled with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExportOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type of inflateInternal, so no cast is needed here.
    return ViewDataBinding.<DialogExportOrderDataBinding>inflateInternal(inflater, R.layout.dialog_export_order_data, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExportOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogExportOrderDataBinding>inflateInternal(inflater, R.layout.dialog_export_order_data, null, false, component);
  }

  public static DialogExportOrderDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExportOrderDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the ViewDataBinding static bind is cast to this type, so the view must be the
    // root of a dialog_export_order_data layout.
    return (DialogExportOrderDataBinding)bind(component, view, R.layout.dialog_export_order_data);
  }
}
