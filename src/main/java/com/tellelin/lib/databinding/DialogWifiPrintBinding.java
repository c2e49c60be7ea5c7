/*
 * Gives typed access to the four text views of a dialog_wifi_print tree beside its LinearLayout
 * root. The inflate overloads create the tree, and bind, where both end, checks every child before
 * the private constructor stores the references. Those references are then fixed for the life of
 * the instance.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class DialogWifiPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWifi;

  private DialogWifiPrintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBluetooth,
      @NonNull TextView tvClose, @NonNull TextView tvSubmit, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.tvBluetooth = tvBluetooth;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says. A true flag adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiPrintBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Checks run tv_bluetooth, tv_close, tv_submit, then tv_wifi. Whichever is absent first leaves
    // id set and skips the return.
    missingId: {
      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = (TextView) rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException instead of the
      // missing-view exception.
      return new DialogWifiPrintBinding((LinearLayout) rootView, tvBluetooth, tvClose, tvSubmit,
          tvWifi);
    }
    // The message carries the resource name, not the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
