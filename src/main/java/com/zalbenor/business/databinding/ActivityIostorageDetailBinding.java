/*
 * Wraps the inflated activity_iostorage_detail layout so its views can be reached as typed fields.
 * inflate builds the view tree; bind then looks up each required id under the root and hands all
 * the views to the private constructor. Since bind is the only way to reach the constructor, each
 * field holds a view that was actually found, and a missing id ends in an exception rather than a
 * binding with null fields.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * Views of activity_iostorage_detail (IOStorageDetailActivity): the header of a stock-in/out
 * document, its goods list and the cancel, print, share and confirm actions.
 */
public final class ActivityIostorageDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts whatever view it is given to LinearLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGoodsHeader;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSupplier;

  /**
   * The goods list. The result of findViewById is cast to RecyclerView when it is assigned in
   * bind, so a view of another type under recycler_view fails there.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCancelStockId;

  @NonNull
  public final TextView tvCancelStockIdTitle;

  @NonNull
  public final TextView tvConfirmOrder;

  @NonNull
  public final TextView tvIoShop;

  @NonNull
  public final TextView tvIoShopTitle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrintOrder;

  @NonNull
  public final TextView tvRelationSn;

  @NonNull
  public final TextView tvRelationVoucher;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and it passes a non-null view for every parameter; the
   * argument order in bind must match this list.
   */
  private ActivityIostorageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoodsHeader,
      @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llSupplier,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancelOrder,
      @NonNull TextView tvCancelStockId,
      @NonNull TextView tvCancelStockIdTitle,
      @NonNull TextView tvConfirmOrder,
      @NonNull TextView tvIoShop,
      @NonNull TextView tvIoShopTitle,
      @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderType,
      @NonNull TextView tvPrintOrder,
      @NonNull TextView tvRelationSn,
      @NonNull TextView tvRelationVoucher,
      @NonNull TextView tvRemark,
      @NonNull TextView tvShare,
      @NonNull TextView tvSn,
      @NonNull TextView tvSnTitle,
      @NonNull TextView tvSupplierName,
      @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llGoodsHeader = llGoodsHeader;
    this.llRemark = llRemark;
    this.llSupplier = llSupplier;
    this.recyclerView = recyclerView;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCancelStockId = tvCancelStockId;
    this.tvCancelStockIdTitle = tvCancelStockIdTitle;
    this.tvConfirmOrder = tvConfirmOrder;
    this.tvIoShop = tvIoShop;
    this.tvIoShopTitle = tvIoShopTitle;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderType = tvOrderType;
    this.tvPrintOrder = tvPrintOrder;
    this.tvRelationSn = tvRelationSn;
    this.tvRelationVoucher = tvRelationVoucher;
    this.tvRemark = tvRemark;
    this.tvShare = tvShare;
    this.tvSn = tvSn;
    this.tvSnTitle = tvSnTitle;
    this.tvSupplierName = tvSupplierName;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, unchanged; this is the view a caller puts on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result is not attached to anything.
   */
  @NonNull
  public static ActivityIostorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIostorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters.
    // Attaching is done by hand below, so bind receives the layout's own root rather than the
    // parent that inflate would return when it attaches.
    View root = inflater.inflate(R.layout.activity_iostorage_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIostorageDetailBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the block is left, id still names
    // the view that was missing.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error below;
    // reaching the end of the block means all 23 views were found.
    missingId: {
      // Lookups run in field order, so when several ids are absent, only the first one in this
      // order is reported, with ll_goods_header checked ahead of all the rest.
      id = R.id.ll_goods_header;
      LinearLayout llGoodsHeader = rootView.findViewById(id);
      if (llGoodsHeader == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_supplier;
      LinearLayout llSupplier = rootView.findViewById(id);
      if (llSupplier == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel_stock_id;
      TextView tvCancelStockId = rootView.findViewById(id);
      if (tvCancelStockId == null) {
        break missingId;
      }

      id = R.id.tv_cancel_stock_id_title;
      TextView tvCancelStockIdTitle = rootView.findViewById(id);
      if (tvCancelStockIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_order;
      TextView tvConfirmOrder = rootView.findViewById(id);
      if (tvConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tv_io_shop;
      TextView tvIoShop = rootView.findViewById(id);
      if (tvIoShop == null) {
        break missingId;
      }

      id = R.id.tv_io_shop_title;
      TextView tvIoShopTitle = rootView.findViewById(id);
      if (tvIoShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_print_order;
      TextView tvPrintOrder = rootView.findViewById(id);
      if (tvPrintOrder == null) {
        break missingId;
      }

      id = R.id.tv_relation_sn;
      TextView tvRelationSn = rootView.findViewById(id);
      if (tvRelationSn == null) {
        break missingId;
      }

      id = R.id.tv_relation_voucher;
      TextView tvRelationVoucher = rootView.findViewById(id);
      if (tvRelationVoucher == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = rootView.findViewById(id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two TextViews here would
      // still compile and would put one view in the other's field.
      return new ActivityIostorageDetailBinding((LinearLayout) rootView, llGoodsHeader, llRemark, llSupplier, recyclerView, tvCancelOrder, tvCancelStockId, tvCancelStockIdTitle, tvConfirmOrder, tvIoShop, tvIoShopTitle, tvOrderNum, tvOrderType, tvPrintOrder, tvRelationSn, tvRelationVoucher, tvRemark, tvShare, tvSn, tvSnTitle, tvSupplierName, tvTime, tvTimeTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // id/tv_title when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers of inflate
    // or bind see the same exception type for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

