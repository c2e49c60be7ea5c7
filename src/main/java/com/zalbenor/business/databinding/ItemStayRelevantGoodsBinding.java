/*
 * Inflates or wraps the item_stay_relevant_goods layout and exposes eleven child views: a
 * LinearLayout, two RecyclerViews, six text views and two plain views. The first inflate overload
 * passes a null parent and false to the second, and the second hands the new root to bind. bind
 * looks up every child by id in a fixed order and either builds the holder through the private
 * constructor or throws for the first id it cannot find. No state is kept beyond the view
 * references.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemStayRelevantGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemNoView;

  /**
   * Only the RecyclerView instances are exposed; adapters and layout managers are not set here.
   */
  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvItemImage;

  @NonNull
  public final TextView tvLinkGoods;

  @NonNull
  public final TextView tvOriginalColor;

  @NonNull
  public final TextView tvOriginalItemNo;

  @NonNull
  public final TextView tvOriginalSize;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass; with
   * any other class the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSwitchLink;

  /**
   * Typed as plain View, so any view class is accepted under this id.
   */
  @NonNull
  public final View vItemLine01;

  @NonNull
  public final View vItemLine02;

  private ItemStayRelevantGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemNoView, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvSize, @NonNull TextView tvItemImage, @NonNull TextView tvLinkGoods,
      @NonNull TextView tvOriginalColor, @NonNull TextView tvOriginalItemNo,
      @NonNull TextView tvOriginalSize, @NonNull AppCompatTextView tvSwitchLink,
      @NonNull View vItemLine01, @NonNull View vItemLine02) {
    this.rootView = rootView;
    this.llItemNoView = llItemNoView;
    this.rvColor = rvColor;
    this.rvSize = rvSize;
    this.tvItemImage = tvItemImage;
    this.tvLinkGoods = tvLinkGoods;
    this.tvOriginalColor = tvOriginalColor;
    this.tvOriginalItemNo = tvOriginalItemNo;
    this.tvOriginalSize = tvOriginalSize;
    this.tvSwitchLink = tvSwitchLink;
    this.vItemLine01 = vItemLine01;
    this.vItemLine02 = vItemLine02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStayRelevantGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStayRelevantGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; whether the root is added is decided by
    // attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_stay_relevant_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStayRelevantGoodsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Unlike layouts whose root doubles as a field, nothing is cast before this first lookup, so
      // the lookups run even on a root that is not a LinearLayout.
      id = R.id.ll_item_no_view;
      LinearLayout llItemNoView = rootView.findViewById(id);
      if (llItemNoView == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tv_item_image;
      TextView tvItemImage = rootView.findViewById(id);
      if (tvItemImage == null) {
        break missingId;
      }

      id = R.id.tv_link_goods;
      TextView tvLinkGoods = rootView.findViewById(id);
      if (tvLinkGoods == null) {
        break missingId;
      }

      id = R.id.tv_original_color;
      TextView tvOriginalColor = rootView.findViewById(id);
      if (tvOriginalColor == null) {
        break missingId;
      }

      id = R.id.tv_original_item_no;
      TextView tvOriginalItemNo = rootView.findViewById(id);
      if (tvOriginalItemNo == null) {
        break missingId;
      }

      id = R.id.tv_original_size;
      TextView tvOriginalSize = rootView.findViewById(id);
      if (tvOriginalSize == null) {
        break missingId;
      }

      id = R.id.tv_switch_link;
      AppCompatTextView tvSwitchLink = rootView.findViewById(id);
      if (tvSwitchLink == null) {
        break missingId;
      }

      id = R.id.v_item_line01;
      View vItemLine01 = rootView.findViewById(id);
      if (vItemLine01 == null) {
        break missingId;
      }

      id = R.id.v_item_line02;
      View vItemLine02 = rootView.findViewById(id);
      if (vItemLine02 == null) {
        break missingId;
      }

      // The root is cast last; a root of another class passes every lookup and then fails here
      // with ClassCastException.
      return new ItemStayRelevantGoodsBinding((LinearLayout) rootView, llItemNoView, rvColor,
          rvSize, tvItemImage, tvLinkGoods, tvOriginalColor, tvOriginalItemNo, tvOriginalSize,
          tvSwitchLink, vItemLine01, vItemLine02);
    }
    // Lookups stop at the first miss, so when both rv_size and tv_switch_link are absent only
    // rv_size is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
