/*
 * Holds typed, non-null references to fifty views of the popu_search_params layout. These are ten
 * text inputs, eight FixGridLayout containers, eighteen numbered LinearLayout rows, a bottom
 * LinearLayout, two check boxes, a toolbar, an image and several text views. A subclass extracts
 * these from the inflated tree and supplies them through the protected constructor, after which
 * the final fields never change. Callers get a binding through the static overloads: the shorter
 * forms fill in DataBindingUtil's default component and forward to deprecated forms, which pass
 * R.layout.popu_search_params to ViewDataBinding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.FixGridLayout;

public abstract class PopuSearchParamsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBuyerUser;

  @NonNull
  public final EditText etItemNo;

  @NonNull
  public final EditText etMaxAmount;

  @NonNull
  public final EditText etMinAmount;

  @NonNull
  public final EditText etOcid;

  /**
   * Typed AppCompatTextView despite the et prefix it shares with the EditText fields, so code
   * expecting an EditText, such as reading an Editable from getText, cannot use it directly.
   */
  @NonNull
  public final AppCompatTextView etOperator;

  @NonNull
  public final EditText etOrderSn;

  @NonNull
  public final EditText etRemarkKeyword;

  @NonNull
  public final EditText etSupplier;

  /**
   * Also an AppCompatTextView rather than an EditText, like etOperator.
   */
  @NonNull
  public final AppCompatTextView etWarehouse;

  /**
   * All eight fl fields share the FixGridLayout type from com.zalbenor.business.widget.
   */
  @NonNull
  public final FixGridLayout flFreeStatus;

  @NonNull
  public final FixGridLayout flOrderPay;

  @NonNull
  public final FixGridLayout flOrderStatus;

  @NonNull
  public final FixGridLayout flOrderType;

  @NonNull
  public final FixGridLayout flOrderType2;

  @NonNull
  public final FixGridLayout flOrderWarehouse;

  @NonNull
  public final FixGridLayout flPayStatus;

  @NonNull
  public final FixGridLayout flRefundStatus;

  /**
   * The only ImageView among the fields.
   */
  @NonNull
  public final ImageView ivFunctionDesc;

  /**
   * A LinearLayout like the numbered rows, but kept outside the row01 to row18 run.
   */
  @NonNull
  public final LinearLayout llBottomView;

  /**
   * row01 through row18 are all LinearLayout handles, numbered without gaps.
   */
  @NonNull
  public final LinearLayout row01;

  @NonNull
  public final LinearLayout row02;

  @NonNull
  public final LinearLayout row03;

  @NonNull
  public final LinearLayout row04;

  @NonNull
  public final LinearLayout row05;

  @NonNull
  public final LinearLayout row06;

  @NonNull
  public final LinearLayout row07;

  @NonNull
  public final LinearLayout row08;

  @NonNull
  public final LinearLayout row09;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final LinearLayout row11;

  @NonNull
  public final LinearLayout row12;

  @NonNull
  public final LinearLayout row13;

  @NonNull
  public final LinearLayout row14;

  @NonNull
  public final LinearLayout row15;

  @NonNull
  public final LinearLayout row16;

  @NonNull
  public final LinearLayout row17;

  @NonNull
  public final LinearLayout row18;

  @NonNull
  public final TextView title;

  /**
   * androidx.appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExportTitle;

  /**
   * Declared CheckBox, not TextView, despite the tv prefix, so it carries checked state.
   */
  @NonNull
  public final CheckBox tvHaveRemark;

  /**
   * AppCompatTextView, a TextView subclass, while most other tv fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvOrderTypes;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSure;

  /**
   * Another CheckBox under a tv name, like tvHaveRemark.
   */
  @NonNull
  public final CheckBox tvThirdOrder;

  /**
   * AppCompatTextView, like tvOrderTypes.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTitleOperator;

  @NonNull
  public final TextView tvTitleSn;

  /**
   * Parameters follow field declaration order, and the subclass call must match it exactly. Many
   * share a type: eight EditText, eight FixGridLayout and nineteen LinearLayout. A transposition
   * within a type therefore compiles and quietly binds the wrong view, with no cast failure to
   * flag it.
   */
  protected PopuSearchParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBuyerUser, EditText etItemNo, EditText etMaxAmount, EditText etMinAmount,
      EditText etOcid, AppCompatTextView etOperator, EditText etOrderSn,
      EditText etRemarkKeyword, EditText etSupplier, AppCompatTextView etWarehouse,
      FixGridLayout flFreeStatus, FixGridLayout flOrderPay, FixGridLayout flOrderStatus,
      FixGridLayout flOrderType, FixGridLayout flOrderType2, FixGridLayout flOrderWarehouse,
      FixGridLayout flPayStatus, FixGridLayout flRefundStatus, ImageView ivFunctionDesc,
      LinearLayout llBottomView, LinearLayout row01, LinearLayout row02, LinearLayout row03,
      LinearLayout row04, LinearLayout row05, LinearLayout row06, LinearLayout row07,
      LinearLayout row08, LinearLayout row09, LinearLayout row10, LinearLayout row11,
      LinearLayout row12, LinearLayout row13, LinearLayout row14, LinearLayout row15,
      LinearLayout row16, LinearLayout row17, LinearLayout row18, TextView title, Toolbar toolbar,
      TextView tvExportTitle, CheckBox tvHaveRemark, AppCompatTextView tvOrderTypes,
      TextView tvQuery, TextView tvReset, TextView tvSure, CheckBox tvThirdOrder,
      AppCompatTextView tvTime, TextView tvTitleOperator, TextView tvTitleSn) {
    // The parent constructor runs first, as Java requires; all fifty assignments follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.etBuyerUser = etBuyerUser;
    this.etItemNo = etItemNo;
    this.etMaxAmount = etMaxAmount;
    this.etMinAmount = etMinAmount;
    this.etOcid = etOcid;
    this.etOperator = etOperator;
    this.etOrderSn = etOrderSn;
    this.etRemarkKeyword = etRemarkKeyword;
    this.etSupplier = etSupplier;
    this.etWarehouse = etWarehouse;
    this.flFreeStatus = flFreeStatus;
    this.flOrderPay = flOrderPay;
    this.flOrderStatus = flOrderStatus;
    this.flOrderType = flOrderType;
    this.flOrderType2 = flOrderType2;
    this.flOrderWarehouse = flOrderWarehouse;
    this.flPayStatus = flPayStatus;
    this.flRefundStatus = flRefundStatus;
    this.ivFunctionDesc = ivFunctionDesc;
    this.llBottomView = llBottomView;
    this.row01 = row01;
    this.row02 = row02;
    this.row03 = row03;
    this.row04 = row04;
    this.row05 = row05;
    this.row06 = row06;
    this.row07 = row07;
    this.row08 = row08;
    this.row09 = row09;
    this.row10 = row10;
    this.row11 = row11;
    this.row12 = row12;
    this.row13 = row13;
    this.row14 = row14;
    this.row15 = row15;
    this.row16 = row16;
    this.row17 = row17;
    this.row18 = row18;
    this.title = title;
    this.toolbar = toolbar;
    this.tvExportTitle = tvExportTitle;
    this.tvHaveRemark = tvHaveRemark;
    this.tvOrderTypes = tvOrderTypes;
    this.tvQuery = tvQuery;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
    this.tvThirdOrder = tvThirdOrder;
    this.tvTime = tvTime;
    this.tvTitleOperator = tvTitleOperator;
    this.tvTitleSn = tvTitleSn;
  }

  @NonNull
  public static PopuSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component; parent and attachToParent go unchanged to the deprecated
    // overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates popu_search_params, and the explicit type argument types the
    // returned binding as this class.
    return ViewDataBinding.<PopuSearchParamsBinding>inflateInternal(inflater, R.layout.popu_search_params, parent, attachToParent, component);
  }

  @NonNull
  public static PopuSearchParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout params on the XML root are not resolved against
    // any parent, so the caller sets them when adding the view.
    return ViewDataBinding.<PopuSearchParamsBinding>inflateInternal(inflater, R.layout.popu_search_params, null, false, component);
  }

  public static PopuSearchParamsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuSearchParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of popu_search_params.
    return (PopuSearchParamsBinding)bind(component, view, R.layout.popu_search_params);
  }
}
