/*
 * Holds typed references to the two Buttons and the TextView of the protocol dialog layout.
 * Inflation from R.layout.dialog_protocol feeds bind, which looks up all three views by id. bind
 * builds the instance only when each view was found; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegtive;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvContent;

  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegtive,
      @NonNull Button btnPositive, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's root is returned; a passed parent only
    // contributes layout params until the optional addView.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported: btn_negtive, then btn_positive, then
    // tv_content.
    missingId: {
      id = R.id.btn_negtive;
      Button btnNegtive = rootView.findViewById(id);
      if (btnNegtive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException once all
      // three lookups have succeeded.
      return new DialogProtocolBinding((LinearLayout) rootView, btnNegtive, btnPositive, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
