/*
 * Binds the supplier search layout, whose root is a FrameLayout that is also exposed as the field
 * fl. inflate produces the tree and hands it to bind. bind takes fl from the root itself, looks up
 * the other ten views by id in order, and throws naming the first one not found. Both rootView and
 * fl end up pointing at the same object.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivitySupplierSearchBinding implements ViewBinding {
  /**
   * Same object as fl; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this can never be reported missing.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv;

  private ActivitySupplierSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull FrameLayout fl2, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl,
      @NonNull EditText searchEdit, @NonNull RelativeLayout statusBar, @NonNull Toolbar toolbar,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.fl = fl;
    this.fl2 = fl2;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.searchEdit = searchEdit;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes stay unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root the FrameLayout from the layout file, which bind
    // casts without checking.
    View root = inflater.inflate(R.layout.activity_supplier_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Unlike the other files' casts, this one fails before any id is checked: a root that is not
      // a FrameLayout throws ClassCastException at once.
      FrameLayout fl = (FrameLayout) rootView;

      id = R.id.fl_2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; getting past it means all ten ids resolved.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast again here, the same object already held in fl, so rootView and fl are
      // identical.
      return new ActivitySupplierSearchBinding((FrameLayout) rootView, fl, fl2, iv02, iv03, ll,
          recyclerView, rl, searchEdit, statusBar, toolbar, tv);
    }
    // For example, a missing search_edit gives "Missing required view with ID:
    // com.zalbenor.business:id/search_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing from the partial lookups escapes; the caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
