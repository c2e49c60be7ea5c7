/*
 * Gives typed access to the image view and two text views of the item_share_template layout,
 * rooted in a ConstraintLayout. inflate builds the layout unattached, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up iv_data, tv_title and tv_use_template in
 * that order and throws a NullPointerException naming the first ID it cannot find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemShareTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseTemplate;

  /**
   * Private, so only bind creates instances, and only once all three views are found.
   */
  private ItemShareTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivData, @NonNull TextView tvTitle, @NonNull TextView tvUseTemplate) {
    this.rootView = rootView;
    this.ivData = ivData;
    this.tvTitle = tvTitle;
    this.tvUseTemplate = tvUseTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_share_template, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTemplateBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the throw below can name the one that failed.
    int id;
    missingId: {
      id = R.id.iv_data;
      ImageView ivData = rootView.findViewById(id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_template;
      TextView tvUseTemplate = rootView.findViewById(id);
      if (tvUseTemplate == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new ItemShareTemplateBinding((ConstraintLayout) rootView, ivData, tvTitle,
          tvUseTemplate);
    }
    // Converts the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
