/*
 * Binds the activity_stock_total layout to typed fields. inflate builds the view tree from the
 * layout resource, can attach it to a parent, and then passes the root to bind. bind looks up each
 * required child by id and builds a holder whose fields are all final. bind can also be called by
 * itself on a tree inflated elsewhere. The lookup stops at the first absent id and throws
 * NullPointerException naming that id, and the toolbar_layout id is wrapped in its own nested
 * binding rather than kept as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * Every field is set once from the views found at bind time, so a view swapped into the tree later
 * is not reflected here.
 */
public final class ActivityStockTotalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the bound
   * view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditStock;

  @NonNull
  public final LinearLayout kctzLayout;

  @NonNull
  public final RecyclerView stockDetailGridview;

  @NonNull
  public final RecyclerView stockGridview;

  @NonNull
  public final TabLayout tab;

  /**
   * Unlike the other fields, this holds a nested binding for the toolbar_layout view rather than a
   * view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView tvCloseScreen;

  @NonNull
  public final AppCompatTextView tvCostAmount;

  @NonNull
  public final AppCompatTextView tvInLibNum;

  @NonNull
  public final AppCompatTextView tvNowCostAmount;

  @NonNull
  public final TextView tvNowGrossStock;

  @NonNull
  public final TextView tvOutLibNum;

  @NonNull
  public final AppCompatTextView tvScreenWarehouse;

  @NonNull
  public final TextView tvScreenWarehouseName;

  @NonNull
  public final TextView tvTotalGoodsNum;

  @NonNull
  public final TextView tvTotalStockNum;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvUsebleStockNum;

  /**
   * Private so that instances come only from bind, which has already rejected any null lookup.
   */
  private ActivityStockTotalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEditStock,
      @NonNull LinearLayout kctzLayout, @NonNull RecyclerView stockDetailGridview,
      @NonNull RecyclerView stockGridview, @NonNull TabLayout tab,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull ImageView tvCloseScreen,
      @NonNull AppCompatTextView tvCostAmount, @NonNull AppCompatTextView tvInLibNum,
      @NonNull AppCompatTextView tvNowCostAmount, @NonNull TextView tvNowGrossStock,
      @NonNull TextView tvOutLibNum, @NonNull AppCompatTextView tvScreenWarehouse,
      @NonNull TextView tvScreenWarehouseName, @NonNull TextView tvTotalGoodsNum,
      @NonNull TextView tvTotalStockNum, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvUsebleStockNum) {
    this.rootView = rootView;
    this.ivEditStock = ivEditStock;
    this.kctzLayout = kctzLayout;
    this.stockDetailGridview = stockDetailGridview;
    this.stockGridview = stockGridview;
    this.tab = tab;
    this.toolbarLayout = toolbarLayout;
    this.tvCloseScreen = tvCloseScreen;
    this.tvCostAmount = tvCostAmount;
    this.tvInLibNum = tvInLibNum;
    this.tvNowCostAmount = tvNowCostAmount;
    this.tvNowGrossStock = tvNowGrossStock;
    this.tvOutLibNum = tvOutLibNum;
    this.tvScreenWarehouse = tvScreenWarehouse;
    this.tvScreenWarehouseName = tvScreenWarehouseName;
    this.tvTotalGoodsNum = tvTotalGoodsNum;
    this.tvTotalStockNum = tvTotalStockNum;
    this.tvTotalTitle = tvTotalTitle;
    this.tvUsebleStockNum = tvUsebleStockNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can create layout params that
    // suit the parent's type while leaving the view detached; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_stock_total, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStockTotalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with both tab and
      // tv_total_title absent only tab is reported. findViewById checks rootView itself and then
      // its subtree, taking the first match when an id repeats.
      id = R.id.iv_edit_stock;
      ImageView ivEditStock = rootView.findViewById(id);
      if (ivEditStock == null) {
        break missingId;
      }

      id = R.id.kctz_layout;
      LinearLayout kctzLayout = rootView.findViewById(id);
      if (kctzLayout == null) {
        break missingId;
      }

      id = R.id.stock_detail_gridview;
      RecyclerView stockDetailGridview = rootView.findViewById(id);
      if (stockDetailGridview == null) {
        break missingId;
      }

      id = R.id.stock_gridview;
      RecyclerView stockGridview = rootView.findViewById(id);
      if (stockGridview == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before any of the later lookups, on whichever view carries the
      // toolbar_layout id.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_close_screen;
      ImageView tvCloseScreen = rootView.findViewById(id);
      if (tvCloseScreen == null) {
        break missingId;
      }

      id = R.id.tv_cost_amount;
      AppCompatTextView tvCostAmount = rootView.findViewById(id);
      if (tvCostAmount == null) {
        break missingId;
      }

      id = R.id.tv_in_lib_num;
      AppCompatTextView tvInLibNum = rootView.findViewById(id);
      if (tvInLibNum == null) {
        break missingId;
      }

      id = R.id.tv_now_cost_amount;
      AppCompatTextView tvNowCostAmount = rootView.findViewById(id);
      if (tvNowCostAmount == null) {
        break missingId;
      }

      id = R.id.tv_now_gross_stock;
      TextView tvNowGrossStock = rootView.findViewById(id);
      if (tvNowGrossStock == null) {
        break missingId;
      }

      id = R.id.tv_out_lib_num;
      TextView tvOutLibNum = rootView.findViewById(id);
      if (tvOutLibNum == null) {
        break missingId;
      }

      id = R.id.tv_screen_warehouse;
      AppCompatTextView tvScreenWarehouse = rootView.findViewById(id);
      if (tvScreenWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_screen_warehouse_name;
      TextView tvScreenWarehouseName = rootView.findViewById(id);
      if (tvScreenWarehouseName == null) {
        break missingId;
      }

      id = R.id.tv_total_goods_num;
      TextView tvTotalGoodsNum = rootView.findViewById(id);
      if (tvTotalGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_total_stock_num;
      TextView tvTotalStockNum = rootView.findViewById(id);
      if (tvTotalStockNum == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = rootView.findViewById(id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_useble_stock_num;
      TextView tvUsebleStockNum = rootView.findViewById(id);
      if (tvUsebleStockNum == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException even after every lookup succeeded.
      return new ActivityStockTotalBinding((LinearLayout) rootView, ivEditStock, kctzLayout,
          stockDetailGridview, stockGridview, tab, binding_toolbarLayout, tvCloseScreen,
          tvCostAmount, tvInLibNum, tvNowCostAmount, tvNowGrossStock, tvOutLibNum,
          tvScreenWarehouse, tvScreenWarehouseName, tvTotalGoodsNum, tvTotalStockNum, tvTotalTitle,
          tvUsebleStockNum);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.zalbenor.business:id/tab" when the tab is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
