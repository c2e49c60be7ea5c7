/*
 * Binds the item_template_print layout: a LinearLayout root with a template image and four text
 * views for title, preview, print and set. Both inflate overloads inflate the layout and pass the
 * root to bind. bind exposes the root a second time as itemView, then finds the image and text
 * views by id in a fixed order. The first one missing ends binding with an exception naming it.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class ItemTemplatePrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed publicly, while rootView is reachable only through
   * getRoot().
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final TextView tvTemplatePreview;

  @NonNull
  public final TextView tvTemplatePrint;

  @NonNull
  public final TextView tvTemplateSet;

  @NonNull
  public final TextView tvTitle;

  private ItemTemplatePrintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivTemplate, @NonNull TextView tvTemplatePreview,
      @NonNull TextView tvTemplatePrint, @NonNull TextView tvTemplateSet,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivTemplate = ivTemplate;
    this.tvTemplatePreview = tvTemplatePreview;
    this.tvTemplatePrint = tvTemplatePrint;
    this.tvTemplateSet = tvTemplateSet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplatePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplatePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params but is not attached to here. addView does that, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemTemplatePrintBinding.bind(root);
  }

  @NonNull
  public static ItemTemplatePrintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      // Lookups run as iv_template, tv_template_preview, tv_template_print, tv_template_set,
      // tv_title. With tv_template_print and tv_title both missing, the break happens at
      // tv_template_print, which is the one named.
      id = R.id.iv_template;
      ImageView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.tv_template_preview;
      TextView tvTemplatePreview = rootView.findViewById(id);
      if (tvTemplatePreview == null) {
        break missingId;
      }

      id = R.id.tv_template_print;
      TextView tvTemplatePrint = rootView.findViewById(id);
      if (tvTemplatePrint == null) {
        break missingId;
      }

      id = R.id.tv_template_set;
      TextView tvTemplateSet = rootView.findViewById(id);
      if (tvTemplateSet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and itemView are passed as the same view. The second cast repeats the one made
      // before the lookups, so it cannot fail here.
      return new ItemTemplatePrintBinding((LinearLayout) rootView, itemView, ivTemplate,
          tvTemplatePreview, tvTemplatePrint, tvTemplateSet, tvTitle);
    }
    // The leftover id names the first absent child, turned into its full resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
