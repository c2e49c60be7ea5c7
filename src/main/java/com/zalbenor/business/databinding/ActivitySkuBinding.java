/*
 * Holds typed references to the views of the SKU screen layout and the SkuViewModel bound to it.
 * Every public final field is assigned once in the constructor and never reassigned. The concrete
 * subclass supplies setViewModel and the actual binding work. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_sku, and the bind overloads end in
 * ViewDataBinding.bind with the same layout id. Callers therefore get whichever concrete binding
 * the data binding library maps to that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel;
import com.zalbenor.business.widget.FastDoubleTextView;
import com.zalbenor.business.widget.TabModeView;

/**
 * Abstract so that the concrete binding provides setViewModel and the code that writes model
 * values into these views; instances are obtained through the static inflate and bind methods
 * rather than by calling the constructor directly.
 */
public abstract class ActivitySkuBinding extends ViewDataBinding {
  /**
   * A nested binding object for the scan area rather than a plain view, so that area's own views
   * are reached through this field's members.
   */
  @NonNull
  public final CustomScanBinding customScan;

  @NonNull
  public final FrameLayout flGoods;

  @NonNull
  public final AppCompatImageView llCustmoerAdd;

  @NonNull
  public final AppCompatImageView llCustmoerArrow;

  @NonNull
  public final AppCompatImageView llCustmoerGrade;

  @NonNull
  public final AppCompatTextView llCustmoerName;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlVisitRemark;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Switch swSaveDiscount;

  @NonNull
  public final TabModeView tabView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAdditional;

  @NonNull
  public final AppCompatTextView tvAdditionalAmount;

  @NonNull
  public final AppCompatTextView tvAlarmCount;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final AppCompatTextView tvCleanSpu;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final AppCompatTextView tvExpandVip;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final TextView tvMenuDraftBox;

  @NonNull
  public final TextView tvMenuPrint;

  @NonNull
  public final FastDoubleTextView tvMenuSaveDraft;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final AppCompatTextView tvSendContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle02;

  @NonNull
  public final View vAdditional;

  @Bindable
  protected SkuViewModel mViewModel;

  /**
   * The views arrive already located and cast by the subclass, so this only stores them;
   * _localFieldCount goes to ViewDataBinding as the number of observable registration slots, which
   * is 9 in ActivitySkuBindingImpl to match its updateRegistration ids 0 through 8.
   */
  @UiThread
  protected ActivitySkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomScanBinding customScan, FrameLayout flGoods, AppCompatImageView llCustmoerAdd,
      AppCompatImageView llCustmoerArrow, AppCompatImageView llCustmoerGrade,
      AppCompatTextView llCustmoerName, LinearLayout llTopView, NestedScrollView nestedScrollView,
      RelativeLayout rlVisitRemark, RecyclerView rvRefundList, RecyclerView rvSellList,
      RecyclerView rvVip, RelativeLayout statusBar, Switch swSaveDiscount, TabModeView tabView,
      Toolbar toolbar, AppCompatTextView tvAdditional, AppCompatTextView tvAdditionalAmount,
      AppCompatTextView tvAlarmCount, TextView tvBg, AppCompatTextView tvClean,
      AppCompatTextView tvCleanSpu, TextView tvCollect, AppCompatTextView tvExpandVip,
      TextView tvFavRice, TextView tvMenuDraftBox, TextView tvMenuPrint,
      FastDoubleTextView tvMenuSaveDraft, TextView tvNum, AppCompatTextView tvRemark,
      TextView tvRemarkTitle, AppCompatTextView tvSendContent, AppCompatTextView tvSubtitle,
      TextView tvTitle02, View vAdditional) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customScan = customScan;
    this.flGoods = flGoods;
    this.llCustmoerAdd = llCustmoerAdd;
    this.llCustmoerArrow = llCustmoerArrow;
    this.llCustmoerGrade = llCustmoerGrade;
    this.llCustmoerName = llCustmoerName;
    this.llTopView = llTopView;
    this.nestedScrollView = nestedScrollView;
    this.rlVisitRemark = rlVisitRemark;
    this.rvRefundList = rvRefundList;
    this.rvSellList = rvSellList;
    this.rvVip = rvVip;
    this.statusBar = statusBar;
    this.swSaveDiscount = swSaveDiscount;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.tvAdditional = tvAdditional;
    this.tvAdditionalAmount = tvAdditionalAmount;
    this.tvAlarmCount = tvAlarmCount;
    this.tvBg = tvBg;
    this.tvClean = tvClean;
    this.tvCleanSpu = tvCleanSpu;
    this.tvCollect = tvCollect;
    this.tvExpandVip = tvExpandVip;
    this.tvFavRice = tvFavRice;
    this.tvMenuDraftBox = tvMenuDraftBox;
    this.tvMenuPrint = tvMenuPrint;
    this.tvMenuSaveDraft = tvMenuSaveDraft;
    this.tvNum = tvNum;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSendContent = tvSendContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle02 = tvTitle02;
    this.vAdditional = vAdditional;
  }

  /**
   * In ActivitySkuBindingImpl this stores the model, sets its dirty bit and requests a rebind;
   * passing null makes the next pass clear the bound texts and listeners.
   */
  public abstract void setViewModel(@Nullable SkuViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, and returns the most recently set value after
   * that.
   */
  @Nullable
  public SkuViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the parent for layout parameters; with attachToRoot true the inflated layout is
   * also added to root, matching LayoutInflater.inflate semantics.
   */
  @NonNull
  public static ActivitySkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component for production.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, so the returned object already holds every view of
    // R.layout.activity_sku.
    return ViewDataBinding.<ActivitySkuBinding>inflateInternal(inflater, R.layout.activity_sku, root, attachToRoot, component);
  }

  /**
   * The inflated layout has no parent, so it must be added to a container or set as content by the
   * caller.
   */
  @NonNull
  public static ActivitySkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component for production.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean that no layout parameters are derived from a parent and the view
    // is not attached anywhere.
    return ViewDataBinding.<ActivitySkuBinding>inflateInternal(inflater, R.layout.activity_sku, null, false, component);
  }

  /**
   * For a view that was already inflated from R.layout.activity_sku, for example through
   * setContentView, so that its views can be bound without inflating again.
   */
  @NonNull
  public static ActivitySkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component for production.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySkuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the library's general return
    // type to this one.
    return (ActivitySkuBinding)bind(component, view, R.layout.activity_sku);
  }
}
