/*
 * Binds the item_goods_statistic layout, whose root is a LinearLayout, to one ImageView and five
 * TextViews kept in public final fields. Both inflate overloads route through bind, which looks up
 * all six children by id in a fixed order. It constructs the binding only when none is missing;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemGoodsStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundRate;

  private ItemGoodsStatisticBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoodsImg,
      @NonNull TextView tvGet, @NonNull TextView tvItemNo, @NonNull TextView tvNo,
      @NonNull TextView tvRefund, @NonNull TextView tvRefundRate) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.tvGet = tvGet;
    this.tvItemNo = tvItemNo;
    this.tvNo = tvNo;
    this.tvRefund = tvRefund;
    this.tvRefundRate = tvRefundRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so the view is added only by the
    // addView below and never twice.
    View root = inflater.inflate(R.layout.item_goods_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsStatisticBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById also matches the root itself and searches all its descendants, so a child
    // nested anywhere under the root is found.
    missingId: {
      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = rootView.findViewById(id);
      if (ivGoodsImg == null) {
        break missingId;
      }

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

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_refund_rate;
      TextView tvRefundRate = rootView.findViewById(id);
      if (tvRefundRate == null) {
        break missingId;
      }

      // This is reached only after all six checks pass. The cast then fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemGoodsStatisticBinding((LinearLayout) rootView, ivGoodsImg, tvGet, tvItemNo,
          tvNo, tvRefund, tvRefundRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
