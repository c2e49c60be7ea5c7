/*
 * Gives typed access to the dialog_online_collect layout: an image, four text views, a return text
 * view and a container under a LinearLayout root. The inflate overloads end in bind, which finds
 * each child by id in turn and either builds the holder or throws naming the first id it cannot
 * find. The container field is the root itself, so rootView and llContainer always refer to the
 * same object.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogOnlineCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollectImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCheckFlow;

  @NonNull
  public final TextView tvCollectPrice;

  @NonNull
  public final TextView tvCollectText;

  @NonNull
  public final TextView tvConfirmOrRetry;

  @NonNull
  public final AppCompatTextView tvReturn;

  /**
   * Private, so instances come only from bind, with every view non-null.
   */
  private DialogOnlineCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollectImage, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCheckFlow, @NonNull TextView tvCollectPrice,
      @NonNull TextView tvCollectText, @NonNull TextView tvConfirmOrRetry,
      @NonNull AppCompatTextView tvReturn) {
    this.rootView = rootView;
    this.ivCollectImage = ivCollectImage;
    this.llContainer = llContainer;
    this.tvCheckFlow = tvCheckFlow;
    this.tvCollectPrice = tvCollectPrice;
    this.tvCollectText = tvCollectText;
    this.tvConfirmOrRetry = tvConfirmOrRetry;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout parameters while false keeps the returned view the new
    // root; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_online_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_collect_image;
      ImageView ivCollectImage = rootView.findViewById(id);
      if (ivCollectImage == null) {
        break missingId;
      }

      // The container is the root layout itself.
      LinearLayout llContainer = (LinearLayout) rootView;

      // id still refers to iv_collect_image until here, since the container step does no lookup
      // and so can never break out.
      id = R.id.tv_check_flow;
      TextView tvCheckFlow = rootView.findViewById(id);
      if (tvCheckFlow == null) {
        break missingId;
      }

      id = R.id.tv_collect_price;
      TextView tvCollectPrice = rootView.findViewById(id);
      if (tvCollectPrice == null) {
        break missingId;
      }

      id = R.id.tv_collect_text;
      TextView tvCollectText = rootView.findViewById(id);
      if (tvCollectText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_or_retry;
      TextView tvConfirmOrRetry = rootView.findViewById(id);
      if (tvConfirmOrRetry == null) {
        break missingId;
      }

      id = R.id.tv_return;
      // The return text must be an AppCompatTextView; findViewById casts to the variable's type,
      // so a plain TextView under this id throws ClassCastException.
      AppCompatTextView tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as llContainer.
      return new DialogOnlineCollectBinding((LinearLayout) rootView, ivCollectImage, llContainer,
          tvCheckFlow, tvCollectPrice, tvCollectText, tvConfirmOrRetry, tvReturn);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
