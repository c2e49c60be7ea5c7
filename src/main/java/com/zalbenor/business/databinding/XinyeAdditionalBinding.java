/*
 * Binds the root of a layout that holds two included views, a LinearLayout and a TextView, finding
 * each by id once and keeping typed references to them. inflate builds the view tree and hands it
 * to bind. bind looks the views up one at a time and throws as soon as one is absent, so a
 * returned binding always holds all four views along with the root.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class XinyeAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View include01;

  @NonNull
  public final View include02;

  @NonNull
  public final LinearLayout llAdditionalLayout;

  @NonNull
  public final TextView tvAdditionalAmount;

  private XinyeAdditionalBinding(@NonNull LinearLayout rootView, @NonNull View include01,
      @NonNull View include02, @NonNull LinearLayout llAdditionalLayout,
      @NonNull TextView tvAdditionalAmount) {
    this.rootView = rootView;
    this.include01 = include01;
    this.include02 = include02;
    this.llAdditionalLayout = llAdditionalLayout;
    this.tvAdditionalAmount = tvAdditionalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinyeAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinyeAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attachToParent is true, so parent
    // supplies only its layout params. The view is added by hand below, which means that with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.xinye_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinyeAdditionalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break, id names the view that was not found. For
    // example, a missing ll_additional_layout leaves id equal to R.id.ll_additional_layout.
    missingId: {
      id = R.id.include01;
      View include01 = rootView.findViewById(id);
      if (include01 == null) {
        break missingId;
      }

      id = R.id.include02;
      View include02 = rootView.findViewById(id);
      if (include02 == null) {
        break missingId;
      }

      id = R.id.ll_additional_layout;
      LinearLayout llAdditionalLayout = (LinearLayout) rootView.findViewById(id);
      if (llAdditionalLayout == null) {
        break missingId;
      }

      id = R.id.tv_additional_amount;
      TextView tvAdditionalAmount = (TextView) rootView.findViewById(id);
      if (tvAdditionalAmount == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new XinyeAdditionalBinding((LinearLayout) rootView, include01, include02,
          llAdditionalLayout, tvAdditionalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view, for example "Missing
    // required view with ID: com.zalbenor.business:id/include02".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
