/*
 * Gives typed access to the views of the dialog_customer_export layout: an email input, two
 * RadioButtons, three CheckBoxes and two TextViews. inflate creates the view tree and passes it to
 * bind, or a caller can pass an existing root to bind. bind finds each of the eight views by id in
 * a fixed order and throws NullPointerException on the first one it cannot find. Only after all
 * eight are found does it construct the binding, whose public final fields then all refer to views
 * inside the same root.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 客户导出显示布局
 */
public final class DialogCustomerExportBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind. It is typed as LinearLayout, so getRoot can return
   * that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the et_email view to AppCompatEditText, so a view of another class under that id
   * causes ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final TextView tvClose;

  /**
   * Typed as RadioButton, so the tv_email view must be a RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton tvEmail;

  @NonNull
  public final RadioButton tvLocal;

  /**
   * Like tvRecentRepayTime and tvUnpaidCount, this must be a CheckBox, or bind's cast fails.
   */
  @NonNull
  public final CheckBox tvRecentOrderTime;

  @NonNull
  public final CheckBox tvRecentRepayTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final CheckBox tvUnpaidCount;

  /**
   * The only constructor is private, and bind calls it once every argument has been checked for
   * null.
   */
  private DialogCustomerExportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etEmail, @NonNull TextView tvClose, @NonNull RadioButton tvEmail,
      @NonNull RadioButton tvLocal, @NonNull CheckBox tvRecentOrderTime,
      @NonNull CheckBox tvRecentRepayTime, @NonNull TextView tvSubmit,
      @NonNull CheckBox tvUnpaidCount) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.tvClose = tvClose;
    this.tvEmail = tvEmail;
    this.tvLocal = tvLocal;
    this.tvRecentOrderTime = tvRecentOrderTime;
    this.tvRecentRepayTime = tvRecentRepayTime;
    this.tvSubmit = tvSubmit;
    this.tvUnpaidCount = tvUnpaidCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout attributes. Attaching happens
    // separately below, so the value given to bind is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_customer_export, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves id set to the id that was missing. For example, a layout without
    // tv_recent_order_time exits here with id equal to R.id.tv_recent_order_time, after et_email,
    // tv_close, tv_email and tv_local were found.
    missingId: {
      id = R.id.et_email;
      AppCompatEditText etEmail = (AppCompatEditText) rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_email;
      RadioButton tvEmail = (RadioButton) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_local;
      RadioButton tvLocal = (RadioButton) rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_recent_order_time;
      CheckBox tvRecentOrderTime = (CheckBox) rootView.findViewById(id);
      if (tvRecentOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_recent_repay_time;
      CheckBox tvRecentRepayTime = (CheckBox) rootView.findViewById(id);
      if (tvRecentRepayTime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_count;
      CheckBox tvUnpaidCount = (CheckBox) rootView.findViewById(id);
      if (tvUnpaidCount == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The root cast is done last, so a non-LinearLayout
      // root fails with ClassCastException only after every id has been found.
      return new DialogCustomerExportBinding((LinearLayout) rootView, etEmail, tvClose, tvEmail,
          tvLocal, tvRecentOrderTime, tvRecentRepayTime, tvSubmit, tvUnpaidCount);
    }
    // Turns the failing id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
