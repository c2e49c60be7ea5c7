/*
 * Gives typed access to the six text views of the dialog_online_record_item layout, whose root is
 * a RelativeLayout. The inflate overloads end in bind, which finds each text view by id and either
 * builds the holder or throws naming the first missing id; the holder keeps no other state.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogOnlineRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so each instance comes from bind with all six views found.
   */
  private DialogOnlineRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvApple,
      @NonNull TextView tvCommission, @NonNull TextView tvMoney, @NonNull TextView tvSn,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvApple = tvApple;
    this.tvCommission = tvCommission;
    this.tvMoney = tvMoney;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; with attachToParent true the
    // root is added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_online_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss; e.g. if tv_money and tv_time are both
    // absent, the message names tv_money.
    missingId: {
      id = R.id.tv_apple;
      TextView tvApple = rootView.findViewById(id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new DialogOnlineRecordItemBinding((RelativeLayout) rootView, tvApple, tvCommission,
          tvMoney, tvSn, tvStatus, tvTime);
    }
    // Reached only by a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
