/*
 * Gives typed access to the four TextViews of the item_damage_detail layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and attach it to the parent only on
 * request, then delegate to bind. bind finds color_tv, number_tv, size_tv and tv_huohao in that
 * order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemDamageDetailBinding implements ViewBinding {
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

  private ItemDamageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView colorTv,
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
  public static ItemDamageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDamageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because it is told not to attach. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_damage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDamageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if size_tv is absent, color_tv and number_tv are found, id is set to
    // R.id.size_tv, and the break leads to an exception naming size_tv; tv_huohao is never looked
    // up.
    missingId: {
      id = R.id.color_tv;
      TextView colorTv = rootView.findViewById(id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tv_huohao;
      TextView tvHuohao = rootView.findViewById(id);
      if (tvHuohao == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws a
      // ClassCastException after the child lookups succeed.
      return new ItemDamageDetailBinding((LinearLayout) rootView, colorTv, numberTv, sizeTv,
          tvHuohao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
