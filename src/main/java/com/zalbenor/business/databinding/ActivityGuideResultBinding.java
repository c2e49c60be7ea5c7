/*
 * Maps the activity_guide_result layout onto a holder of one image view and four text views under
 * a LinearLayout root. The inflate overloads create the view tree and delegate to bind. bind looks
 * up each required id in a fixed order and, if all are found, builds the holder. If any lookup
 * fails, it throws an exception whose message names the first id that was missing. Unlike the
 * other bindings here, this layout has no nested toolbar binding.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityGuideResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWechatPic;

  @NonNull
  public final TextView tvDownloadCode;

  @NonNull
  public final TextView tvImmediately;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvWechatNumber;

  /**
   * This constructor is private, so instances come only from bind, after each view has been
   * checked for null.
   */
  private ActivityGuideResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWechatPic, @NonNull TextView tvDownloadCode,
      @NonNull TextView tvImmediately, @NonNull TextView tvKeep,
      @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.ivWechatPic = ivWechatPic;
    this.tvDownloadCode = tvDownloadCode;
    this.tvImmediately = tvImmediately;
    this.tvKeep = tvKeep;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so it returns the layout's own root.
    // Attachment happens below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups start at iv_wechat_pic and end at tv_wechat_number. Whichever missing id comes
      // first in that sequence is the one reported.
      id = R.id.iv_wechat_pic;
      ImageView ivWechatPic = rootView.findViewById(id);
      if (ivWechatPic == null) {
        break missingId;
      }

      id = R.id.tv_download_code;
      TextView tvDownloadCode = rootView.findViewById(id);
      if (tvDownloadCode == null) {
        break missingId;
      }

      id = R.id.tv_immediately;
      TextView tvImmediately = rootView.findViewById(id);
      if (tvImmediately == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView tvKeep = rootView.findViewById(id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tv_wechat_number;
      TextView tvWechatNumber = rootView.findViewById(id);
      if (tvWechatNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // five views were found.
      return new ActivityGuideResultBinding((LinearLayout) rootView, ivWechatPic, tvDownloadCode,
          tvImmediately, tvKeep, tvWechatNumber);
    }
    // After a break, id holds the failed lookup. For example, if only tv_keep is absent, the three
    // earlier lookups succeed and the message names tv_keep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
