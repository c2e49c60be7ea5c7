/*
 * Holds typed references to the views of the fragment_personal layout, along with a nested binding
 * for its included toolbar, and produces them by inflating that layout or by binding to an
 * existing root view. Every factory passes R.layout.fragment_personal to ViewDataBinding's
 * inflateInternal or bind. That call builds the concrete subclass, which looks the views up and
 * hands them to the protected constructor. All fields are final and assigned once. toolbarLayout
 * is the only one that callers must null-check before use.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llMyBusiness;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlCheckVersion;

  /**
   * The only nullable field. It wraps the included toolbar's views and stays null when the
   * subclass finds no view for that include.
   */
  @Nullable
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvBusinessPhone;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * Despite the tv prefix, this is a RelativeLayout container, not a text view, so text setters
   * are not available on it.
   */
  @NonNull
  public final RelativeLayout tvCleanCache;

  /**
   * The tv-named rows from here on are AppCompatTextView, except tvGotoProter, which is a
   * RelativeLayout.
   */
  @NonNull
  public final AppCompatTextView tvErrorLog;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvGotoBusiness;

  @NonNull
  public final AppCompatTextView tvGotoData;

  @NonNull
  public final AppCompatTextView tvGotoEmployee;

  @NonNull
  public final AppCompatTextView tvGotoGoods;

  @NonNull
  public final AppCompatTextView tvGotoInventory;

  /**
   * Another RelativeLayout carrying a tv prefix. tvProterContent is a separate TextView field.
   */
  @NonNull
  public final RelativeLayout tvGotoProter;

  @NonNull
  public final AppCompatTextView tvGotoShop;

  @NonNull
  public final AppCompatTextView tvLineUs;

  @NonNull
  public final AppCompatTextView tvProfilePhone;

  @NonNull
  public final TextView tvProterContent;

  @NonNull
  public final TextView tvSurplusTime;

  @NonNull
  public final AppCompatTextView tvSurveyQuestion;

  /**
   * Takes every view already found by a subclass and assigns it to the matching final field. The
   * parameter order must match the order in which the subclass passes its looked-up views.
   * _localFieldCount is forwarded to ViewDataBinding to size its observed-field table.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, LinearLayout ll, LinearLayout llMyBusiness, LinearLayout llUserInfo,
      RelativeLayout rlCheckVersion, ToolbarLayoutBinding toolbarLayout, TextView tvAppVersion,
      TextView tvBusinessName, TextView tvBusinessPhone, TextView tvCacheSize,
      RelativeLayout tvCleanCache, AppCompatTextView tvErrorLog, AppCompatTextView tvFeedback,
      AppCompatTextView tvGotoBusiness, AppCompatTextView tvGotoData,
      AppCompatTextView tvGotoEmployee, AppCompatTextView tvGotoGoods,
      AppCompatTextView tvGotoInventory, RelativeLayout tvGotoProter,
      AppCompatTextView tvGotoShop, AppCompatTextView tvLineUs, AppCompatTextView tvProfilePhone,
      TextView tvProterContent, TextView tvSurplusTime, AppCompatTextView tvSurveyQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ll = ll;
    this.llMyBusiness = llMyBusiness;
    this.llUserInfo = llUserInfo;
    this.rlCheckVersion = rlCheckVersion;
    this.toolbarLayout = toolbarLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvBusinessName = tvBusinessName;
    this.tvBusinessPhone = tvBusinessPhone;
    this.tvCacheSize = tvCacheSize;
    this.tvCleanCache = tvCleanCache;
    this.tvErrorLog = tvErrorLog;
    this.tvFeedback = tvFeedback;
    this.tvGotoBusiness = tvGotoBusiness;
    this.tvGotoData = tvGotoData;
    this.tvGotoEmployee = tvGotoEmployee;
    this.tvGotoGoods = tvGotoGoods;
    this.tvGotoInventory = tvGotoInventory;
    this.tvGotoProter = tvGotoProter;
    this.tvGotoShop = tvGotoShop;
    this.tvLineUs = tvLineUs;
    this.tvProfilePhone = tvProfilePhone;
    this.tvProterContent = tvProterContent;
    this.tvSurplusTime = tvSurplusTime;
    this.tvSurveyQuestion = tvSurveyQuestion;
  }

  /**
   * Fills in the default component, which may be null if none was ever set on DataBindingUtil.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters are applied to the inflated view. attachToRoot
    // decides whether the view is also added to root.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent view. It uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, null, false, component);
  }

  public static FragmentPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_personal layout, so the library returns
    // a binding of this class for it.
    return (FragmentPersonalBinding)bind(component, view, R.layout.fragment_personal);
  }
}
