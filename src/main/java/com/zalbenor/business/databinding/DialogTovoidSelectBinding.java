/*
 * Binds the dialog_tovoid_select layout, whose root is a LinearLayout holding an EditText, a
 * nested LinearLayout, an ImageView, two CheckBoxes and three TextViews. Both inflate methods
 * build the tree and hand it to bind. bind finds all eight views by id before it constructs the
 * binding, so every instance has each field set. A missing id stops bind with a
 * NullPointerException that names it.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogTovoidSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llTypeLayout;

  /**
   * Typed as ImageView, so only image and view methods are available on it, not text setters.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvRemarkCount;

  /**
   * Typed as CheckBox, like tvSell, so callers read and set a checked state on it; nothing in this
   * class links the two.
   */
  @NonNull
  public final CheckBox tvReturn;

  @NonNull
  public final CheckBox tvSell;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleTip;

  private DialogTovoidSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull LinearLayout llTypeLayout, @NonNull ImageView tvClose,
      @NonNull TextView tvRemarkCount, @NonNull CheckBox tvReturn, @NonNull CheckBox tvSell,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.llTypeLayout = llTypeLayout;
    this.tvClose = tvClose;
    this.tvRemarkCount = tvRemarkCount;
    this.tvReturn = tvReturn;
    this.tvSell = tvSell;
    this.tvSubmit = tvSubmit;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTovoidSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root stays detached and has no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTovoidSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the caller's flag is applied by the explicit
    // addView. A true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_tovoid_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTovoidSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks follow field order, and the first absent view leaves its id in id. Only one missing
    // id is reported, even if several are absent.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_type_layout;
      LinearLayout llTypeLayout = rootView.findViewById(id);
      if (llTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = rootView.findViewById(id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_return;
      CheckBox tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      CheckBox tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogTovoidSelectBinding((LinearLayout) rootView, etRemark, llTypeLayout,
          tvClose, tvRemarkCount, tvReturn, tvSell, tvSubmit, tvTitleTip);
    }
    // getResourceName gives the full resource name for the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
