/*
 * Binds the item_shortage_summary_provider2 layout: a RelativeLayout root holding three text views
 * for shortage colour, quantity and size. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks each required child by id before the private constructor stores them.
 * Any absent child stops binding with a NullPointerException naming that view's resource.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class ItemShortageSummaryProvider2Binding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvShortageColor;

  @NonNull
  public final TextView tvShortageQty;

  @NonNull
  public final TextView tvShortageSize;

  private ItemShortageSummaryProvider2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvShortageColor, @NonNull TextView tvShortageQty,
      @NonNull TextView tvShortageSize) {
    this.rootView = rootView;
    this.tvShortageColor = tvShortageColor;
    this.tvShortageQty = tvShortageQty;
    this.tvShortageSize = tvShortageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortageSummaryProvider2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortageSummaryProvider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens through addView below,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_shortage_summary_provider2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemShortageSummaryProvider2Binding.bind(root);
  }

  @NonNull
  public static ItemShortageSummaryProvider2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The order is tv_shortage_color, then tv_shortage_qty, then tv_shortage_size. If colour is
    // found but quantity and size are both missing, the break happens at quantity, and that id is
    // the one reported.
    missingId: {
      id = R.id.tv_shortage_color;
      TextView tvShortageColor = rootView.findViewById(id);
      if (tvShortageColor == null) {
        break missingId;
      }

      id = R.id.tv_shortage_qty;
      TextView tvShortageQty = rootView.findViewById(id);
      if (tvShortageQty == null) {
        break missingId;
      }

      id = R.id.tv_shortage_size;
      TextView tvShortageSize = rootView.findViewById(id);
      if (tvShortageSize == null) {
        break missingId;
      }

      // The three text views go to the constructor in its parameter order. All of them are
      // TextView, so swapping two would still compile but mislabel the fields.
      return new ItemShortageSummaryProvider2Binding((RelativeLayout) rootView, tvShortageColor,
          tvShortageQty, tvShortageSize);
    }
    // Turns the numeric id left from the failed lookup into its package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
