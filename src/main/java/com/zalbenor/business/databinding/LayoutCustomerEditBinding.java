/*
 * Wraps the layout_customer_edit form: a LinearLayout root with two buttons, five edit fields, a
 * nested LinearLayout and five text views. The inflate overloads build the layout and pass its
 * root to bind. bind then resolves each required view by id in a fixed sequence and constructs the
 * binding only when all thirteen are found. If any lookup fails, the exception names the first id
 * in that sequence that was not found, so the order of the checks decides which id is reported.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class LayoutCustomerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn01;

  @NonNull
  public final Button btn02;

  @NonNull
  public final EditText etAlias;

  @NonNull
  public final AppCompatEditText etItemNoPrefix;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final AppCompatEditText etShopPrefix;

  @NonNull
  public final LinearLayout llGradeLayout;

  @NonNull
  public final AppCompatTextView tvItemNoPrefix;

  @NonNull
  public final AppCompatTextView tvSelectGroup;

  @NonNull
  public final AppCompatTextView tvSelectVip;

  @NonNull
  public final AppCompatTextView tvShopPrefix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view already resolved and non-null, because bind calls this only after each lookup
   * succeeds.
   */
  private LayoutCustomerEditBinding(@NonNull LinearLayout rootView, @NonNull Button btn01,
      @NonNull Button btn02, @NonNull EditText etAlias,
      @NonNull AppCompatEditText etItemNoPrefix, @NonNull AppCompatEditText etPhone,
      @NonNull EditText etRemark, @NonNull AppCompatEditText etShopPrefix,
      @NonNull LinearLayout llGradeLayout, @NonNull AppCompatTextView tvItemNoPrefix,
      @NonNull AppCompatTextView tvSelectGroup, @NonNull AppCompatTextView tvSelectVip,
      @NonNull AppCompatTextView tvShopPrefix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.etAlias = etAlias;
    this.etItemNoPrefix = etItemNoPrefix;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.etShopPrefix = etShopPrefix;
    this.llGradeLayout = llGradeLayout;
    this.tvItemNoPrefix = tvItemNoPrefix;
    this.tvSelectGroup = tvSelectGroup;
    this.tvSelectVip = tvSelectVip;
    this.tvShopPrefix = tvShopPrefix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the returned root is this layout and not the parent.
    // A true attachToParent is honoured by the explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_customer_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. A break therefore leaves id pointing at the
    // view that failed, for example R.id.et_alias if btn_01 and btn_02 were found but et_alias was
    // not.
    missingId: {
      id = R.id.btn_01;
      Button btn01 = rootView.findViewById(id);
      if (btn01 == null) {
        break missingId;
      }

      id = R.id.btn_02;
      Button btn02 = rootView.findViewById(id);
      if (btn02 == null) {
        break missingId;
      }

      id = R.id.et_alias;
      EditText etAlias = rootView.findViewById(id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.et_item_no_prefix;
      // The field type must match the view's real class in the layout, because findViewById casts
      // to the declared type.
      AppCompatEditText etItemNoPrefix = rootView.findViewById(id);
      if (etItemNoPrefix == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_shop_prefix;
      AppCompatEditText etShopPrefix = rootView.findViewById(id);
      if (etShopPrefix == null) {
        break missingId;
      }

      id = R.id.ll_grade_layout;
      // llGradeLayout is a container inside the root LinearLayout, looked up like any other
      // required view.
      LinearLayout llGradeLayout = rootView.findViewById(id);
      if (llGradeLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_no_prefix;
      AppCompatTextView tvItemNoPrefix = rootView.findViewById(id);
      if (tvItemNoPrefix == null) {
        break missingId;
      }

      id = R.id.tv_select_group;
      AppCompatTextView tvSelectGroup = rootView.findViewById(id);
      if (tvSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_vip;
      AppCompatTextView tvSelectVip = rootView.findViewById(id);
      if (tvSelectVip == null) {
        break missingId;
      }

      id = R.id.tv_shop_prefix;
      AppCompatTextView tvShopPrefix = rootView.findViewById(id);
      if (tvShopPrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new LayoutCustomerEditBinding((LinearLayout) rootView, btn01, btn02, etAlias,
          etItemNoPrefix, etPhone, etRemark, etShopPrefix, llGradeLayout, tvItemNoPrefix,
          tvSelectGroup, tvSelectVip, tvShopPrefix, tvTitle);
    }
    // Runs only after a break. It turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
