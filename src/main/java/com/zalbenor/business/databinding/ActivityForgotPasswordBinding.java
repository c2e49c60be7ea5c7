/*
 * Turns the activity_forgot_password layout into a holder of typed references to its widgets. An
 * inflate overload inflates the layout, attaches it to a parent only on request, and then calls
 * bind. bind looks up twenty-one required views by id in a fixed order and wraps the toolbar view
 * in its own library binding. It then passes all of them to the private constructor. If any lookup
 * returns null, bind stops at that point and throws, naming that id. Because of this, a built
 * instance never holds a null view, and its fields cannot change afterward.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a LinearLayout,
   * the type that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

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

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView verificodeBt;

  @NonNull
  public final EditText virificodeEt;

  /**
   * This constructor is private and called only from bind, with views in the same order they are
   * looked up, so every field is non-null once construction finishes.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull ImageView iv01,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView iv04,
      @NonNull ImageView iv05, @NonNull ImageView ivClearCode, @NonNull ImageView ivClearPaw,
      @NonNull ImageView ivClearPhone, @NonNull ImageView ivClearPicCode,
      @NonNull ImageView picCodeBt, @NonNull EditText picCodeEt, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl01, @NonNull RelativeLayout rl02, @NonNull RelativeLayout rl04,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView verificodeBt,
      @NonNull EditText virificodeEt) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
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
    this.verificodeBt = verificodeBt;
    this.virificodeEt = virificodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent or attachment, so the root has no container layout
    // params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent with a null parent
      // therefore fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Views are checked in the order below, and only the first missing one is reported. For
      // example, if both btn_commit and et_password are absent, the exception names btn_commit and
      // et_password is never looked up.
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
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
      // The toolbar is fetched as a plain View because it is handed to the library's
      // ToolbarLayoutBinding rather than stored directly.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so bind never passes a null view to the
      // nested binding.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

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

      // The arguments follow the constructor's parameter order; reordering the lookups above does
      // not need to change this call. The cast means a non-LinearLayout root throws
      // ClassCastException only after every lookup has passed.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnCommit, etPassword,
          etUsername, iv01, iv02, iv03, iv04, iv05, ivClearCode, ivClearPaw, ivClearPhone,
          ivClearPicCode, picCodeBt, picCodeEt, rl, rl01, rl02, rl04, binding_toolbarLayout,
          verificodeBt, virificodeEt);
    }
    // Control reaches here only by a break out of the labeled block, so id is the id whose lookup
    // returned null. getResourceName turns it into a readable package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the failure is a missing view, so
    // callers catching a missing-layout error must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
