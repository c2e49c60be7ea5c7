/*
 * Binds the activity_supplier_add layout, a form of EditText fields, a status switch, a save
 * button and tip labels, to typed fields. inflate turns the layout resource into a view tree, can
 * attach it to a parent, then calls bind. bind finds each required child by id in a fixed order
 * and builds the holder only if every one is present. On the first absent id it throws
 * NullPointerException with that id's resource name. The toolbar_layout view is wrapped in a
 * nested ToolbarLayoutBinding rather than stored as a view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * Each field points at a view resolved once in bind, so later changes to the tree do not update
 * these references.
 */
public final class ActivitySupplierAddBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its LinearLayout type relies on the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etDebt;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etSort;

  @NonNull
  public final ImageView ivDicount;

  @NonNull
  public final LinearLayout llEditDicount;

  /**
   * The view under sw_status is used through the SwitchCompat type; the lookup in bind casts to
   * that type when it assigns it.
   */
  @NonNull
  public final SwitchCompat swStatus;

  /**
   * A nested binding for the toolbar_layout view, not the view itself, so its own children are
   * reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final TextView tvContactTip;

  @NonNull
  public final TextView tvDebt;

  @NonNull
  public final TextView tvDicount;

  @NonNull
  public final TextView tvDiscountTip;

  @NonNull
  public final TextView tvMobileTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvStatusTip;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private ActivitySupplierAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAddress, @NonNull EditText etContact, @NonNull EditText etDebt,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull EditText etRemark,
      @NonNull EditText etSort, @NonNull ImageView ivDicount, @NonNull LinearLayout llEditDicount,
      @NonNull SwitchCompat swStatus, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView tvArea, @NonNull TextView tvContactTip, @NonNull TextView tvDebt,
      @NonNull TextView tvDicount, @NonNull TextView tvDiscountTip, @NonNull TextView tvMobileTip,
      @NonNull TextView tvNameTip, @NonNull TextView tvStatusTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etContact = etContact;
    this.etDebt = etDebt;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etRemark = etRemark;
    this.etSort = etSort;
    this.ivDicount = ivDicount;
    this.llEditDicount = llEditDicount;
    this.swStatus = swStatus;
    this.toolbarLayout = toolbarLayout;
    this.tvArea = tvArea;
    this.tvContactTip = tvContactTip;
    this.tvDebt = tvDebt;
    this.tvDicount = tvDicount;
    this.tvDiscountTip = tvDiscountTip;
    this.tvMobileTip = tvMobileTip;
    this.tvNameTip = tvNameTip;
    this.tvStatusTip = tvStatusTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to resolve
    // against and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the parent's
    // type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_supplier_add, parent, false);
    // addView is called on parent when attachToParent is true, so a null parent is only allowed
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root has already been added to the parent when attachToParent was
    // true.
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById is generic, so a view found under an id but of another class fails with
      // ClassCastException at the assignment instead of reaching the null check.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        // Each check leaves the block at once, so with both et_debt and tv_area absent only
        // et_debt, the earlier one, is named.
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_debt;
      EditText etDebt = rootView.findViewById(id);
      if (etDebt == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_sort;
      EditText etSort = rootView.findViewById(id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.iv_dicount;
      ImageView ivDicount = rootView.findViewById(id);
      if (ivDicount == null) {
        break missingId;
      }

      id = R.id.ll_edit_dicount;
      LinearLayout llEditDicount = rootView.findViewById(id);
      if (llEditDicount == null) {
        break missingId;
      }

      id = R.id.sw_status;
      SwitchCompat swStatus = rootView.findViewById(id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before tv_area and the later lookups, on the view found under toolbar_layout.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_area;
      AppCompatTextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_contact_tip;
      TextView tvContactTip = rootView.findViewById(id);
      if (tvContactTip == null) {
        break missingId;
      }

      id = R.id.tv_debt;
      TextView tvDebt = rootView.findViewById(id);
      if (tvDebt == null) {
        break missingId;
      }

      id = R.id.tv_dicount;
      TextView tvDicount = rootView.findViewById(id);
      if (tvDicount == null) {
        break missingId;
      }

      id = R.id.tv_discount_tip;
      TextView tvDiscountTip = rootView.findViewById(id);
      if (tvDiscountTip == null) {
        break missingId;
      }

      id = R.id.tv_mobile_tip;
      TextView tvMobileTip = rootView.findViewById(id);
      if (tvMobileTip == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = rootView.findViewById(id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = rootView.findViewById(id);
      if (tvStatusTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // lookups passed.
      return new ActivitySupplierAddBinding((LinearLayout) rootView, btnSave, etAddress, etContact,
          etDebt, etMobile, etName, etRemark, etSort, ivDicount, llEditDicount, swStatus,
          binding_toolbarLayout, tvArea, tvContactTip, tvDebt, tvDicount, tvDiscountTip, tvMobileTip,
          tvNameTip, tvStatusTip);
    }
    // The message carries the resource name, such as "com.zalbenor.business:id/btn_save", not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result; callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
