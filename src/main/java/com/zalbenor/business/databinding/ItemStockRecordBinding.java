/*
 * Inflates or wraps the item_stock_record layout, whose root is a RelativeLayout, and exposes its
 * four text views. Each inflate overload ends in bind, which finds every view by id before calling
 * the private constructor. Only view references are held.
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

public final class ItemStockRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRecordInNum;

  @NonNull
  public final TextView tvRecordNum;

  @NonNull
  public final TextView tvRecordOutNum;

  @NonNull
  public final TextView tvRecordTime;

  private ItemStockRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRecordInNum, @NonNull TextView tvRecordNum,
      @NonNull TextView tvRecordOutNum, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.tvRecordInNum = tvRecordInNum;
    this.tvRecordNum = tvRecordNum;
    this.tvRecordOutNum = tvRecordOutNum;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockRecordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so the label break leaves id naming the
      // view that was not found.
      id = R.id.tv_record_in_num;
      TextView tvRecordInNum = rootView.findViewById(id);
      if (tvRecordInNum == null) {
        break missingId;
      }

      id = R.id.tv_record_num;
      TextView tvRecordNum = rootView.findViewById(id);
      if (tvRecordNum == null) {
        break missingId;
      }

      id = R.id.tv_record_out_num;
      TextView tvRecordOutNum = rootView.findViewById(id);
      if (tvRecordOutNum == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ItemStockRecordBinding((RelativeLayout) rootView, tvRecordInNum, tvRecordNum,
          tvRecordOutNum, tvRecordTime);
    }
    // For a missing tv_record_time the message ends with that id's full resource name, in the form
    // package:id/tv_record_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
