/*
 * Declares the typed view fields for the activity_shortage_sku layout on top of the
 * ViewDataBinding runtime. The class is abstract: a subclass passes the found views to the
 * protected constructor. The static inflate and bind methods ask the runtime to create the layout
 * and produce the binding for R.layout.activity_shortage_sku. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(), so the short and the deprecated forms end in the
 * same runtime call.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class ActivityShortageSkuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView llCustmoerName;

  @NonNull
  public final RelativeLayout rlRemarkVisit;

  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvSellNum;

  @NonNull
  public final TextView tvSellStock;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle02;

  /**
   * _bindingComponent, _root and _localFieldCount go to the base class, which tracks that many
   * observable fields; the view fields are assigned only after super returns.
   */
  protected ActivityShortageSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView llCustmoerName, RelativeLayout rlRemarkVisit, RecyclerView rvSellList,
      RelativeLayout statusBar, Toolbar toolbar, TextView tvBg, AppCompatTextView tvClean,
      TextView tvNum, AppCompatTextView tvRemark, TextView tvRemarkTitle, TextView tvSellNum,
      TextView tvSellStock, AppCompatTextView tvSubtitle, TextView tvTitle02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCustmoerName = llCustmoerName;
    this.rlRemarkVisit = rlRemarkVisit;
    this.rvSellList = rvSellList;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvBg = tvBg;
    this.tvClean = tvClean;
    this.tvNum = tvNum;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSellNum = tvSellNum;
    this.tvSellStock = tvSellStock;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle02 = tvTitle02;
  }

  @NonNull
  public static ActivityShortageSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Uses the process-wide default component, which stays null unless the app sets one through
      // DataBindingUtil.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unused")
  public static ActivityShortageSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding built for it; the explicit type argument gives the result its type here.
    return ViewDataBinding.<ActivityShortageSkuBinding>inflateInternal(inflater, R.layout.activity_shortage_sku, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityShortageSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as the three-argument inflate, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unused")
  public static ActivityShortageSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityShortageSkuBinding>inflateInternal(inflater, R.layout.activity_shortage_sku, null, false, component);
  }

  @NonNull
  public static ActivityShortageSkuBinding bind(@NonNull View view) {
    // Delegates with the default component, so view is bound exactly as the deprecated overload
    // would bind it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unused")
  public static ActivityShortageSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns an untyped binding for this layout id, so the cast is what gives
    // callers the typed fields.
    return (ActivityShortageSkuBinding)bind(component, view, R.layout.activity_shortage_sku);
  }
}
