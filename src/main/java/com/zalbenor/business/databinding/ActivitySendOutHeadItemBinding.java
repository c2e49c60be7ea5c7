/*
 * Holds direct references to the views of the activity_send_out_head_item layout so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up all thirteen child views by id and calls the private constructor only after
 * every lookup succeeds, so every public field is non-null once an instance exists. A single
 * missing id stops binding with an exception that names that id. Instances never change after
 * construction and share no state.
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
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivitySendOutHeadItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to LinearLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvHeadAll;

  @NonNull
  public final AppCompatCheckedTextView ctvTitleAll;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llSkusTitle;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvSkus;

  @NonNull
  public final TextView tvBuyerUser;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvCreatedAt2;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderSn;

  /**
   * Declared as ImageView, so callers put an image here rather than text.
   */
  @NonNull
  public final ImageView tvPayImg;

  @NonNull
  public final TextView tvUnSendNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySendOutHeadItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvHeadAll, @NonNull AppCompatCheckedTextView ctvTitleAll,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llSkusTitle, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView rvSkus, @NonNull TextView tvBuyerUser, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvCreatedAt2, @NonNull TextView tvOrderCount,
      @NonNull TextView tvOrderSn, @NonNull ImageView tvPayImg, @NonNull TextView tvUnSendNum) {
    this.rootView = rootView;
    this.ctvHeadAll = ctvHeadAll;
    this.ctvTitleAll = ctvTitleAll;
    this.ivArrow = ivArrow;
    this.llSkusTitle = llSkusTitle;
    this.rlHead = rlHead;
    this.rvSkus = rvSkus;
    this.tvBuyerUser = tvBuyerUser;
    this.tvCreatedAt = tvCreatedAt;
    this.tvCreatedAt2 = tvCreatedAt2;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderSn = tvOrderSn;
    this.tvPayImg = tvPayImg;
    this.tvUnSendNum = tvUnSendNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendOutHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendOutHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent only supplies layout params, and
    // attaching is done by the addView below. With attach set, the inflater would return the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_send_out_head_item, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendOutHeadItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the first view that
    // was not found.
    int id;
    // Lookups run in field order; the first null breaks out of this labeled block and skips the
    // constructor.
    missingId: {
      id = R.id.ctv_head_all;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // subtree satisfies the check.
      AppCompatCheckedTextView ctvHeadAll = rootView.findViewById(id);
      if (ctvHeadAll == null) {
        break missingId;
      }

      id = R.id.ctv_title_all;
      AppCompatCheckedTextView ctvTitleAll = rootView.findViewById(id);
      if (ctvTitleAll == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_skus_title;
      LinearLayout llSkusTitle = rootView.findViewById(id);
      if (llSkusTitle == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_skus;
      RecyclerView rvSkus = rootView.findViewById(id);
      if (rvSkus == null) {
        break missingId;
      }

      id = R.id.tv_buyer_user;
      TextView tvBuyerUser = rootView.findViewById(id);
      if (tvBuyerUser == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = rootView.findViewById(id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_created_at2;
      TextView tvCreatedAt2 = rootView.findViewById(id);
      if (tvCreatedAt2 == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_sn;
      TextView tvOrderSn = rootView.findViewById(id);
      if (tvOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_pay_img;
      ImageView tvPayImg = rootView.findViewById(id);
      if (tvPayImg == null) {
        break missingId;
      }

      id = R.id.tv_un_send_num;
      TextView tvUnSendNum = rootView.findViewById(id);
      if (tvUnSendNum == null) {
        break missingId;
      }

      return new ActivitySendOutHeadItemBinding((LinearLayout) rootView, ctvHeadAll, ctvTitleAll,
          ivArrow, llSkusTitle, rlHead, rvSkus, tvBuyerUser, tvCreatedAt, tvCreatedAt2,
          tvOrderCount, tvOrderSn, tvPayImg, tvUnSendNum);
    }
    // Example: if ctv_head_all resolves but ctv_title_all does not, id is R.id.ctv_title_all here,
    // later ids are never queried, and the message ends with that id's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
