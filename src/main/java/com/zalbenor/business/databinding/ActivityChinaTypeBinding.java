/*
 * Declares the typed view fields for the activity_china_type data-binding layout, plus the static
 * entry points that create or attach a binding for it. A subclass does the concrete construction
 * and passes every view into the protected constructor, where the final fields are set once. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component. They then forward to the deprecated overloads, which give the layout ID to the
 * ViewDataBinding helpers that produce the binding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.TabModeView;

/**
 * Abstract, so the static inflate and bind methods return a concrete subclass under this type.
 */
public abstract class ActivityChinaTypeBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout rather than a View; its own fields give access to
   * the included views.
   */
  @NonNull
  public final CustomScanBinding customScan;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * An editable input field. The similarly named etChinaContent2 is a non-editable
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText etChinaContent;

  @NonNull
  public final AppCompatTextView etChinaContent2;

  @NonNull
  public final FrameLayout flGoods;

  @NonNull
  public final ImageView ivDrawerClose;

  @NonNull
  public final ImageView ivDrawerOpen;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScan2;

  @NonNull
  public final RelativeLayout leftDrawer;

  @NonNull
  public final AppCompatImageView llCustmoerAdd;

  @NonNull
  public final AppCompatImageView llCustmoerArrow;

  @NonNull
  public final AppCompatImageView llCustmoerGrade;

  @NonNull
  public final AppCompatTextView llCustmoerName;

  @NonNull
  public final LinearLayout llShowHelp;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlBottomView;

  /**
   * Fields ending in 2 are separate views with their own IDs, such as rl_bottom_view2 and
   * iv_scan2, not aliases of the unnumbered ones.
   */
  @NonNull
  public final RelativeLayout rlBottomView2;

  @NonNull
  public final RelativeLayout rlRemarkVisit;

  @NonNull
  public final RecyclerView rvGoodsClass;

  @NonNull
  public final RecyclerView rvLevelClass;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Switch swSaveDiscount;

  @NonNull
  public final TabLayout tabHeadLayout;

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
  public final AppCompatTextView tvExpandVip;

  @NonNull
  public final TextView tvMenuDraftBox;

  @NonNull
  public final TextView tvMenuPrint;

  @NonNull
  public final TextView tvMenuSaveDraft;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final AppCompatTextView tvSendContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvSure2;

  /**
   * Declared as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vAdditional;

  @NonNull
  public final View vBottomLine;

  /**
   * Arguments must arrive in exactly this parameter order. Swapping two views of the same type,
   * such as two TextViews, would still compile but bind each field to the wrong view.
   */
  protected ActivityChinaTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomScanBinding customScan, DrawerLayout drawerLayout, AppCompatEditText etChinaContent,
      AppCompatTextView etChinaContent2, FrameLayout flGoods, ImageView ivDrawerClose,
      ImageView ivDrawerOpen, ImageView ivScan, ImageView ivScan2, RelativeLayout leftDrawer,
      AppCompatImageView llCustmoerAdd, AppCompatImageView llCustmoerArrow,
      AppCompatImageView llCustmoerGrade, AppCompatTextView llCustmoerName,
      LinearLayout llShowHelp, LinearLayout llTopView, LinearLayout llVip,
      RelativeLayout rlBottomView, RelativeLayout rlBottomView2, RelativeLayout rlRemarkVisit,
      RecyclerView rvGoodsClass, RecyclerView rvLevelClass, RecyclerView rvRefundList,
      RecyclerView rvSellList, RecyclerView rvVip, SwipeRefreshLayout srlRefresh,
      RelativeLayout statusBar, Switch swSaveDiscount, TabLayout tabHeadLayout,
      TabModeView tabView, Toolbar toolbar, AppCompatTextView tvAdditional,
      AppCompatTextView tvAdditionalAmount, AppCompatTextView tvAlarmCount,
      AppCompatTextView tvExpandVip, TextView tvMenuDraftBox, TextView tvMenuPrint,
      TextView tvMenuSaveDraft, AppCompatTextView tvRemark, TextView tvRemarkTitle,
      AppCompatTextView tvSendContent, AppCompatTextView tvSubtitle, AppCompatTextView tvSure,
      AppCompatTextView tvSure2, View vAdditional, View vBottomLine) {
    // _localFieldCount sizes the base class's table of observed local fields. _bindingComponent is
    // whatever component the caller supplied and may be null.
    super(_bindingComponent, _root, _localFieldCount);
    this.customScan = customScan;
    this.drawerLayout = drawerLayout;
    this.etChinaContent = etChinaContent;
    this.etChinaContent2 = etChinaContent2;
    this.flGoods = flGoods;
    this.ivDrawerClose = ivDrawerClose;
    this.ivDrawerOpen = ivDrawerOpen;
    this.ivScan = ivScan;
    this.ivScan2 = ivScan2;
    this.leftDrawer = leftDrawer;
    this.llCustmoerAdd = llCustmoerAdd;
    this.llCustmoerArrow = llCustmoerArrow;
    this.llCustmoerGrade = llCustmoerGrade;
    this.llCustmoerName = llCustmoerName;
    this.llShowHelp = llShowHelp;
    this.llTopView = llTopView;
    this.llVip = llVip;
    this.rlBottomView = rlBottomView;
    this.rlBottomView2 = rlBottomView2;
    this.rlRemarkVisit = rlRemarkVisit;
    this.rvGoodsClass = rvGoodsClass;
    this.rvLevelClass = rvLevelClass;
    this.rvRefundList = rvRefundList;
    this.rvSellList = rvSellList;
    this.rvVip = rvVip;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.swSaveDiscount = swSaveDiscount;
    this.tabHeadLayout = tabHeadLayout;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.tvAdditional = tvAdditional;
    this.tvAdditionalAmount = tvAdditionalAmount;
    this.tvAlarmCount = tvAlarmCount;
    this.tvExpandVip = tvExpandVip;
    this.tvMenuDraftBox = tvMenuDraftBox;
    this.tvMenuPrint = tvMenuPrint;
    this.tvMenuSaveDraft = tvMenuSaveDraft;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSendContent = tvSendContent;
    this.tvSubtitle = tvSubtitle;
    this.tvSure = tvSure;
    this.tvSure2 = tvSure2;
    this.vAdditional = vAdditional;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ActivityChinaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as DataBindingUtil's default, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChinaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityChinaTypeBinding>inflateInternal(inflater, R.layout.activity_china_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChinaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards without a parent, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChinaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree without parent-derived
    // layout params.
    return ViewDataBinding.<ActivityChinaTypeBinding>inflateInternal(inflater, R.layout.activity_china_type, null, false, component);
  }

  @NonNull
  public static ActivityChinaTypeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChinaTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding registered for activity_china_type.
    return (ActivityChinaTypeBinding)bind(component, view, R.layout.activity_china_type);
  }
}
