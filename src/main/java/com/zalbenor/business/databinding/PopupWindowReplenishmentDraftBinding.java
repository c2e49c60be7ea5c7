/*
 * Declares the binding for the popup_window_replenishment_draft layout, exposing eight views from
 * it as public final fields. It has no bindable variables, so its only job is typed access to
 * those views. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind
 * with R.layout.popup_window_replenishment_draft. When no component is passed, it fills in
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PopupWindowReplenishmentDraftBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayoutCompat llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ImageView tvSearchDelete;

  @NonNull
  public final TextView tvSupplierName;

  /**
   * Receives the views already located in the layout; _localFieldCount is the number of observable
   * slots the subclass registers.
   */
  protected PopupWindowReplenishmentDraftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbCheck, EditText etContent, LinearLayoutCompat llDelete,
      RecyclerView recyclerView, SmartRefreshLayout smartRefresh, TextView tvDelete,
      ImageView tvSearchDelete, TextView tvSupplierName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.etContent = etContent;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvDelete = tvDelete;
    this.tvSearchDelete = tvSearchDelete;
    this.tvSupplierName = tvSupplierName;
  }

  @NonNull
  public static PopupWindowReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root; when false, root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowReplenishmentDraftBinding>inflateInternal(inflater, R.layout.popup_window_replenishment_draft, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<PopupWindowReplenishmentDraftBinding>inflateInternal(inflater, R.layout.popup_window_replenishment_draft, null, false, component);
  }

  public static PopupWindowReplenishmentDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowReplenishmentDraftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of a popup_window_replenishment_draft layout.
    return (PopupWindowReplenishmentDraftBinding)bind(component, view, R.layout.popup_window_replenishment_draft);
  }
}
