/*
 * Holds typed references to the views of the dialog_switch_link layout, whose root is a
 * LinearLayout holding an EditText, a FrameLayout, an ImageView, a RecyclerView, a Toolbar and six
 * TextViews. Callers either inflate the layout with one of the inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up all eleven views by id and only
 * then calls the private constructor. A layout that lacks any of these ids fails in bind with a
 * NullPointerException naming that id, so the public fields are never null once an instance
 * exists.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogSwitchLinkBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, and bind casts
   * it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputItemNo;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLinkImage;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLinkColor;

  @NonNull
  public final TextView tvLinkItemNo;

  @NonNull
  public final TextView tvLinkShortTitle;

  @NonNull
  public final TextView tvLinkSize;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogSwitchLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputItemNo,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivLinkImage,
      @NonNull RecyclerView rvGoods, @NonNull Toolbar toolbar, @NonNull TextView tvLinkColor,
      @NonNull TextView tvLinkItemNo, @NonNull TextView tvLinkShortTitle,
      @NonNull TextView tvLinkSize, @NonNull TextView tvNoData, @NonNull TextView tvWarehouse) {
    this.rootView = rootView;
    this.etInputItemNo = etInputItemNo;
    this.flContainer = flContainer;
    this.ivLinkImage = ivLinkImage;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvLinkColor = tvLinkColor;
    this.tvLinkItemNo = tvLinkItemNo;
    this.tvLinkShortTitle = tvLinkShortTitle;
    this.tvLinkSize = tvLinkSize;
    this.tvNoData = tvNoData;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view; attaching is done separately below. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_switch_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchLinkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and id is set before each one, so after a break it holds the id
    // that failed. For example, if fl_container is absent, id equals R.id.fl_container even though
    // et_input_item_no was already found.
    missingId: {
      id = R.id.et_input_item_no;
      EditText etInputItemNo = rootView.findViewById(id);
      if (etInputItemNo == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_link_image;
      ImageView ivLinkImage = rootView.findViewById(id);
      if (ivLinkImage == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_link_color;
      TextView tvLinkColor = rootView.findViewById(id);
      if (tvLinkColor == null) {
        break missingId;
      }

      id = R.id.tv_link_item_no;
      TextView tvLinkItemNo = rootView.findViewById(id);
      if (tvLinkItemNo == null) {
        break missingId;
      }

      id = R.id.tv_link_short_title;
      TextView tvLinkShortTitle = rootView.findViewById(id);
      if (tvLinkShortTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_size;
      TextView tvLinkSize = rootView.findViewById(id);
      if (tvLinkSize == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_warehouse;
      TextView tvWarehouse = rootView.findViewById(id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // The top element must be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException, even when all child views exist.
      return new DialogSwitchLinkBinding((LinearLayout) rootView, etInputItemNo, flContainer,
          ivLinkImage, rvGoods, toolbar, tvLinkColor, tvLinkItemNo, tvLinkShortTitle, tvLinkSize,
          tvNoData, tvWarehouse);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
