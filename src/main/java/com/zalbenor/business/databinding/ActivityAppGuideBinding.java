/*
 * Binds the app guide layout: a FrameLayout root with twelve required children exposed as typed
 * final fields. The inflate overloads produce the tree and delegate to bind, which alone calls the
 * private constructor. bind looks up each id in sequence and throws a NullPointerException naming
 * the first one that is absent, so every field of a returned instance is set.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityAppGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llItemHalf;

  @NonNull
  public final LinearLayout llItemMode;

  @NonNull
  public final RelativeLayout llItemSku;

  @NonNull
  public final RelativeLayout llItemSpu;

  @NonNull
  public final RelativeLayout llItemWork;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvLater;

  /**
   * The five v-prefixed fields are plain View, so bind accepts any view class under those ids and
   * checks only that they exist.
   */
  @NonNull
  public final View vHalf;

  @NonNull
  public final View vSkip;

  @NonNull
  public final View vSku;

  @NonNull
  public final View vSpu;

  @NonNull
  public final View vVideo;

  /**
   * Private; reachable only through bind after every lookup has succeeded.
   */
  private ActivityAppGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llItemHalf, @NonNull LinearLayout llItemMode,
      @NonNull RelativeLayout llItemSku, @NonNull RelativeLayout llItemSpu,
      @NonNull RelativeLayout llItemWork, @NonNull TextView tvExperience,
      @NonNull TextView tvLater, @NonNull View vHalf, @NonNull View vSkip, @NonNull View vSku,
      @NonNull View vSpu, @NonNull View vVideo) {
    this.rootView = rootView;
    this.llItemHalf = llItemHalf;
    this.llItemMode = llItemMode;
    this.llItemSku = llItemSku;
    this.llItemSpu = llItemSpu;
    this.llItemWork = llItemWork;
    this.tvExperience = tvExperience;
    this.tvLater = tvLater;
    this.vHalf = vHalf;
    this.vSkip = vSkip;
    this.vSku = vSku;
    this.vSpu = vSpu;
    this.vVideo = vVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent is used only to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_app_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A break leaves the block with id pointing at the missing view; reaching the block's end
    // always returns.
    missingId: {
      id = R.id.ll_item_half;
      RelativeLayout llItemHalf = rootView.findViewById(id);
      if (llItemHalf == null) {
        break missingId;
      }

      id = R.id.ll_item_mode;
      LinearLayout llItemMode = rootView.findViewById(id);
      if (llItemMode == null) {
        break missingId;
      }

      id = R.id.ll_item_sku;
      RelativeLayout llItemSku = rootView.findViewById(id);
      if (llItemSku == null) {
        break missingId;
      }

      id = R.id.ll_item_spu;
      RelativeLayout llItemSpu = rootView.findViewById(id);
      // Example: if ll_item_spu is missing, the three lookups before it pass, id holds
      // R.id.ll_item_spu, and the exception names that entry.
      if (llItemSpu == null) {
        break missingId;
      }

      id = R.id.ll_item_work;
      RelativeLayout llItemWork = rootView.findViewById(id);
      if (llItemWork == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = rootView.findViewById(id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.v_half;
      View vHalf = rootView.findViewById(id);
      if (vHalf == null) {
        break missingId;
      }

      id = R.id.v_skip;
      View vSkip = rootView.findViewById(id);
      if (vSkip == null) {
        break missingId;
      }

      id = R.id.v_sku;
      View vSku = rootView.findViewById(id);
      if (vSku == null) {
        break missingId;
      }

      id = R.id.v_spu;
      View vSpu = rootView.findViewById(id);
      if (vSpu == null) {
        break missingId;
      }

      id = R.id.v_video;
      View vVideo = rootView.findViewById(id);
      if (vVideo == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twelve lookups pass.
      return new ActivityAppGuideBinding((FrameLayout) rootView, llItemHalf, llItemMode, llItemSku,
          llItemSpu, llItemWork, tvExperience, tvLater, vHalf, vSkip, vSku, vSpu, vVideo);
    }
    // Reached only through a break; converts id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
