/*
 * Binds the stock detail layout to thirteen typed fields, covering the checkbox, image, tab strip,
 * toolbar, text views and a ViewPager. inflate builds the tree and passes it to bind. bind checks
 * each ID in turn and constructs the binding only when every view was found; otherwise it throws
 * with the name of the first absent ID. Callers place getRoot on screen and then read the public
 * fields.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;

public final class ActivityStockDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from an unchecked cast in bind, so the layout's outermost
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheckZero;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TabLayout tb;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DrawableTextView tvEdit;

  @NonNull
  public final TextView tvExportOutIn;

  @NonNull
  public final TextView tvGoodsNo;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final AppCompatTextView tvSwitchWarehouse;

  @NonNull
  public final TextView tvTotalStock;

  @NonNull
  public final ViewPager vp;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityStockDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbCheckZero, @NonNull ImageView ivImg,
      @NonNull RelativeLayout statusBar, @NonNull TabLayout tb, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull DrawableTextView tvEdit, @NonNull TextView tvExportOutIn,
      @NonNull TextView tvGoodsNo, @NonNull TextView tvGoodsTitle,
      @NonNull AppCompatTextView tvSwitchWarehouse, @NonNull TextView tvTotalStock,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.cbCheckZero = cbCheckZero;
    this.ivImg = ivImg;
    this.statusBar = statusBar;
    this.tb = tb;
    this.title = title;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvExportOutIn = tvExportOutIn;
    this.tvGoodsNo = tvGoodsNo;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvSwitchWarehouse = tvSwitchWarehouse;
    this.tvTotalStock = tvTotalStock;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to resolve the root's layout params. Attaching is left
    // to the step below, so the tree is never added twice.
    View root = inflater.inflate(R.layout.activity_stock_detail, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView before any view is
    // looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockDetailBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, which is the one the error message reports.
    int id;
    // Any break leaves this block early and reaches the throw after it. The return inside is the
    // only successful exit, taken once all thirteen lookups succeed.
    missingId: {
      id = R.id.cb_check_zero;
      AppCompatCheckBox cbCheckZero = rootView.findViewById(id);
      if (cbCheckZero == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tb;
      TabLayout tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      // DrawableTextView is an app widget type. A tv_edit element of another class makes the
      // implicit cast fail instead of yielding null.
      DrawableTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_export_out_in;
      TextView tvExportOutIn = rootView.findViewById(id);
      if (tvExportOutIn == null) {
        break missingId;
      }

      id = R.id.tv_goods_no;
      TextView tvGoodsNo = rootView.findViewById(id);
      if (tvGoodsNo == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_warehouse;
      AppCompatTextView tvSwitchWarehouse = rootView.findViewById(id);
      if (tvSwitchWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_total_stock;
      TextView tvTotalStock = rootView.findViewById(id);
      if (tvTotalStock == null) {
        break missingId;
      }

      id = R.id.vp;
      // Last lookup. If vp is missing, every earlier check has already passed, and the error names
      // vp.
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Order must match the constructor's parameters. tvExportOutIn, tvGoodsNo, tvGoodsTitle and
      // tvTotalStock share the TextView type, so a swap would compile and bind the wrong view.
      return new ActivityStockDetailBinding((LinearLayout) rootView, cbCheckZero, ivImg, statusBar,
          tb, title, toolbar, tvEdit, tvExportOutIn, tvGoodsNo, tvGoodsTitle, tvSwitchWarehouse,
          tvTotalStock, vp);
    }
    // Turns the numeric ID into its resource name so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
