/*
 * Data-binding class for the activity_replenishment_sku layout, holding typed view fields plus a
 * bindable RepViewModel slot. Applying the model is left to a subclass through the abstract
 * setViewModel. Each inflate overload passes the same layout id to
 * ViewDataBinding.inflateInternal, and bind passes it to ViewDataBinding.bind, so every instance
 * is created through the data-binding library, which supplies the concrete subclass.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishUI.RepViewModel;
import com.zalbenor.business.widget.TabModeView;

public abstract class ActivityReplenishmentSkuBinding extends ViewDataBinding {
  /**
   * customScan is itself a binding object, not a View, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final CustomScanBinding customScan;

  @NonNull
  public final AppCompatTextView llSupplier;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Switch swSaveDiscount;

  @NonNull
  public final TabModeView tabView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final TextView tvMenuDraftBox;

  @NonNull
  public final TextView tvMenuPrint;

  @NonNull
  public final TextView tvMenuSaveDraft;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReplenishmentHelp;

  @NonNull
  public final AppCompatTextView tvSendContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @Bindable
  protected RepViewModel mViewModel;

  protected ActivityReplenishmentSkuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomScanBinding customScan, AppCompatTextView llSupplier,
      LinearLayout llTopView, RecyclerView rvRefundList, RecyclerView rvSellList,
      RelativeLayout statusBar, Switch swSaveDiscount, TabModeView tabView, Toolbar toolbar,
      TextView tvBg, AppCompatTextView tvClean, TextView tvFavRice, TextView tvMenuDraftBox,
      TextView tvMenuPrint, TextView tvMenuSaveDraft, TextView tvNum,
      TextView tvReplenishmentHelp, AppCompatTextView tvSendContent,
      AppCompatTextView tvSubtitle) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of the
    // observable values read by the layout's expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.customScan = customScan;
    this.llSupplier = llSupplier;
    this.llTopView = llTopView;
    this.rvRefundList = rvRefundList;
    this.rvSellList = rvSellList;
    this.statusBar = statusBar;
    this.swSaveDiscount = swSaveDiscount;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.tvBg = tvBg;
    this.tvClean = tvClean;
    this.tvFavRice = tvFavRice;
    this.tvMenuDraftBox = tvMenuDraftBox;
    this.tvMenuPrint = tvMenuPrint;
    this.tvMenuSaveDraft = tvMenuSaveDraft;
    this.tvNum = tvNum;
    this.tvReplenishmentHelp = tvReplenishmentHelp;
    this.tvSendContent = tvSendContent;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * This is abstract here, so the concrete subclass decides how the model is stored and when the
   * layout's expressions are evaluated again.
   */
  public abstract void setViewModel(@Nullable RepViewModel viewModel);

  @Nullable
  public RepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReplenishmentSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that are not deprecated fill in DataBindingUtil.getDefaultComponent(), so an
    // app-wide default binding component applies without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplenishmentSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal along with the layout id; unlike in the
    // settle binding, the library performs the attach.
    return ViewDataBinding.<ActivityReplenishmentSkuBinding>inflateInternal(inflater, R.layout.activity_replenishment_sku, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplenishmentSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent and no attach, for a caller such as an
    // activity that places the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplenishmentSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReplenishmentSkuBinding>inflateInternal(inflater, R.layout.activity_replenishment_sku, null, false, component);
  }

  public static ActivityReplenishmentSkuBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from activity_replenishment_sku; the layout
    // id is passed on so the library can choose the binding class for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplenishmentSkuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns its general binding type, so the result is cast to this class.
    return (ActivityReplenishmentSkuBinding)bind(component, view, R.layout.activity_replenishment_sku);
  }
}
