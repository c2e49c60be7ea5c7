/*
 * Binds the item_allocation_detail row, a LinearLayout root, to four TextViews: colorTv, numberTv,
 * sizeTv and tvHuohao. Both inflate overloads end in bind. bind finds each TextView by id and, at
 * the first id whose lookup returns null, throws a NullPointerException carrying that id's
 * resource name.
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

public final class ItemAllocationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView tvHuohao;

  private ItemAllocationDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView colorTv,
      @NonNull TextView numberTv, @NonNull TextView sizeTv, @NonNull TextView tvHuohao) {
    this.rootView = rootView;
    this.colorTv = colorTv;
    this.numberTv = numberTv;
    this.sizeTv = sizeTv;
    this.tvHuohao = tvHuohao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the row root itself, which bind
    // needs; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.item_allocation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllocationDetailBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, report its id.
    int id;
    missingId: {
      id = R.id.color_tv;
      TextView colorTv = rootView.findViewById(R.id.color_tv);
      if (colorTv == null) {
        break missingId;
      }

      // number_tv also appears in item_allocation and item_allocation_list, but findViewById
      // searches only this row's subtree, so the shared id does not pick up a view from another
      // row.
      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(R.id.number_tv);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(R.id.size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tv_huohao;
      TextView tvHuohao = rootView.findViewById(R.id.tv_huohao);
      if (tvHuohao == null) {
        break missingId;
      }

      return new ItemAllocationDetailBinding((LinearLayout) rootView, colorTv, numberTv, sizeTv,
          tvHuohao);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, the
    // result ends in id/size_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
