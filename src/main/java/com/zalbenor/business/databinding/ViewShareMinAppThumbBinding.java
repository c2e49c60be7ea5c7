/*
 * View binding for the view_share_min_app_thumb layout, whose root must be a LinearLayout. It
 * holds that root plus sixteen views found by id: one ImageView and fifteen TextViews. inflate
 * creates the tree and always passes it to bind, which looks up each view in turn and builds the
 * instance through the private constructor. The root view doubles as rlMinShareThumb, so getRoot
 * and that field return the same object. If a view is missing, the lookup stops and bind throws
 * NullPointerException naming the absent id.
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

public final class ViewShareMinAppThumbBinding implements ViewBinding {
  /**
   * Same object as rlMinShareThumb; it is kept private and exposed through getRoot as ViewBinding
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMinImage;

  @NonNull
  public final LinearLayout rlMinShareThumb;

  @NonNull
  public final TextView tvMinBuyerName;

  @NonNull
  public final TextView tvMinBuyerPhone;

  @NonNull
  public final TextView tvMinGoodsFav;

  @NonNull
  public final TextView tvMinGoodsNum;

  @NonNull
  public final TextView tvMinGoodsPrice;

  @NonNull
  public final TextView tvMinItemno;

  @NonNull
  public final TextView tvMinNum;

  @NonNull
  public final TextView tvMinNumber;

  @NonNull
  public final TextView tvMinOrderType;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvMinSendNum;

  @NonNull
  public final TextView tvMinShopName;

  @NonNull
  public final TextView tvMinShopPhone;

  @NonNull
  public final TextView tvMinTotal;

  @NonNull
  public final TextView tvMinUnSendNum;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ViewShareMinAppThumbBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMinImage,
      @NonNull LinearLayout rlMinShareThumb, @NonNull TextView tvMinBuyerName,
      @NonNull TextView tvMinBuyerPhone, @NonNull TextView tvMinGoodsFav,
      @NonNull TextView tvMinGoodsNum, @NonNull TextView tvMinGoodsPrice,
      @NonNull TextView tvMinItemno, @NonNull TextView tvMinNum, @NonNull TextView tvMinNumber,
      @NonNull TextView tvMinOrderType, @NonNull TextView tvMinPrice,
      @NonNull TextView tvMinSendNum, @NonNull TextView tvMinShopName,
      @NonNull TextView tvMinShopPhone, @NonNull TextView tvMinTotal,
      @NonNull TextView tvMinUnSendNum) {
    this.rootView = rootView;
    this.ivMinImage = ivMinImage;
    this.rlMinShareThumb = rlMinShareThumb;
    this.tvMinBuyerName = tvMinBuyerName;
    this.tvMinBuyerPhone = tvMinBuyerPhone;
    this.tvMinGoodsFav = tvMinGoodsFav;
    this.tvMinGoodsNum = tvMinGoodsNum;
    this.tvMinGoodsPrice = tvMinGoodsPrice;
    this.tvMinItemno = tvMinItemno;
    this.tvMinNum = tvMinNum;
    this.tvMinNumber = tvMinNumber;
    this.tvMinOrderType = tvMinOrderType;
    this.tvMinPrice = tvMinPrice;
    this.tvMinSendNum = tvMinSendNum;
    this.tvMinShopName = tvMinShopName;
    this.tvMinShopPhone = tvMinShopPhone;
    this.tvMinTotal = tvMinTotal;
    this.tvMinUnSendNum = tvMinUnSendNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareMinAppThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareMinAppThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so root is the layout's
    // own LinearLayout and never parent. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_share_min_app_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareMinAppThumbBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The labeled block lets every failed lookup jump to the same error path, with id still
    // holding the view it was looking for.
    missingId: {
      id = R.id.iv_min_image;
      // findViewById searches the root and all its descendants, and returns null when nothing has
      // this id.
      ImageView ivMinImage = rootView.findViewById(id);
      if (ivMinImage == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is made. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout rlMinShareThumb = (LinearLayout) rootView;

      id = R.id.tv_min_buyer_name;
      TextView tvMinBuyerName = rootView.findViewById(id);
      if (tvMinBuyerName == null) {
        break missingId;
      }

      id = R.id.tv_min_buyer_phone;
      TextView tvMinBuyerPhone = rootView.findViewById(id);
      if (tvMinBuyerPhone == null) {
        break missingId;
      }

      id = R.id.tv_min_goods_fav;
      TextView tvMinGoodsFav = rootView.findViewById(id);
      if (tvMinGoodsFav == null) {
        break missingId;
      }

      id = R.id.tv_min_goods_num;
      TextView tvMinGoodsNum = rootView.findViewById(id);
      if (tvMinGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_min_goods_price;
      TextView tvMinGoodsPrice = rootView.findViewById(id);
      if (tvMinGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_min_itemno;
      TextView tvMinItemno = rootView.findViewById(id);
      if (tvMinItemno == null) {
        break missingId;
      }

      id = R.id.tv_min_num;
      TextView tvMinNum = rootView.findViewById(id);
      if (tvMinNum == null) {
        break missingId;
      }

      id = R.id.tv_min_number;
      TextView tvMinNumber = rootView.findViewById(id);
      if (tvMinNumber == null) {
        break missingId;
      }

      id = R.id.tv_min_order_type;
      TextView tvMinOrderType = rootView.findViewById(id);
      if (tvMinOrderType == null) {
        break missingId;
      }

      id = R.id.tv_min_price;
      TextView tvMinPrice = rootView.findViewById(id);
      if (tvMinPrice == null) {
        break missingId;
      }

      id = R.id.tv_min_send_num;
      TextView tvMinSendNum = rootView.findViewById(id);
      if (tvMinSendNum == null) {
        break missingId;
      }

      id = R.id.tv_min_shop_name;
      TextView tvMinShopName = rootView.findViewById(id);
      if (tvMinShopName == null) {
        break missingId;
      }

      id = R.id.tv_min_shop_phone;
      TextView tvMinShopPhone = rootView.findViewById(id);
      if (tvMinShopPhone == null) {
        break missingId;
      }

      id = R.id.tv_min_total;
      TextView tvMinTotal = rootView.findViewById(id);
      if (tvMinTotal == null) {
        break missingId;
      }

      id = R.id.tv_min_un_send_num;
      TextView tvMinUnSendNum = rootView.findViewById(id);
      if (tvMinUnSendNum == null) {
        break missingId;
      }

      // Reached only when the ImageView and all fifteen TextViews were found.
      return new ViewShareMinAppThumbBinding((LinearLayout) rootView, ivMinImage, rlMinShareThumb,
          tvMinBuyerName, tvMinBuyerPhone, tvMinGoodsFav, tvMinGoodsNum, tvMinGoodsPrice,
          tvMinItemno, tvMinNum, tvMinNumber, tvMinOrderType, tvMinPrice, tvMinSendNum,
          tvMinShopName, tvMinShopPhone, tvMinTotal, tvMinUnSendNum);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_min_price gives a message ending in that view's resource name. An id unknown to the
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
