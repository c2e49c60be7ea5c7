/*
 * Binds the item_goods_statistic_detail layout, a LinearLayout root holding five TextViews, to
 * typed public fields. Callers get an instance from inflate, or from bind on an existing view.
 * bind checks each id in turn, and a single absent view stops the process with a
 * NullPointerException rather than leaving a field null.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * Instances exist only after a successful bind, so all five text fields are non-null and stay
 * bound to the same views.
 */
public final class ItemGoodsStatisticDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvGoodsColor;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsSize;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemGoodsStatisticDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFinishTime, @NonNull TextView tvGoodsColor,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsSize,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.tvFinishTime = tvFinishTime;
    this.tvGoodsColor = tvGoodsColor;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsSize = tvGoodsSize;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsStatisticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsStatisticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it for layout params but does not attach; that is
    // left to addView below.
    View root = inflater.inflate(R.layout.item_goods_statistic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsStatisticDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null result the block is left with id still set to that lookup. For example, a
    // missing tv_goods_size leaves id equal to R.id.tv_goods_size and tv_total_price unchecked.
    missingId: {
      id = R.id.tv_finish_time;
      TextView tvFinishTime = rootView.findViewById(id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_color;
      TextView tvGoodsColor = rootView.findViewById(id);
      if (tvGoodsColor == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = rootView.findViewById(id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_size;
      TextView tvGoodsSize = rootView.findViewById(id);
      if (tvGoodsSize == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ItemGoodsStatisticDetailBinding((LinearLayout) rootView, tvFinishTime,
          tvGoodsColor, tvGoodsNum, tvGoodsSize, tvTotalPrice);
    }
    // The missing id is turned into its resource name, so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
