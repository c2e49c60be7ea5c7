/*
 * Wraps the inflated login layout so callers reach its 35 child views through final fields instead
 * of repeated lookups. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up every child by id in a fixed order and calls the private constructor only when all of
 * them are found. The first id whose lookup returns null ends the search and becomes a
 * NullPointerException naming that resource. Once built, the object only holds references, and
 * getRoot returns the root for whatever attaches or displays it.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * one view tree that was passed to bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as FrameLayout because bind casts the root to
   * that type before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is non-null in any constructed instance, because bind returns
   * only after every one of its lookups has succeeded.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnOfflineLogin;

  @NonNull
  public final CheckBox cbXieyi;

  /**
   * Typed as plain View, so bind accepts any view class under divider_view; no narrower cast is
   * applied to it or to dividerView2.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final EditText et01;

  @NonNull
  public final EditText et02;

  @NonNull
  public final EditText et03;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final TextView forgotPasswordTvHint;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivClearPicCode;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivDebug;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final RelativeLayout loginByPasswordEtRl;

  @NonNull
  public final RelativeLayout loginByPasswordTvRl;

  @NonNull
  public final RelativeLayout loginByPhoneEtRl;

  @NonNull
  public final RelativeLayout loginByPhoneTvRl;

  @NonNull
  public final TextView passwordLoginTv;

  @NonNull
  public final TextView phoneLoginTv;

  @NonNull
  public final ImageView picCodeBt;

  @NonNull
  public final EditText picCodeEt;

  @NonNull
  public final CheckBox rememberCheckbox;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl04;

  @NonNull
  public final TextView tvReadingPrivate;

  @NonNull
  public final TextView tvReadingProtocol;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView verificodeBt;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments as given
   * without checking them and relies on bind's null checks.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnOfflineLogin, @NonNull CheckBox cbXieyi, @NonNull View dividerView,
      @NonNull View dividerView2, @NonNull EditText et01, @NonNull EditText et02,
      @NonNull EditText et03, @NonNull TextView forgotPasswordTv,
      @NonNull TextView forgotPasswordTvHint, @NonNull ImageView iv01, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull ImageView iv05, @NonNull ImageView ivBg,
      @NonNull ImageView ivClearPhone, @NonNull ImageView ivClearPicCode,
      @NonNull ImageView ivClearPwd, @NonNull ImageView ivDebug, @NonNull ImageView ivEye,
      @NonNull RelativeLayout loginByPasswordEtRl, @NonNull RelativeLayout loginByPasswordTvRl,
      @NonNull RelativeLayout loginByPhoneEtRl, @NonNull RelativeLayout loginByPhoneTvRl,
      @NonNull TextView passwordLoginTv, @NonNull TextView phoneLoginTv,
      @NonNull ImageView picCodeBt, @NonNull EditText picCodeEt,
      @NonNull CheckBox rememberCheckbox, @NonNull RelativeLayout rl, @NonNull RelativeLayout rl04,
      @NonNull TextView tvReadingPrivate, @NonNull TextView tvReadingProtocol,
      @NonNull TextView tvRegister, @NonNull TextView verificodeBt) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOfflineLogin = btnOfflineLogin;
    this.cbXieyi = cbXieyi;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.et01 = et01;
    this.et02 = et02;
    this.et03 = et03;
    this.forgotPasswordTv = forgotPasswordTv;
    this.forgotPasswordTvHint = forgotPasswordTvHint;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv05 = iv05;
    this.ivBg = ivBg;
    this.ivClearPhone = ivClearPhone;
    this.ivClearPicCode = ivClearPicCode;
    this.ivClearPwd = ivClearPwd;
    this.ivDebug = ivDebug;
    this.ivEye = ivEye;
    this.loginByPasswordEtRl = loginByPasswordEtRl;
    this.loginByPasswordTvRl = loginByPasswordTvRl;
    this.loginByPhoneEtRl = loginByPhoneEtRl;
    this.loginByPhoneTvRl = loginByPhoneTvRl;
    this.passwordLoginTv = passwordLoginTv;
    this.phoneLoginTv = phoneLoginTv;
    this.picCodeBt = picCodeBt;
    this.picCodeEt = picCodeEt;
    this.rememberCheckbox = rememberCheckbox;
    this.rl = rl;
    this.rl04 = rl04;
    this.tvReadingPrivate = tvReadingPrivate;
    this.tvReadingProtocol = tvReadingProtocol;
    this.tvRegister = tvRegister;
    this.verificodeBt = verificodeBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, with the narrower FrameLayout type in place
    // of the ViewBinding contract's View.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the lookups run on the same tree whether or not it is
      // already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root, not only one from inflate; the root must be a FrameLayout
   * and must contain every listed id in itself or its descendants.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each result goes into a typed local, so a view of the wrong class under an id fails with
      // ClassCastException at that assignment rather than with the missing-view error.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Order matters for error reporting: if btn_login is found but btn_offline_login is not, id
      // still holds R.id.btn_offline_login when the block is left, so that resource is named and
      // no later id is checked.
      id = R.id.btn_offline_login;
      Button btnOfflineLogin = rootView.findViewById(id);
      if (btnOfflineLogin == null) {
        break missingId;
      }

      id = R.id.cb_xieyi;
      CheckBox cbXieyi = rootView.findViewById(id);
      if (cbXieyi == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = rootView.findViewById(id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.et_01;
      EditText et01 = rootView.findViewById(id);
      if (et01 == null) {
        break missingId;
      }

      id = R.id.et_02;
      EditText et02 = rootView.findViewById(id);
      if (et02 == null) {
        break missingId;
      }

      id = R.id.et_03;
      EditText et03 = rootView.findViewById(id);
      if (et03 == null) {
        break missingId;
      }

      id = R.id.forgot_password_tv;
      TextView forgotPasswordTv = rootView.findViewById(id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_tv_hint;
      TextView forgotPasswordTvHint = rootView.findViewById(id);
      if (forgotPasswordTvHint == null) {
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

      id = R.id.iv_05;
      ImageView iv05 = rootView.findViewById(id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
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

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = rootView.findViewById(id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_debug;
      ImageView ivDebug = rootView.findViewById(id);
      if (ivDebug == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      // These four RelativeLayout lookups are independent; finding a container does not count for
      // any view inside it, and each view has its own check.
      id = R.id.login_by_password_et_rl;
      RelativeLayout loginByPasswordEtRl = rootView.findViewById(id);
      if (loginByPasswordEtRl == null) {
        break missingId;
      }

      id = R.id.login_by_password_tv_rl;
      RelativeLayout loginByPasswordTvRl = rootView.findViewById(id);
      if (loginByPasswordTvRl == null) {
        break missingId;
      }

      id = R.id.login_by_phone_et_rl;
      RelativeLayout loginByPhoneEtRl = rootView.findViewById(id);
      if (loginByPhoneEtRl == null) {
        break missingId;
      }

      id = R.id.login_by_phone_tv_rl;
      RelativeLayout loginByPhoneTvRl = rootView.findViewById(id);
      if (loginByPhoneTvRl == null) {
        break missingId;
      }

      id = R.id.password_login_tv;
      TextView passwordLoginTv = rootView.findViewById(id);
      if (passwordLoginTv == null) {
        break missingId;
      }

      id = R.id.phone_login_tv;
      TextView phoneLoginTv = rootView.findViewById(id);
      if (phoneLoginTv == null) {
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

      id = R.id.remember_checkbox;
      CheckBox rememberCheckbox = rootView.findViewById(id);
      if (rememberCheckbox == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_04;
      RelativeLayout rl04 = rootView.findViewById(id);
      if (rl04 == null) {
        break missingId;
      }

      id = R.id.tv_reading_private;
      TextView tvReadingPrivate = rootView.findViewById(id);
      if (tvReadingPrivate == null) {
        break missingId;
      }

      id = R.id.tv_reading_protocol;
      TextView tvReadingProtocol = rootView.findViewById(id);
      if (tvReadingProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all 35 checks passed and the constructor
      // receives only non-null views.
      id = R.id.verificode_bt;
      TextView verificodeBt = rootView.findViewById(id);
      if (verificodeBt == null) {
        break missingId;
      }

      // The root cast runs only after every lookup passes, so a root that is not a FrameLayout but
      // has every child throws ClassCastException here, while a missing child is reported first.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, btnOfflineLogin, cbXieyi,
          dividerView, dividerView2, et01, et02, et03, forgotPasswordTv, forgotPasswordTvHint, iv01,
          iv02, iv03, iv05, ivBg, ivClearPhone, ivClearPicCode, ivClearPwd, ivDebug, ivEye,
          loginByPasswordEtRl, loginByPasswordTvRl, loginByPhoneEtRl, loginByPhoneTvRl,
          passwordLoginTv, phoneLoginTv, picCodeBt, picCodeEt, rememberCheckbox, rl, rl04,
          tvReadingPrivate, tvReadingProtocol, tvRegister, verificodeBt);
    }
    // id holds the last value assigned before the break, which is the one whose lookup failed;
    // getResourceName turns it into the full resource name and throws Resources.NotFoundException
    // if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no instance ever exists with a null field; the message
    // ends with the name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
