/*
 * Gives typed access to the views of the popu_quick_goods layout through the data binding library.
 * These include two custom widgets, QuickPickerView and FastDoubleTextView. The static inflate and
 * bind methods pass the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass hands each located view to the protected constructor for storage in a final public
 * field. No binding variables are declared, so callers work with the fields directly.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.FastDoubleTextView;
import com.zalbenor.business.widget.QuickPickerView;

public abstract class PopuQuickGoodsBinding extends ViewDataBinding {
  @NonNull
  public final QuickPickerView avTemplate;

  @NonNull
  public final FastDoubleTextView btnAdd;

  @NonNull
  public final EditText etItemNo;

  @NonNull
  public final EditText etSalePrice;

  @NonNull
  public final EditText etShortTitle;

  @NonNull
  public final ImageView ivDeletePhoto;

  @NonNull
  public final ImageView ivItemnoClear;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPriceClear;

  @NonNull
  public final ImageView ivShortClear;

  @NonNull
  public final LinearLayout llPickerLayout;

  @NonNull
  public final RecyclerView rvGoodsColors;

  @NonNull
  public final RecyclerView rvGoodsSize;

  @NonNull
  public final RecyclerView rvGoodsStock;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout trColor;

  @NonNull
  public final LinearLayout trSize;

  @NonNull
  public final LinearLayout trStock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by a subclass after the view tree has been mapped. Each view is stored as given and
   * never replaced. _localFieldCount tells the base class how many observable fields to track, and
   * the subclass passes 0.
   */
  protected PopuQuickGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuickPickerView avTemplate, FastDoubleTextView btnAdd, EditText etItemNo,
      EditText etSalePrice, EditText etShortTitle, ImageView ivDeletePhoto, ImageView ivItemnoClear,
      ImageView ivPhoto, ImageView ivPriceClear, ImageView ivShortClear,
      LinearLayout llPickerLayout, RecyclerView rvGoodsColors, RecyclerView rvGoodsSize,
      RecyclerView rvGoodsStock, TabLayout tabLayout, LinearLayout trColor, LinearLayout trSize,
      LinearLayout trStock, TextView tvCancel, TextView tvClose, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avTemplate = avTemplate;
    this.btnAdd = btnAdd;
    this.etItemNo = etItemNo;
    this.etSalePrice = etSalePrice;
    this.etShortTitle = etShortTitle;
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivItemnoClear = ivItemnoClear;
    this.ivPhoto = ivPhoto;
    this.ivPriceClear = ivPriceClear;
    this.ivShortClear = ivShortClear;
    this.llPickerLayout = llPickerLayout;
    this.rvGoodsColors = rvGoodsColors;
    this.rvGoodsSize = rvGoodsSize;
    this.rvGoodsStock = rvGoodsStock;
    this.tabLayout = tabLayout;
    this.trColor = trColor;
    this.trSize = trSize;
    this.trStock = trStock;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is true the inflated tree
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static PopuQuickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path for the overloads that take a root. inflateInternal inflates
   * R.layout.popu_quick_goods and returns the binding built for it, and component is handed to
   * that binding for its binding adapters.
   */
  @NonNull
  @Deprecated
  public static PopuQuickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopuQuickGoodsBinding>inflateInternal(inflater, R.layout.popu_quick_goods, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached.
   * The caller places getRoot() itself.
   */
  @NonNull
  public static PopuQuickGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false explicitly, like the overload above but with a caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static PopuQuickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopuQuickGoodsBinding>inflateInternal(inflater, R.layout.popu_quick_goods, null, false, component);
  }

  /**
   * For a view tree already inflated from popu_quick_goods, using the default component.
   */
  public static PopuQuickGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuQuickGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the layout id. The cast assumes
    // view is the root of popu_quick_goods.
    return (PopuQuickGoodsBinding)bind(component, view, R.layout.popu_quick_goods);
  }
}
