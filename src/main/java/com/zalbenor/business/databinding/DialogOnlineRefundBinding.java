/*
 * Holds typed references to the views of the online refund dialog layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.dialog_online_refund and passes it to bind. bind finds all fourteen child views by id
 * and only then calls the private constructor, so every public field of a returned instance is
 * non-null. Callers that already hold the inflated root can call bind directly, and getRoot
 * returns that same root view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogOnlineRefundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRefundPrice;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final ImageView picCodeBt;

  @NonNull
  public final EditText picCodeEt;

  @NonNull
  public final TextView title01;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMayAll;

  @NonNull
  public final TextView tvMayPrice;

  @NonNull
  public final TextView tvSendSmsResult;

  @NonNull
  public final TextView verificodeBt;

  @NonNull
  public final EditText virificodeEt;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private DialogOnlineRefundBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etRefundPrice, @NonNull LinearLayout llCode, @NonNull LinearLayout llIdentity,
      @NonNull ImageView picCodeBt, @NonNull EditText picCodeEt, @NonNull TextView title01,
      @NonNull TextView tvActualPrice, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMayAll, @NonNull TextView tvMayPrice, @NonNull TextView tvSendSmsResult,
      @NonNull TextView verificodeBt, @NonNull EditText virificodeEt) {
    this.rootView = rootView;
    this.etRefundPrice = etRefundPrice;
    this.llCode = llCode;
    this.llIdentity = llIdentity;
    this.picCodeBt = picCodeBt;
    this.picCodeEt = picCodeEt;
    this.title01 = title01;
    this.tvActualPrice = tvActualPrice;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMayAll = tvMayAll;
    this.tvMayPrice = tvMayPrice;
    this.tvSendSmsResult = tvSendSmsResult;
    this.verificodeBt = verificodeBt;
    this.virificodeEt = virificodeEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes in the XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflater returns the layout's own root rather than the
    // parent; a given parent is still used to build the root's layout params. Attaching is then
    // done by hand, which needs a non-null parent whenever attachToParent is true, otherwise
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_online_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineRefundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order inside this labeled block. The first null breaks out with id
    // still holding that view's id, so only the first missing view is reported even if several are
    // absent. findViewById searches the root and its descendants, and its result is cast to the
    // declared type on assignment, so a view of the wrong type throws ClassCastException instead.
    missingId: {
      id = R.id.et_refund_price;
      EditText etRefundPrice = rootView.findViewById(id);
      if (etRefundPrice == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_identity;
      LinearLayout llIdentity = rootView.findViewById(id);
      if (llIdentity == null) {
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

      id = R.id.title01;
      TextView title01 = rootView.findViewById(id);
      if (title01 == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      TextView tvActualPrice = rootView.findViewById(id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_may_all;
      TextView tvMayAll = rootView.findViewById(id);
      if (tvMayAll == null) {
        break missingId;
      }

      id = R.id.tv_may_price;
      TextView tvMayPrice = rootView.findViewById(id);
      if (tvMayPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_result;
      TextView tvSendSmsResult = rootView.findViewById(id);
      if (tvSendSmsResult == null) {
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

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new DialogOnlineRefundBinding((RelativeLayout) rootView, etRefundPrice, llCode,
          llIdentity, picCodeBt, picCodeEt, title01, tvActualPrice, tvCancel, tvConfirm, tvMayAll,
          tvMayPrice, tvSendSmsResult, verificodeBt, virificodeEt);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:type/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
