/*
 * Abstract binding for new_activity_intelligent_replenishment that exposes each identified view of
 * that layout as a public final field. It also holds a NewIntelligentReplenishmentViewModel
 * variable, set through an abstract setter. A concrete subclass locates the views and passes them
 * to the protected constructor. The constructor stores them and links the three keyboard bindings
 * as contained bindings. Static inflate and bind overloads create or attach the binding; those
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel;
import com.zalbenor.business.widget.PullUpDragLayout;

public abstract class NewActivityIntelligentReplenishmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivCreateCutomer;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPurchasePrice;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * This is the binding object for an included keyboard layout, not a View. Its views are reached
   * through its own fields or through getRoot().
   */
  @NonNull
  public final KeyboardEnglishBinding keyboardEnglish;

  @NonNull
  public final KeyboardNumberBinding keyboardNumber;

  @NonNull
  public final KeyboardSignBinding keyboardSign;

  @NonNull
  public final LinearLayout llConvenient;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llEtSearch;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final LinearLayout llSupplier;

  /**
   * Typed as the app's PullUpDragLayout, so callers can use that class's methods without a cast.
   */
  @NonNull
  public final PullUpDragLayout pdContent;

  /**
   * Six RecyclerView fields follow, from rvColor to rvSize. This class sets no adapter or layout
   * manager on them, so the code using the binding must supply both.
   */
  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvConvenient;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final RelativeLayout statusBar;

  /**
   * This is the android.support.v7.widget.Toolbar type, so it can be passed to an AppCompat
   * activity's setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvConvenientClear;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundQty;

  @NonNull
  public final TextView tvRefundStocks;

  @NonNull
  public final TextView tvReplenishmentHelp;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellQty;

  @NonNull
  public final TextView tvSellStocks;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View view;

  /**
   * Bindable view model. Only the subclass's setViewModel writes it, and it is null until then.
   */
  @Bindable
  protected NewIntelligentReplenishmentViewModel mViewModel;

  /**
   * The parameters arrive in the same order as the fields. Every view is annotated NonNull, so the
   * subclass must supply each one from its layout. _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected NewActivityIntelligentReplenishmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, FrameLayout fl, ImageView ivCreateCutomer,
      ImageView ivCutover, ImageView ivPhoto, ImageView ivPurchasePrice, ImageView ivSearch,
      ImageView ivSwap, ImageView ivUpDown, KeyboardEnglishBinding keyboardEnglish,
      KeyboardNumberBinding keyboardNumber, KeyboardSignBinding keyboardSign,
      LinearLayout llConvenient, LinearLayout llDetails, LinearLayout llEtSearch,
      LinearLayout llKeyboard, LinearLayout llRefund, LinearLayout llSearch, LinearLayout llSell,
      LinearLayout llSupplier, PullUpDragLayout pdContent, RecyclerView rvColor,
      RecyclerView rvConvenient, RecyclerView rvGoods, RecyclerView rvRefundList,
      RecyclerView rvSellList, RecyclerView rvSize, RelativeLayout statusBar, Toolbar toolbar,
      TextView tvAdd, TextView tvBg, TextView tvClean, TextView tvConvenientClear,
      TextView tvFavRice, TextView tvItemNo, TextView tvNum, TextView tvPurchasePrice,
      TextView tvReduce, TextView tvRefund, TextView tvRefundPrice, TextView tvRefundQty,
      TextView tvRefundStocks, TextView tvReplenishmentHelp, TextView tvSell, TextView tvSellPrice,
      TextView tvSellQty, TextView tvSellStocks, TextView tvStock, TextView tvSubmit,
      TextView tvSubtitle, TextView tvTitle, View view) {
    // The base constructor runs first and records the root view and local field count before any
    // field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.fl = fl;
    this.ivCreateCutomer = ivCreateCutomer;
    this.ivCutover = ivCutover;
    this.ivPhoto = ivPhoto;
    this.ivPurchasePrice = ivPurchasePrice;
    this.ivSearch = ivSearch;
    this.ivSwap = ivSwap;
    this.ivUpDown = ivUpDown;
    this.keyboardEnglish = keyboardEnglish;
    // Links each nested keyboard binding to this one, so that their rebind requests go through
    // this binding. Each call comes after its field assignment because it reads that field.
    setContainedBinding(this.keyboardEnglish);
    this.keyboardNumber = keyboardNumber;
    setContainedBinding(this.keyboardNumber);
    this.keyboardSign = keyboardSign;
    setContainedBinding(this.keyboardSign);
    this.llConvenient = llConvenient;
    this.llDetails = llDetails;
    this.llEtSearch = llEtSearch;
    this.llKeyboard = llKeyboard;
    this.llRefund = llRefund;
    this.llSearch = llSearch;
    this.llSell = llSell;
    this.llSupplier = llSupplier;
    this.pdContent = pdContent;
    this.rvColor = rvColor;
    this.rvConvenient = rvConvenient;
    this.rvGoods = rvGoods;
    this.rvRefundList = rvRefundList;
    this.rvSellList = rvSellList;
    this.rvSize = rvSize;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvBg = tvBg;
    this.tvClean = tvClean;
    this.tvConvenientClear = tvConvenientClear;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvNum = tvNum;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvReduce = tvReduce;
    this.tvRefund = tvRefund;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundQty = tvRefundQty;
    this.tvRefundStocks = tvRefundStocks;
    this.tvReplenishmentHelp = tvReplenishmentHelp;
    this.tvSell = tvSell;
    this.tvSellPrice = tvSellPrice;
    this.tvSellQty = tvSellQty;
    this.tvSellStocks = tvSellStocks;
    this.tvStock = tvStock;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Abstract here; writing mViewModel and refreshing the views is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable NewIntelligentReplenishmentViewModel viewModel);

  @Nullable
  public NewIntelligentReplenishmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewActivityIntelligentReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityIntelligentReplenishmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<NewActivityIntelligentReplenishmentBinding>inflateInternal(inflater, R.layout.new_activity_intelligent_replenishment, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityIntelligentReplenishmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityIntelligentReplenishmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must place the returned getRoot() view itself, for example with
    // setContentView.
    return ViewDataBinding.<NewActivityIntelligentReplenishmentBinding>inflateInternal(inflater, R.layout.new_activity_intelligent_replenishment, null, false, component);
  }

  public static NewActivityIntelligentReplenishmentBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityIntelligentReplenishmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from new_activity_intelligent_replenishment, the
    // layout id passed here.
    return (NewActivityIntelligentReplenishmentBinding)bind(component, view, R.layout.new_activity_intelligent_replenishment);
  }
}
