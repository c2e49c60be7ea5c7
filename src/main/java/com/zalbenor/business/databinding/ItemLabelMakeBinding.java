/*
 * Binds the item_label_make layout: a LinearLayout root with a SmartEditText code field, three
 * image views, three text views for item number, color and size, and a plain divider View. Both
 * inflate overloads end in bind on the layout's own root. bind resolves all eight children by id
 * in declaration order and only then constructs the holder. A missing view stops the sequence and
 * raises a NullPointerException naming that id, so a layout change that drops any of these ids
 * fails on first inflation.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;

public final class ItemLabelMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library widget SmartEditText, so the et_code element in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SmartEditText etCode;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvSize;

  /**
   * Kept as a plain View because bind looks it up without a narrower type; callers needing more
   * must cast.
   */
  @NonNull
  public final View vLine;

  private ItemLabelMakeBinding(@NonNull LinearLayout rootView, @NonNull SmartEditText etCode,
      @NonNull ImageView ivAuto, @NonNull ImageView ivCapture, @NonNull ImageView ivClear,
      @NonNull TextView tvColor, @NonNull TextView tvItemNo, @NonNull TextView tvSize,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivAuto = ivAuto;
    this.ivCapture = ivCapture;
    this.ivClear = ivClear;
    this.tvColor = tvColor;
    this.tvItemNo = tvItemNo;
    this.tvSize = tvSize;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the root for bind; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.item_label_make, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelMakeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message only: if both iv_clear and v_line are missing, the exception
    // names iv_clear because it is checked first.
    missingId: {
      id = R.id.et_code;
      SmartEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all seven earlier views were found.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Argument order must match the private constructor, whose parameters share several types;
      // swapping two ImageViews or TextViews would compile but bind the wrong views.
      return new ItemLabelMakeBinding((LinearLayout) rootView, etCode, ivAuto, ivCapture, ivClear,
          tvColor, tvItemNo, tvSize, vLine);
    }
    // The resource name comes from the same Resources as the view, giving a readable id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
