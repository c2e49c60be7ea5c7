/*
 * Wraps an inflated item_work_new_function layout so callers reach its 22 required child views
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which searches the given root for every id in a fixed order and builds the object only when all
 * of them are found; otherwise it throws, naming the first absent id. The root itself must be a
 * LinearLayout, because bind casts it to that type. All fields are assigned once in the private
 * constructor and never reassigned, so a binding stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemWorkNewFunctionBinding implements ViewBinding {
  /**
   * Top-level view of the layout; kept private and exposed only through getRoot, which returns
   * this same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four image views found by id under the root; like every public field here it is
   * non-null once built, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final LinearLayout llItem01;

  @NonNull
  public final RelativeLayout rlCommodityTrend;

  @NonNull
  public final RelativeLayout rlItem02;

  @NonNull
  public final RelativeLayout rlItem03;

  @NonNull
  public final RelativeLayout rlItem04;

  @NonNull
  public final RelativeLayout rlReturnRisk;

  @NonNull
  public final RelativeLayout rlUnsoldGoods;

  /**
   * These RecyclerViews are only located here; this class attaches no adapter or layout manager,
   * so the caller must set both before they show anything.
   */
  @NonNull
  public final RecyclerView rvAllFunction;

  @NonNull
  public final RecyclerView rvCommonFunction;

  @NonNull
  public final RecyclerView rvSalesPlace;

  @NonNull
  public final AppCompatTextView tvAllEdit;

  @NonNull
  public final AppCompatTextView tvCommonEdit;

  @NonNull
  public final TextView tvGoodsReturnCount;

  @NonNull
  public final TextView tvGoodsSaleCount;

  @NonNull
  public final TextView tvReturnNumRatio;

  @NonNull
  public final TextView tvSaleNumRatio;

  /**
   * Declared as the XUI AutoFitTextView rather than a plain TextView, so the generic findViewById
   * in bind casts to that type; a different view class at this id fails with ClassCastException
   * instead of a null check.
   */
  @NonNull
  public final AutoFitTextView tvSalesTurnoverRate;

  @NonNull
  public final TextView tvUnsalableNum;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under
   * rootView.
   */
  private ItemWorkNewFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv01,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView iv04,
      @NonNull LinearLayout llItem01, @NonNull RelativeLayout rlCommodityTrend,
      @NonNull RelativeLayout rlItem02, @NonNull RelativeLayout rlItem03,
      @NonNull RelativeLayout rlItem04, @NonNull RelativeLayout rlReturnRisk,
      @NonNull RelativeLayout rlUnsoldGoods, @NonNull RecyclerView rvAllFunction,
      @NonNull RecyclerView rvCommonFunction, @NonNull RecyclerView rvSalesPlace,
      @NonNull AppCompatTextView tvAllEdit, @NonNull AppCompatTextView tvCommonEdit,
      @NonNull TextView tvGoodsReturnCount, @NonNull TextView tvGoodsSaleCount,
      @NonNull TextView tvReturnNumRatio, @NonNull TextView tvSaleNumRatio,
      @NonNull AutoFitTextView tvSalesTurnoverRate, @NonNull TextView tvUnsalableNum) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.llItem01 = llItem01;
    this.rlCommodityTrend = rlCommodityTrend;
    this.rlItem02 = rlItem02;
    this.rlItem03 = rlItem03;
    this.rlItem04 = rlItem04;
    this.rlReturnRisk = rlReturnRisk;
    this.rlUnsoldGoods = rlUnsoldGoods;
    this.rvAllFunction = rvAllFunction;
    this.rvCommonFunction = rvCommonFunction;
    this.rvSalesPlace = rvSalesPlace;
    this.tvAllEdit = tvAllEdit;
    this.tvCommonEdit = tvCommonEdit;
    this.tvGoodsReturnCount = tvGoodsReturnCount;
    this.tvGoodsSaleCount = tvGoodsSaleCount;
    this.tvReturnNumRatio = tvReturnNumRatio;
    this.tvSaleNumRatio = tvSaleNumRatio;
    this.tvSalesTurnoverRate = tvSalesTurnoverRate;
    this.tvUnsalableNum = tvUnsalableNum;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkNewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes from XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so inflate returns the layout's
    // own root rather than the parent; the parent is still used to build layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_work_new_function, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Every inflate path goes through bind, so a layout lacking any required id fails at inflation
    // time rather than at first use.
    return bind(root);
  }

  @NonNull
  public static ItemWorkNewFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported below.
    int id;
    // Example: with iv_01 through rl_item_02 present but rl_item_03 absent, seven lookups succeed,
    // the eighth returns null, and id still equals R.id.rl_item_03 when control reaches the throw.
    missingId: {
      id = R.id.iv_01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_04;
      ImageView iv04 = rootView.findViewById(id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.ll_item_01;
      LinearLayout llItem01 = rootView.findViewById(id);
      if (llItem01 == null) {
        break missingId;
      }

      id = R.id.rl_commodity_trend;
      RelativeLayout rlCommodityTrend = rootView.findViewById(id);
      if (rlCommodityTrend == null) {
        break missingId;
      }

      id = R.id.rl_item_02;
      RelativeLayout rlItem02 = rootView.findViewById(id);
      if (rlItem02 == null) {
        break missingId;
      }

      id = R.id.rl_item_03;
      RelativeLayout rlItem03 = rootView.findViewById(id);
      if (rlItem03 == null) {
        break missingId;
      }

      id = R.id.rl_item_04;
      RelativeLayout rlItem04 = rootView.findViewById(id);
      if (rlItem04 == null) {
        break missingId;
      }

      id = R.id.rl_return_risk;
      RelativeLayout rlReturnRisk = rootView.findViewById(id);
      if (rlReturnRisk == null) {
        break missingId;
      }

      id = R.id.rl_unsold_goods;
      RelativeLayout rlUnsoldGoods = rootView.findViewById(id);
      if (rlUnsoldGoods == null) {
        break missingId;
      }

      id = R.id.rv_all_function;
      RecyclerView rvAllFunction = rootView.findViewById(id);
      if (rvAllFunction == null) {
        break missingId;
      }

      id = R.id.rv_common_function;
      RecyclerView rvCommonFunction = rootView.findViewById(id);
      if (rvCommonFunction == null) {
        break missingId;
      }

      id = R.id.rv_sales_place;
      RecyclerView rvSalesPlace = rootView.findViewById(id);
      if (rvSalesPlace == null) {
        break missingId;
      }

      id = R.id.tv_all_edit;
      AppCompatTextView tvAllEdit = rootView.findViewById(id);
      if (tvAllEdit == null) {
        break missingId;
      }

      id = R.id.tv_common_edit;
      AppCompatTextView tvCommonEdit = rootView.findViewById(id);
      if (tvCommonEdit == null) {
        break missingId;
      }

      id = R.id.tv_goods_return_count;
      TextView tvGoodsReturnCount = rootView.findViewById(id);
      if (tvGoodsReturnCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_sale_count;
      TextView tvGoodsSaleCount = rootView.findViewById(id);
      if (tvGoodsSaleCount == null) {
        break missingId;
      }

      id = R.id.tv_return_num_ratio;
      TextView tvReturnNumRatio = rootView.findViewById(id);
      if (tvReturnNumRatio == null) {
        break missingId;
      }

      id = R.id.tv_sale_num_ratio;
      TextView tvSaleNumRatio = rootView.findViewById(id);
      if (tvSaleNumRatio == null) {
        break missingId;
      }

      id = R.id.tv_sales_turnover_rate;
      AutoFitTextView tvSalesTurnoverRate = rootView.findViewById(id);
      if (tvSalesTurnoverRate == null) {
        break missingId;
      }

      id = R.id.tv_unsalable_num;
      TextView tvUnsalableNum = rootView.findViewById(id);
      if (tvUnsalableNum == null) {
        break missingId;
      }

      // Reached only after all 22 lookups return non-null; the cast of rootView is where a
      // non-LinearLayout root would fail.
      return new ItemWorkNewFunctionBinding((LinearLayout) rootView, iv01, iv02, iv03, iv04,
          llItem01, rlCommodityTrend, rlItem02, rlItem03, rlItem04, rlReturnRisk, rlUnsoldGoods,
          rvAllFunction, rvCommonFunction, rvSalesPlace, tvAllEdit, tvCommonEdit, tvGoodsReturnCount,
          tvGoodsSaleCount, tvReturnNumRatio, tvSaleNumRatio, tvSalesTurnoverRate, tvUnsalableNum);
    }
    // The reported name has the form package:type/entry, for example "com.zalbenor.business:id/iv_01",
    // which is clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a failed bind must catch NullPointerException here;
    // getResourceName would throw Resources.NotFoundException instead if id had no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
