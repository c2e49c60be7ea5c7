/*
 * Binds dialog_added: a LinearLayout root holding two AppCompatEditText cost fields, two images, a
 * RadioGroup with two RadioButtons, close and confirm text views, and a plain View named vNotEdit.
 * Callers use inflate, which builds the tree and then calls bind. bind looks up the ten children
 * by ID in field order, and a single missing one aborts with an exception instead of producing a
 * partly filled object. Every public field is final and set once in the private constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCostAmount;

  @NonNull
  public final AppCompatEditText etCostCategory;

  @NonNull
  public final ImageView ivShuoming01;

  @NonNull
  public final ImageView ivShuoming02;

  @NonNull
  public final RadioButton rb01;

  @NonNull
  public final RadioButton rb02;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed only as View, so any view class carrying v_not_edit satisfies bind.
   */
  @NonNull
  public final View vNotEdit;

  /**
   * Argument order matches the lookup order in bind. Several parameters share a type, so swapping
   * two of them (for example rb01 and rb02) would still compile but bind the wrong views.
   */
  private DialogAddedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCostAmount, @NonNull AppCompatEditText etCostCategory,
      @NonNull ImageView ivShuoming01, @NonNull ImageView ivShuoming02, @NonNull RadioButton rb01,
      @NonNull RadioButton rb02, @NonNull RadioGroup rgGroup, @NonNull TextView tvClose,
      @NonNull TextView tvConfirm, @NonNull View vNotEdit) {
    this.rootView = rootView;
    this.etCostAmount = etCostAmount;
    this.etCostCategory = etCostCategory;
    this.ivShuoming01 = ivShuoming01;
    this.ivShuoming02 = ivShuoming02;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rgGroup = rgGroup;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.vNotEdit = vNotEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; attaching happens by hand so bind gets the dialog's
    // own root. A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Example: if rb_02 is the first absent view, et_cost_amount
    // through rb_01 succeed, the break leaves id at R.id.rb_02, and rg_group onward is never
    // queried.
    missingId: {
      id = R.id.et_cost_amount;
      AppCompatEditText etCostAmount = rootView.findViewById(id);
      if (etCostAmount == null) {
        break missingId;
      }

      id = R.id.et_cost_category;
      AppCompatEditText etCostCategory = rootView.findViewById(id);
      if (etCostCategory == null) {
        break missingId;
      }

      id = R.id.iv_shuoming01;
      ImageView ivShuoming01 = rootView.findViewById(id);
      if (ivShuoming01 == null) {
        break missingId;
      }

      id = R.id.iv_shuoming02;
      ImageView ivShuoming02 = rootView.findViewById(id);
      if (ivShuoming02 == null) {
        break missingId;
      }

      id = R.id.rb_01;
      RadioButton rb01 = rootView.findViewById(id);
      if (rb01 == null) {
        break missingId;
      }

      id = R.id.rb_02;
      RadioButton rb02 = rootView.findViewById(id);
      if (rb02 == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v_not_edit;
      View vNotEdit = rootView.findViewById(id);
      if (vNotEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogAddedBinding((LinearLayout) rootView, etCostAmount, etCostCategory,
          ivShuoming01, ivShuoming02, rb01, rb02, rgGroup, tvClose, tvConfirm, vNotEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
