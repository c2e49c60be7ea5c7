/*
 * Binds the views of one send-out detail row layout. inflate creates the row, and bind looks up
 * its ten child views by id. It returns an object holding them as final fields, with the
 * LinearLayout root available from getRoot.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;

public final class ActivitySendOutDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAdd;

  @NonNull
  public final AppCompatImageView buttonSub;

  @NonNull
  public final AppCompatTextView middleCount;

  @NonNull
  public final RelativeLayout rlDetailItemNo;

  @NonNull
  public final AppCompatCheckedTextView tvColor;

  @NonNull
  public final AppCompatCheckedTextView tvItemNo;

  /**
   * Declared as SmartEditText, so the view with R.id.tv_num must be that type for bind's lookup to
   * succeed.
   */
  @NonNull
  public final SmartEditText tvNum;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvUnNum;

  private ActivitySendOutDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonAdd, @NonNull AppCompatImageView buttonSub,
      @NonNull AppCompatTextView middleCount, @NonNull RelativeLayout rlDetailItemNo,
      @NonNull AppCompatCheckedTextView tvColor, @NonNull AppCompatCheckedTextView tvItemNo,
      @NonNull SmartEditText tvNum, @NonNull TextView tvSize, @NonNull TextView tvStock,
      @NonNull TextView tvUnNum) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonSub = buttonSub;
    this.middleCount = middleCount;
    this.rlDetailItemNo = rlDetailItemNo;
    this.tvColor = tvColor;
    this.tvItemNo = tvItemNo;
    this.tvNum = tvNum;
    this.tvSize = tvSize;
    this.tvStock = tvStock;
    this.tvUnNum = tvUnNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendOutDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendOutDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row takes the parent's layout params but is returned on its own; it
    // is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_out_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendOutDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The first id with no matching view ends the block early, and id still holds it for the error
    // below. All ten views are required, so a row layout that lacks any of them fails to bind.
    missingId: {
      id = R.id.button_add;
      AppCompatImageView buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_sub;
      AppCompatImageView buttonSub = rootView.findViewById(id);
      if (buttonSub == null) {
        break missingId;
      }

      id = R.id.middle_count;
      AppCompatTextView middleCount = rootView.findViewById(id);
      if (middleCount == null) {
        break missingId;
      }

      id = R.id.rl_detail_item_no;
      RelativeLayout rlDetailItemNo = rootView.findViewById(id);
      if (rlDetailItemNo == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppCompatCheckedTextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      AppCompatCheckedTextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      SmartEditText tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_un_num;
      TextView tvUnNum = rootView.findViewById(id);
      if (tvUnNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySendOutDetailsItemBinding((LinearLayout) rootView, buttonAdd, buttonSub,
          middleCount, rlDetailItemNo, tvColor, tvItemNo, tvNum, tvSize, tvStock, tvUnNum);
    }
    // Reports the missing view by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
