/*
 * Abstract data-binding base for dialog_vip_list: it declares four views (the root LinearLayout,
 * an ImageView, a RecyclerView and a TextView) and offers static factories. Each inflate and bind
 * overload without a component argument forwards to its deprecated twin, passing DataBindingUtil's
 * default component. That twin calls into ViewDataBinding, which inflates or binds the layout and
 * returns the concrete subclass, such as DialogVipListBindingImpl.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class DialogVipListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final ImageView ivBorder1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * subclass tracks; DialogVipListBindingImpl passes 0.
   */
  protected DialogVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogContentView, ImageView ivBorder1, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContentView = dialogContentView;
    this.ivBorder1 = ivBorder1;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the dialog_vip_list layout id and returns the binding typed as this class;
    // attachToRoot goes to the inflater as given.
    return ViewDataBinding.<DialogVipListBinding>inflateInternal(inflater, R.layout.dialog_vip_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false, so the root
    // comes back detached.
    return ViewDataBinding.<DialogVipListBinding>inflateInternal(inflater, R.layout.dialog_vip_list, null, false, component);
  }

  public static DialogVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipListBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id. The cast assumes the view was
    // inflated from dialog_vip_list.
    return (DialogVipListBinding)bind(component, view, R.layout.dialog_vip_list);
  }
}
