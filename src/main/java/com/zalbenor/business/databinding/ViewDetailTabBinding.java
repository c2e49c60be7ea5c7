/*
 * Abstract data binding for the view_detail_tab layout. It exposes thirteen non-null view
 * references: two ImageViews, two LinearLayouts, eight text views (two of them AppCompatTextView)
 * and one plain View. The protected constructor sets each reference once; a generated subclass
 * calls it after mapping the inflated view tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in
 * ViewDataBinding's bind. Callers either build a new tree or wrap one already inflated from this
 * layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ViewDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturnWarn;

  @NonNull
  public final ImageView ivSaleWarn;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final AppCompatTextView tvReturnAmount;

  @NonNull
  public final TextView tvReturnCount;

  @NonNull
  public final TextView tvReturnKCount;

  @NonNull
  public final TextView tvReturnTitle;

  @NonNull
  public final AppCompatTextView tvSaleAmount;

  @NonNull
  public final TextView tvSaleCount;

  @NonNull
  public final TextView tvSaleKCount;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final View vLine;

  /**
   * Arguments arrive in the same order as the fields. If a subclass swaps two views of the same
   * type, the code still compiles but wires each view to the wrong field.
   */
  protected ViewDetailTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReturnWarn, ImageView ivSaleWarn, LinearLayout llReturn, LinearLayout llSale,
      AppCompatTextView tvReturnAmount, TextView tvReturnCount, TextView tvReturnKCount,
      TextView tvReturnTitle, AppCompatTextView tvSaleAmount, TextView tvSaleCount,
      TextView tvSaleKCount, TextView tvSaleTitle, View vLine) {
    // The superclass must be set up first. _localFieldCount tells it how many observable local
    // fields it has to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturnWarn = ivReturnWarn;
    this.ivSaleWarn = ivSaleWarn;
    this.llReturn = llReturn;
    this.llSale = llSale;
    this.tvReturnAmount = tvReturnAmount;
    this.tvReturnCount = tvReturnCount;
    this.tvReturnKCount = tvReturnKCount;
    this.tvReturnTitle = tvReturnTitle;
    this.tvSaleAmount = tvSaleAmount;
    this.tvSaleCount = tvSaleCount;
    this.tvSaleKCount = tvSaleKCount;
    this.tvSaleTitle = tvSaleTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ViewDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null unless
    // one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, so root must be non-null. The
    // returned binding still wraps the layout's own root view, not root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_detail_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false creates a detached tree, the same as the three-argument overload
    // without a parent.
    return ViewDataBinding.<ViewDetailTabBinding>inflateInternal(inflater, R.layout.view_detail_tab, null, false, component);
  }

  @NonNull
  public static ViewDetailTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDetailTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the base ViewDataBinding type, hence the cast to this layout's
    // binding.
    return (ViewDetailTabBinding)bind(component, view, R.layout.view_detail_tab);
  }
}
