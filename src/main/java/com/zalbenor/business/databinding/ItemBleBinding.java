/*
 * Gives typed access to the ten required child views of the item_ble layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each child by id, then either builds the binding through the private constructor or throws,
 * naming the first id it could not find. Callers reach the views through the public final fields
 * and the root through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ivStatus;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RadioButton rbMode1;

  @NonNull
  public final RadioButton rbMode2;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final AppCompatTextView tvDeviceAlias;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final ImageView tvEditAlias;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null.
   */
  private ItemBleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView ivStatus,
      @NonNull ImageView ivType, @NonNull RadioButton rbMode1, @NonNull RadioButton rbMode2,
      @NonNull RadioGroup rgMode, @NonNull TextView tvConnect,
      @NonNull AppCompatTextView tvDeviceAlias, @NonNull TextView tvDeviceId,
      @NonNull ImageView tvEditAlias, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivType = ivType;
    this.rbMode1 = rbMode1;
    this.rbMode2 = rbMode2;
    this.rgMode = rgMode;
    this.tvConnect = tvConnect;
    this.tvDeviceAlias = tvDeviceAlias;
    this.tvDeviceId = tvDeviceId;
    this.tvEditAlias = tvEditAlias;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so its layout parameters are used, but the attach step is left to the code
    // below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemBleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // Each break leaves this block early and falls through to the throw below. The order of the
    // checks decides which id is reported when several are missing; with tv_connect and
    // tv_template both absent, tv_connect is named.
    missingId: {
      id = R.id.iv_status;
      // findViewById searches rootView and all of its descendants, not just its direct children.
      AppCompatTextView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rb_mode1;
      RadioButton rbMode1 = rootView.findViewById(id);
      if (rbMode1 == null) {
        break missingId;
      }

      id = R.id.rb_mode2;
      RadioButton rbMode2 = rootView.findViewById(id);
      if (rbMode2 == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = rootView.findViewById(id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_alias;
      AppCompatTextView tvDeviceAlias = rootView.findViewById(id);
      if (tvDeviceAlias == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_edit_alias;
      ImageView tvEditAlias = rootView.findViewById(id);
      if (tvEditAlias == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ItemBleBinding((LinearLayout) rootView, ivStatus, ivType, rbMode1, rbMode2, rgMode,
          tvConnect, tvDeviceAlias, tvDeviceId, tvEditAlias, tvTemplate);
    }
    // The id is turned into its resource name, giving a message like "Missing required view with
    // ID: com.zalbenor.business:id/tv_connect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
