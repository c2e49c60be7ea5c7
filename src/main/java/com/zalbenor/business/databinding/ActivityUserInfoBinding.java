/*
 * Exposes typed, final references to the views of the activity_user_info layout, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind, which looks up sixteen IDs in order.
 * For toolbar_layout, bind builds a nested ToolbarLayoutBinding from the found view instead of
 * storing a widget. Any missing view stops bind with an exception naming its ID, so a returned
 * instance has all fields set.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headTv;

  @NonNull
  public final TextView nameTipsTv;

  @NonNull
  public final TextView phoneTipsTv;

  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl02;

  @NonNull
  public final RelativeLayout rl03;

  @NonNull
  public final RelativeLayout rl04;

  @NonNull
  public final RelativeLayout rlName;

  /**
   * A nested binding object rather than a view, built in bind from the view with ID
   * toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final Button tvLoginOut;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vView;

  /**
   * Private; bind is the only way to get an instance, and it calls this only after every view is
   * found.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView headTv,
      @NonNull TextView nameTipsTv, @NonNull TextView phoneTipsTv, @NonNull RelativeLayout rl01,
      @NonNull RelativeLayout rl02, @NonNull RelativeLayout rl03, @NonNull RelativeLayout rl04,
      @NonNull RelativeLayout rlName, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull Button tvLoginOut, @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone, @NonNull ImageView userHeadIv,
      @NonNull View vView) {
    this.rootView = rootView;
    this.headTv = headTv;
    this.nameTipsTv = nameTipsTv;
    this.phoneTipsTv = phoneTipsTv;
    this.rl01 = rl01;
    this.rl02 = rl02;
    this.rl03 = rl03;
    this.rl04 = rl04;
    this.rlName = rlName;
    this.toolbarLayout = toolbarLayout;
    this.tvLoginOut = tvLoginOut;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.userHeadIv = userHeadIv;
    this.vView = vView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the RelativeLayout root itself, not parent; parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it holds the ID that was not found.
    int id;
    // Each break skips every later lookup and the return. For example, if rl_03 is missing,
    // head_tv through rl_02 are found, id stays R.id.rl_03, and the exception names it.
    missingId: {
      id = R.id.head_tv;
      TextView headTv = rootView.findViewById(id);
      if (headTv == null) {
        break missingId;
      }

      id = R.id.name_tips_tv;
      TextView nameTipsTv = rootView.findViewById(id);
      if (nameTipsTv == null) {
        break missingId;
      }

      id = R.id.phone_tips_tv;
      TextView phoneTipsTv = rootView.findViewById(id);
      if (phoneTipsTv == null) {
        break missingId;
      }

      id = R.id.rl_01;
      RelativeLayout rl01 = rootView.findViewById(id);
      if (rl01 == null) {
        break missingId;
      }

      id = R.id.rl_02;
      RelativeLayout rl02 = rootView.findViewById(id);
      if (rl02 == null) {
        break missingId;
      }

      id = R.id.rl_03;
      RelativeLayout rl03 = rootView.findViewById(id);
      if (rl03 == null) {
        break missingId;
      }

      id = R.id.rl_04;
      RelativeLayout rl04 = rootView.findViewById(id);
      if (rl04 == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because it only serves as the root handed to
      // ToolbarLayoutBinding.bind.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before tv_login_out and later IDs are checked, so any exception it
      // raises surfaces ahead of a missing later view.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_login_out;
      Button tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      ImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.v_view;
      View vView = rootView.findViewById(id);
      if (vView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, headTv, nameTipsTv,
          phoneTipsTv, rl01, rl02, rl03, rl04, rlName, binding_toolbarLayout, tvLoginOut, tvPrivacy,
          tvProtocol, tvUserName, tvUserPhone, userHeadIv, vView);
    }
    // getResourceName turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
