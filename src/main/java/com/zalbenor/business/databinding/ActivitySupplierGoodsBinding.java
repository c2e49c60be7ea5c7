/*
 * Holds typed references to the views of the supplier goods screen layout, including a nested
 * binding for an included toolbar. inflate creates the layout and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up each required view in a
 * fixed order, wraps the toolbar view in its own binding on the way, and builds the instance only
 * when every lookup succeeded, otherwise throwing with the name of the first missing id. The
 * resulting fields are final and shared with whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySupplierGoodsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind fills it by casting the passed root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputItemNo;

  @NonNull
  public final ImageView ivClearItemNo;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TabLayout tab;

  /**
   * Not a view but the binding of the included toolbar layout, so its inner views are reached
   * through its own fields; its root is the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCustomDay;

  @NonNull
  public final TextView tvReplenishDesc;

  @NonNull
  public final TextView tvReturnDesc;

  @NonNull
  public final TextView tvReturnGoodsTotal;

  @NonNull
  public final TextView tvSaleGoodsTotal;

  @NonNull
  public final TextView tvSevenDay;

  @NonNull
  public final TextView tvThirtyDay;

  @NonNull
  public final TextView tvTipTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterDay;

  /**
   * Only bind calls this, and only with arguments it has checked non-null, which is what makes the
   * NonNull field annotations hold.
   */
  private ActivitySupplierGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputItemNo, @NonNull ImageView ivClearItemNo,
      @NonNull RecyclerView rvGoods, @NonNull TabLayout tab,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvAll,
      @NonNull TextView tvCustomDay, @NonNull TextView tvReplenishDesc,
      @NonNull TextView tvReturnDesc, @NonNull TextView tvReturnGoodsTotal,
      @NonNull TextView tvSaleGoodsTotal, @NonNull TextView tvSevenDay,
      @NonNull TextView tvThirtyDay, @NonNull TextView tvTipTime, @NonNull TextView tvToday,
      @NonNull TextView tvYesterDay) {
    this.rootView = rootView;
    this.etInputItemNo = etInputItemNo;
    this.ivClearItemNo = ivClearItemNo;
    this.rvGoods = rvGoods;
    this.tab = tab;
    this.toolbarLayout = toolbarLayout;
    this.tvAll = tvAll;
    this.tvCustomDay = tvCustomDay;
    this.tvReplenishDesc = tvReplenishDesc;
    this.tvReturnDesc = tvReturnDesc;
    this.tvReturnGoodsTotal = tvReturnGoodsTotal;
    this.tvSaleGoodsTotal = tvSaleGoodsTotal;
    this.tvSevenDay = tvSevenDay;
    this.tvThirtyDay = tvThirtyDay;
    this.tvTipTime = tvTipTime;
    this.tvToday = tvToday;
    this.tvYesterDay = tvYesterDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; with
    // attaching it would return the parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_supplier_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input_item_no;
      EditText etInputItemNo = rootView.findViewById(id);
      if (etInputItemNo == null) {
        break missingId;
      }

      id = R.id.iv_clear_item_no;
      ImageView ivClearItemNo = rootView.findViewById(id);
      if (ivClearItemNo == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents is left to the nested binding.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before tv_all and the views after it are looked up, so anything this call throws
      // takes precedence over a later missing id in this layout.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_custom_day;
      TextView tvCustomDay = rootView.findViewById(id);
      if (tvCustomDay == null) {
        break missingId;
      }

      id = R.id.tv_replenish_desc;
      TextView tvReplenishDesc = rootView.findViewById(id);
      if (tvReplenishDesc == null) {
        break missingId;
      }

      id = R.id.tv_return_desc;
      TextView tvReturnDesc = rootView.findViewById(id);
      if (tvReturnDesc == null) {
        break missingId;
      }

      id = R.id.tv_return_goods_total;
      TextView tvReturnGoodsTotal = rootView.findViewById(id);
      if (tvReturnGoodsTotal == null) {
        break missingId;
      }

      id = R.id.tv_sale_goods_total;
      TextView tvSaleGoodsTotal = rootView.findViewById(id);
      if (tvSaleGoodsTotal == null) {
        break missingId;
      }

      id = R.id.tv_seven_day;
      TextView tvSevenDay = rootView.findViewById(id);
      if (tvSevenDay == null) {
        break missingId;
      }

      id = R.id.tv_thirty_day;
      TextView tvThirtyDay = rootView.findViewById(id);
      if (tvThirtyDay == null) {
        break missingId;
      }

      id = R.id.tv_tip_time;
      TextView tvTipTime = rootView.findViewById(id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      // The last check; reaching the constructor below means all sixteen lookups, the toolbar
      // included, returned a view.
      id = R.id.tv_yester_day;
      TextView tvYesterDay = rootView.findViewById(id);
      if (tvYesterDay == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout but holds every id fails
      // with ClassCastException rather than the missing-view message.
      return new ActivitySupplierGoodsBinding((LinearLayout) rootView, etInputItemNo,
          ivClearItemNo, rvGoods, tab, binding_toolbarLayout, tvAll, tvCustomDay, tvReplenishDesc,
          tvReturnDesc, tvReturnGoodsTotal, tvSaleGoodsTotal, tvSevenDay, tvThirtyDay, tvTipTime,
          tvToday, tvYesterDay);
    }
    // Turns the numeric id into a readable name, for example "com.zalbenor.business:id/tv_today".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists for a tree with a missing view; the views already found are simply
    // dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
