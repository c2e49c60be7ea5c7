/*
 * Gives typed, non-null access to the views of the activity_register layout. Callers either use
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Only a complete set of views reaches the private constructor, so a
 * returned instance has every field set, with the included toolbar held as its own
 * ToolbarLayoutBinding rather than as a raw view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * The constructor is private, so instances come only from bind, and the final fields keep pointing
 * at the same views for the binding's lifetime.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element has to
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbRead;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearPaw;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivClearPicCode;

  @NonNull
  public final ImageView picCodeBt;

  @NonNull
  public final EditText picCodeEt;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl02;

  @NonNull
  public final RelativeLayout rl04;

  /**
   * Unlike the other fields, this is a nested binding for the included layout, built in bind from
   * the view with id toolbar_layout; that layout's own views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAppIntroduction;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView verificodeBt;

  @NonNull
  public final EditText virificodeEt;

  /**
   * Receives views that bind has already checked for null and stores them as given; many
   * parameters share a type, so this order and the call in bind must stay aligned, since a swap
   * would still compile.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbRead, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull ImageView iv04, @NonNull ImageView iv05, @NonNull ImageView ivClearCode,
      @NonNull ImageView ivClearPaw, @NonNull ImageView ivClearPhone,
      @NonNull ImageView ivClearPicCode, @NonNull ImageView picCodeBt, @NonNull EditText picCodeEt,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rl01, @NonNull RelativeLayout rl02,
      @NonNull RelativeLayout rl04, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView tvAgree, @NonNull TextView tvAppIntroduction, @NonNull TextView tvPrivacy,
      @NonNull TextView verificodeBt, @NonNull EditText virificodeEt) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbRead = cbRead;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv05 = iv05;
    this.ivClearCode = ivClearCode;
    this.ivClearPaw = ivClearPaw;
    this.ivClearPhone = ivClearPhone;
    this.ivClearPicCode = ivClearPicCode;
    this.picCodeBt = picCodeBt;
    this.picCodeEt = picCodeEt;
    this.rl = rl;
    this.rl01 = rl01;
    this.rl02 = rl02;
    this.rl04 = rl04;
    this.toolbarLayout = toolbarLayout;
    this.tvAgree = tvAgree;
    this.tvAppIntroduction = tvAppIntroduction;
    this.tvPrivacy = tvPrivacy;
    this.verificodeBt = verificodeBt;
    this.virificodeEt = virificodeEt;
  }

  /**
   * Every field's view lies in this root's subtree, because bind found each of them by searching
   * from it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
   * than the parent, which is what bind needs; the parent is still passed so the root gets
   * matching layout parameters. Attaching is then done by hand with addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup leaves id holding that lookup's value, and break missingId skips the return.
   * For example, with cb_read and tv_privacy both absent, only cb_read is reported, because it is
   * checked first.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_commit;
      // findViewById searches rootView and its descendants, and the assignment casts the result,
      // so a view with this id but an unrelated type throws ClassCastException instead of taking
      // the missing-view path.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_read;
      CheckBox cbRead = rootView.findViewById(id);
      if (cbRead == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_04;
      ImageView iv04 = rootView.findViewById(id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv_05;
      ImageView iv05 = rootView.findViewById(id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = rootView.findViewById(id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_paw;
      ImageView ivClearPaw = rootView.findViewById(id);
      if (ivClearPaw == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = rootView.findViewById(id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_pic_code;
      ImageView ivClearPicCode = rootView.findViewById(id);
      if (ivClearPicCode == null) {
        break missingId;
      }

      id = R.id.pic_code_bt;
      ImageView picCodeBt = rootView.findViewById(id);
      if (picCodeBt == null) {
        break missingId;
      }

      id = R.id.pic_code_et;
      EditText picCodeEt = rootView.findViewById(id);
      if (picCodeEt == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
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

      id = R.id.rl_04;
      RelativeLayout rl04 = rootView.findViewById(id);
      if (rl04 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Kept as a plain View because only its presence is checked here; ToolbarLayoutBinding.bind
      // runs on it only after this null check passes.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_app_introduction;
      TextView tvAppIntroduction = rootView.findViewById(id);
      if (tvAppIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.verificode_bt;
      TextView verificodeBt = rootView.findViewById(id);
      if (verificodeBt == null) {
        break missingId;
      }

      id = R.id.virificode_et;
      EditText virificodeEt = rootView.findViewById(id);
      if (virificodeEt == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here, even when every lookup has succeeded.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnCommit, cbRead, etPassword,
          etUsername, iv01, iv02, iv03, iv04, iv05, ivClearCode, ivClearPaw, ivClearPhone,
          ivClearPicCode, picCodeBt, picCodeEt, rl, rl01, rl02, rl04, binding_toolbarLayout, tvAgree,
          tvAppIntroduction, tvPrivacy, verificodeBt, virificodeEt);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.zalbenor.business:id/cb_read", so the message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids therefore fails at bind time, with the id's name in the
    // message, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
