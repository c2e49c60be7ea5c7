/*
 * Holds typed references to the views of the activity_spu layout, plus the SpuViewModel variable
 * bound to that layout. The static inflate methods build a new view tree from
 * R.layout.activity_spu through ViewDataBinding.inflateInternal. The bind methods wrap a view tree
 * that was already inflated. Overloads that take no component delegate to the deprecated ones,
 * passing DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel and
 * stores the model in mViewModel, which getViewModel returns.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.business.widget.TabModeView;

public abstract class ActivitySpuBinding extends ViewDataBinding {
  /**
   * Typed as CustomScanBinding rather than as a View, as are the three keyboard fields below, so
   * their child views are reached through that object instead of directly from this class.
   */
  @NonNull
  public final CustomScanBinding customScan;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final KeyboardEnglishBinding keyboardEnglish;

  @NonNull
  public final KeyboardNumberBinding keyboardNumber;

  @NonNull
  public final KeyboardSignBinding keyboardSign;

  @NonNull
  public final RelativeLayout llConvenient;

  @NonNull
  public final AppCompatImageView llCustmoerAdd;

  @NonNull
  public final AppCompatImageView llCustmoerArrow;

  @NonNull
  public final AppCompatImageView llCustmoerGrade;

  @NonNull
  public final AppCompatTextView llCustmoerName;

  @NonNull
  public final RelativeLayout llDetails;

  @NonNull
  public final LinearLayout llEtSearch;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopView;

  /**
   * Uses the project's own PullUpDragLayout type, so a caller can use that widget's methods here
   * without casting.
   */
  @NonNull
  public final PullUpDragLayout pdContent;

  @NonNull
  public final RecyclerView rvConvenient;

  @NonNull
  public final RecyclerView rvGoods;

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

  /**
   * Kept as the project's TabModeView type rather than a plain View, for the same reason as
   * pdContent.
   */
  @NonNull
  public final TabModeView tabView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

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
  public final TextView tvConvenientClear;

  @NonNull
  public final TextView tvConvenientSure;

  @NonNull
  public final AppCompatTextView tvExpandVip;

  @NonNull
  public final TextView tvFavRice;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvMenuDraftBox;

  @NonNull
  public final TextView tvMenuPrint;

  @NonNull
  public final TextView tvMenuSaveDraft;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQuickGoods;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final AppCompatTextView tvSendContent;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAdditional;

  @NonNull
  public final View view;

  @Bindable
  protected SpuViewModel mViewModel;

  /**
   * Receives every view and nested binding already resolved, in one fixed parameter order. Any
   * caller must pass them in exactly this order, because each argument is copied into the field of
   * the same name with no check of its type beyond the parameter's.
   */
  protected ActivitySpuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomScanBinding customScan, AppCompatEditText etContent, ImageView ivCutover,
      ImageView ivPhoto, ImageView ivScan, ImageView ivUpDown, KeyboardEnglishBinding keyboardEnglish,
      KeyboardNumberBinding keyboardNumber, KeyboardSignBinding keyboardSign,
      RelativeLayout llConvenient, AppCompatImageView llCustmoerAdd,
      AppCompatImageView llCustmoerArrow, AppCompatImageView llCustmoerGrade,
      AppCompatTextView llCustmoerName, RelativeLayout llDetails, LinearLayout llEtSearch,
      LinearLayout llKeyboard, LinearLayout llNoData, LinearLayout llSearch,
      LinearLayout llTopView, PullUpDragLayout pdContent, RecyclerView rvConvenient,
      RecyclerView rvGoods, RecyclerView rvRefundList, RecyclerView rvSellList, RecyclerView rvVip,
      RelativeLayout statusBar, Switch swSaveDiscount, TabModeView tabView, Toolbar toolbar,
      TextView tvAdd, AppCompatTextView tvAdditional, AppCompatTextView tvAdditionalAmount,
      AppCompatTextView tvAlarmCount, TextView tvBg, AppCompatTextView tvClean,
      TextView tvConvenientClear, TextView tvConvenientSure, AppCompatTextView tvExpandVip,
      TextView tvFavRice, TextView tvItemNo, TextView tvMenuDraftBox, TextView tvMenuPrint,
      TextView tvMenuSaveDraft, TextView tvNum, TextView tvQuickGoods, TextView tvReduce,
      AppCompatTextView tvRemark, TextView tvRemarkTitle, AppCompatTextView tvSendContent,
      TextView tvStock, TextView tvSubmit, AppCompatTextView tvSubtitle, TextView tvTitle,
      View vAdditional, View view) {
    // Java requires this call first. It hands the component, root view and local field count to
    // ViewDataBinding before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is the only place it can be set; after this a field
    // never points at a different view.
    this.customScan = customScan;
    this.etContent = etContent;
    this.ivCutover = ivCutover;
    this.ivPhoto = ivPhoto;
    this.ivScan = ivScan;
    this.ivUpDown = ivUpDown;
    this.keyboardEnglish = keyboardEnglish;
    this.keyboardNumber = keyboardNumber;
    this.keyboardSign = keyboardSign;
    this.llConvenient = llConvenient;
    this.llCustmoerAdd = llCustmoerAdd;
    this.llCustmoerArrow = llCustmoerArrow;
    this.llCustmoerGrade = llCustmoerGrade;
    this.llCustmoerName = llCustmoerName;
    this.llDetails = llDetails;
    this.llEtSearch = llEtSearch;
    this.llKeyboard = llKeyboard;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.llTopView = llTopView;
    this.pdContent = pdContent;
    this.rvConvenient = rvConvenient;
    this.rvGoods = rvGoods;
    this.rvRefundList = rvRefundList;
    this.rvSellList = rvSellList;
    this.rvVip = rvVip;
    this.statusBar = statusBar;
    this.swSaveDiscount = swSaveDiscount;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvAdditional = tvAdditional;
    this.tvAdditionalAmount = tvAdditionalAmount;
    this.tvAlarmCount = tvAlarmCount;
    this.tvBg = tvBg;
    this.tvClean = tvClean;
    this.tvConvenientClear = tvConvenientClear;
    this.tvConvenientSure = tvConvenientSure;
    this.tvExpandVip = tvExpandVip;
    this.tvFavRice = tvFavRice;
    this.tvItemNo = tvItemNo;
    this.tvMenuDraftBox = tvMenuDraftBox;
    this.tvMenuPrint = tvMenuPrint;
    this.tvMenuSaveDraft = tvMenuSaveDraft;
    this.tvNum = tvNum;
    this.tvQuickGoods = tvQuickGoods;
    this.tvReduce = tvReduce;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSendContent = tvSendContent;
    this.tvStock = tvStock;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vAdditional = vAdditional;
    this.view = view;
  }

  /**
   * Left abstract, so the subclass decides how storing a new model updates the views. Passing null
   * is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable SpuViewModel viewModel);

  @Nullable
  public SpuViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static ActivitySpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but supplies DataBindingUtil.getDefaultComponent() so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_spu through inflateInternal. root may be null; when attachToRoot
    // is true the new tree is added to root, and when it is false root only serves as the parent
    // context for inflation.
    return ViewDataBinding.<ActivitySpuBinding>inflateInternal(inflater, R.layout.activity_spu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpuBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: no parent and the default component, delegating to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated tree has no parent. The caller
    // must add getRoot() to a hierarchy or set it as content itself.
    return ViewDataBinding.<ActivitySpuBinding>inflateInternal(inflater, R.layout.activity_spu, null, false, component);
  }

  public static ActivitySpuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySpuBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns the general ViewDataBinding type for
    // R.layout.activity_spu, so the result is cast down to this class.
    return (ActivitySpuBinding)bind(component, view, R.layout.activity_spu);
  }
}
