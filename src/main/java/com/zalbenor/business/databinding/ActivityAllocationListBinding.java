/*
 * Binds the allocation-list layout, exposing its root ConstraintLayout and thirteen required
 * children as typed final fields. inflate builds the tree, adds it to a parent only when asked,
 * then hands it to bind. bind alone creates instances. It checks each id in turn and throws a
 * NullPointerException naming the first one not found, so a returned object always holds every
 * view. Unlike the detail screen's binding, the toolbar here is a plain ConstraintLayout found in
 * the tree, not a nested binding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityAllocationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout discardLayout;

  @NonNull
  public final TextView discardTv;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final TextView finishTv;

  /**
   * Typed as plain View since bind checks only presence; any view class under line_discard is
   * accepted.
   */
  @NonNull
  public final View lineDiscard;

  @NonNull
  public final View lineFinish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView seachImage;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  /**
   * Found by id under toolbar_layout like the other children; getRoot returns rootView, not this
   * field.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ActivityAllocationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull LinearLayout discardLayout,
      @NonNull TextView discardTv, @NonNull LinearLayout finishLayout,
      @NonNull TextView finishTv, @NonNull View lineDiscard, @NonNull View lineFinish,
      @NonNull RecyclerView recyclerView, @NonNull ImageView seachImage,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull RelativeLayout statusBar,
      @NonNull TextView title, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.discardLayout = discardLayout;
    this.discardTv = discardTv;
    this.finishLayout = finishLayout;
    this.finishTv = finishTv;
    this.lineDiscard = lineDiscard;
    this.lineFinish = lineFinish;
    this.recyclerView = recyclerView;
    this.seachImage = seachImage;
    this.srlRefresh = srlRefresh;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only for layout params, and addView
    // below does the attach when asked.
    View root = inflater.inflate(R.layout.activity_allocation_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A break jumps past the return to the resource-name lookup; control cannot fall off the end
    // of the block because it ends in a return.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.discard_layout;
      LinearLayout discardLayout = rootView.findViewById(id);
      if (discardLayout == null) {
        break missingId;
      }

      id = R.id.discard_tv;
      TextView discardTv = rootView.findViewById(id);
      if (discardTv == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      LinearLayout finishLayout = rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = rootView.findViewById(id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.line_discard;
      // Example: if line_discard is absent, five lookups (back_image through finish_tv) succeed,
      // id equals R.id.line_discard, and the exception reports that name.
      View lineDiscard = rootView.findViewById(id);
      if (lineDiscard == null) {
        break missingId;
      }

      id = R.id.line_finish;
      View lineFinish = rootView.findViewById(id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seach_image;
      ImageView seachImage = rootView.findViewById(id);
      if (seachImage == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails only after all
      // thirteen lookups pass.
      return new ActivityAllocationListBinding((ConstraintLayout) rootView, backImage,
          discardLayout, discardTv, finishLayout, finishTv, lineDiscard, lineFinish, recyclerView,
          seachImage, srlRefresh, statusBar, title, toolbarLayout);
    }
    // Reached only through a break; converts id to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
