/*
 * Wraps the merchant layout, whose root is a LinearLayout, and exposes a table row, a nested
 * toolbar binding and seven text views. inflate inflates the layout and passes the root to bind.
 * bind finds each child by id in a fixed order and, for the toolbar, wraps the found view with
 * ToolbarLayoutBinding.bind instead of storing the view itself. A null lookup at any step skips
 * construction and throws a NullPointerException naming that id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableRow row01;

  /**
   * Holds a binding object rather than a view; callers reach the toolbar's children through it,
   * and its root is the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvEmployeeCount;

  @NonNull
  public final TextView tvMerchantAdmin;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvPackageEndTime;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvRenewalUpgrade;

  @NonNull
  public final TextView tvShopCount;

  private ActivityMerchantBinding(@NonNull LinearLayout rootView, @NonNull TableRow row01,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvEmployeeCount,
      @NonNull TextView tvMerchantAdmin, @NonNull TextView tvMerchantName,
      @NonNull TextView tvPackageEndTime, @NonNull TextView tvPackageName,
      @NonNull TextView tvRenewalUpgrade, @NonNull TextView tvShopCount) {
    this.rootView = rootView;
    this.row01 = row01;
    this.toolbarLayout = toolbarLayout;
    this.tvEmployeeCount = tvEmployeeCount;
    this.tvMerchantAdmin = tvMerchantAdmin;
    this.tvMerchantName = tvMerchantName;
    this.tvPackageEndTime = tvPackageEndTime;
    this.tvPackageName = tvPackageName;
    this.tvRenewalUpgrade = tvRenewalUpgrade;
    this.tvShopCount = tvShopCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // A view of another class under row01 fails the TableRow assignment with ClassCastException,
      // not with the missing-view error.
      id = R.id.row01;
      TableRow row01 = rootView.findViewById(id);
      if (row01 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as plain View because only the nested binding needs its concrete type.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs after the null check, so ToolbarLayoutBinding.bind never receives null. A failure
      // inside it propagates from that call before any of the later ids are searched.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // From here on, a missing id is reported even though the toolbar binding was already built;
      // that object is discarded with the thrown exception.
      id = R.id.tv_employee_count;
      TextView tvEmployeeCount = rootView.findViewById(id);
      if (tvEmployeeCount == null) {
        break missingId;
      }

      id = R.id.tv_merchant_admin;
      TextView tvMerchantAdmin = rootView.findViewById(id);
      if (tvMerchantAdmin == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_package_end_time;
      TextView tvPackageEndTime = rootView.findViewById(id);
      if (tvPackageEndTime == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_renewal_upgrade;
      TextView tvRenewalUpgrade = rootView.findViewById(id);
      if (tvRenewalUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_shop_count;
      TextView tvShopCount = rootView.findViewById(id);
      if (tvShopCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only once every lookup and the nested bind
      // have succeeded.
      return new ActivityMerchantBinding((LinearLayout) rootView, row01, binding_toolbarLayout,
          tvEmployeeCount, tvMerchantAdmin, tvMerchantName, tvPackageEndTime, tvPackageName,
          tvRenewalUpgrade, tvShopCount);
    }
    // id is the failed lookup's id. For example, if tv_package_name is missing, the message names
    // it, and tv_renewal_upgrade and tv_shop_count are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
