/*
 * Binds the supplier goods detail layout: a goods image, a list, an included toolbar and four text
 * views. Inflating and binding follow one path, inflate then bind, with bind resolving the seven
 * required ids in order and either building the instance or throwing with the first missing id's
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySupplierGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * Binding of the included toolbar rather than a view; its own root is the view found under
   * toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvTotal;

  private ActivitySupplierGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsImg, @NonNull RecyclerView rvGoods,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvGet,
      @NonNull TextView tvItemNo, @NonNull TextView tvRefund, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.rvGoods = rvGoods;
    this.toolbarLayout = toolbarLayout;
    this.tvGet = tvGet;
    this.tvItemNo = tvItemNo;
    this.tvRefund = tvRefund;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing here attaches the root or sets its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the inflater's return value the layout root, which bind then casts to
    // LinearLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_supplier_goods_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierGoodsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = rootView.findViewById(id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs as soon as the toolbar view is found, so anything it throws comes before the checks
      // for the four text views.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Casting last means a root of another type that still holds all seven ids fails with
      // ClassCastException instead of the missing-view message.
      return new ActivitySupplierGoodsDetailBinding((LinearLayout) rootView, ivGoodsImg, rvGoods,
          binding_toolbarLayout, tvGet, tvItemNo, tvRefund, tvTotal);
    }
    // For example, a missing tv_total gives "Missing required view with ID:
    // com.zalbenor.business:id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears; other absent views go unreported until that one is
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
