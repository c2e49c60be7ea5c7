/*
 * Binds the activity_send_result_item layout, a row with three text views inside a RelativeLayout.
 * bind resolves the three text views by id and builds the holder only if all three are found.
 * Otherwise it throws a NullPointerException naming the first id that is missing. inflate creates
 * the row and routes through bind, so both paths apply the same checks.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivitySendResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvBuyerUser;

  @NonNull
  public final TextView tvSendNum;

  @NonNull
  public final TextView tvSendTime;

  private ActivitySendResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvBuyerUser, @NonNull TextView tvSendNum,
      @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvBuyerUser = tvBuyerUser;
    this.tvSendNum = tvSendNum;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the row root; addView attaches it only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_send_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as rlItem with no id lookup, so this field can never cause the
      // missing-view exception; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // id is first assigned here, so any error names one of the three text views.
      id = R.id.tv_buyer_user;
      TextView tvBuyerUser = rootView.findViewById(id);
      if (tvBuyerUser == null) {
        break missingId;
      }

      id = R.id.tv_send_num;
      TextView tvSendNum = rootView.findViewById(id);
      if (tvSendNum == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      // rootView and rlItem are passed as the same object.
      return new ActivitySendResultItemBinding((RelativeLayout) rootView, rlItem, tvBuyerUser,
          tvSendNum, tvSendTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
