/*
 * Binds the edit-cost layout to fifteen typed views: an input field, two image views, a nested
 * LinearLayout, a RecyclerView, a status bar, a toolbar and eight text views. Inflating through
 * either inflate overload ends in bind, and so does binding an existing root. bind resolves the
 * views in a fixed sequence and constructs the binding once all are found. The first missing view
 * aborts the call with a NullPointerException naming its resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityEditCostBinding implements ViewBinding {
  /**
   * Root of the inflated layout. llUnBatch is a separate LinearLayout found inside it, not this
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputNo;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivSub1;

  /**
   * A LinearLayout child, distinct from the root. bind's lookup casts to LinearLayout, so the
   * element under ll_un_batch must be one.
   */
  @NonNull
  public final LinearLayout llUnBatch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBatchSetting;

  @NonNull
  public final TextView tvExportAll;

  /**
   * Typed as AppCompatTextView, so the element under tv_other_warehouse must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView tvOtherWarehouse;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearchSubmit;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvUntext;

  /**
   * Reached only via bind, by which point all sixteen arguments have been checked non-null.
   */
  private ActivityEditCostBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputNo,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivSub1, @NonNull LinearLayout llUnBatch,
      @NonNull RecyclerView rv, @NonNull RelativeLayout statusBar, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvBatchSetting, @NonNull TextView tvExportAll,
      @NonNull AppCompatTextView tvOtherWarehouse, @NonNull TextView tvSave,
      @NonNull TextView tvSearchSubmit, @NonNull TextView tvShopName, @NonNull TextView tvUntext) {
    this.rootView = rootView;
    this.etInputNo = etInputNo;
    this.ivAdd1 = ivAdd1;
    this.ivSub1 = ivSub1;
    this.llUnBatch = llUnBatch;
    this.rv = rv;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBatchSetting = tvBatchSetting;
    this.tvExportAll = tvExportAll;
    this.tvOtherWarehouse = tvOtherWarehouse;
    this.tvSave = tvSave;
    this.tvSearchSubmit = tvSearchSubmit;
    this.tvShopName = tvShopName;
    this.tvUntext = tvUntext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the root's layout params.
    // The inflater then returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_edit_cost, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCostBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each findViewById, a break leaves the missing view's ID in it.
    // For example, if only tv_untext is absent, all fourteen earlier lookups pass and id ends as
    // R.id.tv_untext.
    missingId: {
      id = R.id.et_input_no;
      EditText etInputNo = rootView.findViewById(id);
      if (etInputNo == null) {
        break missingId;
      }

      id = R.id.iv_add_1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_sub_1;
      ImageView ivSub1 = rootView.findViewById(id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.ll_un_batch;
      LinearLayout llUnBatch = rootView.findViewById(id);
      if (llUnBatch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_batch_setting;
      TextView tvBatchSetting = rootView.findViewById(id);
      if (tvBatchSetting == null) {
        break missingId;
      }

      id = R.id.tv_export_all;
      TextView tvExportAll = rootView.findViewById(id);
      if (tvExportAll == null) {
        break missingId;
      }

      id = R.id.tv_other_warehouse;
      AppCompatTextView tvOtherWarehouse = rootView.findViewById(id);
      if (tvOtherWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_search_submit;
      TextView tvSearchSubmit = rootView.findViewById(id);
      if (tvSearchSubmit == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_untext;
      TextView tvUntext = rootView.findViewById(id);
      if (tvUntext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException regardless of how
      // the child lookups went.
      return new ActivityEditCostBinding((LinearLayout) rootView, etInputNo, ivAdd1, ivSub1,
          llUnBatch, rv, statusBar, title, toolbar, tvBatchSetting, tvExportAll, tvOtherWarehouse,
          tvSave, tvSearchSubmit, tvShopName, tvUntext);
    }
    // getResourceName yields the package:type/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
