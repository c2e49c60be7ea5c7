/*
 * Holds typed references to the views of the activity_addition layout. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by ID in a fixed order and either
 * returns a binding holding all of them or throws, naming the first one it did not find. The
 * toolbar include gets its own ToolbarLayoutBinding, reached through toolbarLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAddition;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvAdditionalFree1;

  @NonNull
  public final ImageView tvAdditionalFree2;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAdditionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAddition,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvAdditionalFree1,
      @NonNull ImageView tvAdditionalFree2, @NonNull TextView tvSubmit,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.rvAddition = rvAddition;
    this.toolbarLayout = toolbarLayout;
    this.tvAdditionalFree1 = tvAdditionalFree1;
    this.tvAdditionalFree2 = tvAdditionalFree2;
    this.tvSubmit = tvSubmit;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and has no layout params from a parent.
   */
  @NonNull
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params; attaching is
    // done by addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_addition, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the ID of the missing
    // view.
    missingId: {
      id = R.id.rv_addition;
      RecyclerView rvAddition = rootView.findViewById(id);
      if (rvAddition == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding object instead of being kept as a plain
      // View.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_additional_free1;
      TextView tvAdditionalFree1 = rootView.findViewById(id);
      if (tvAdditionalFree1 == null) {
        break missingId;
      }

      id = R.id.tv_additional_free2;
      ImageView tvAdditionalFree2 = rootView.findViewById(id);
      if (tvAdditionalFree2 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException for any
      // other root.
      return new ActivityAdditionBinding((LinearLayout) rootView, rvAddition, binding_toolbarLayout,
          tvAdditionalFree1, tvAdditionalFree2, tvSubmit, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
